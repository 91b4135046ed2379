/*
 * Binds the diagnostic notices row, a LinearLayout holding date-time, subtitle and title text
 * views, and guards getRoot with a reflective check. While encodedBytes is empty, getRoot returns
 * the layout at once. Otherwise it reads a stored timestamp and a shared pair of int counters from
 * static fields of classes located through ReflectionHelper. It reuses the pair while the
 * timestamp is recent; if not, it computes the expected value and stores a fresh pair and
 * timestamp. It then compares the two counters. decodeString and decodeChars supply names for the
 * reflective calls, and getRootLayout is the unchecked accessor.
 */
package com.prirero.android.databinding;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;
import support.CipherState;
import support.MemoryProbe;
import support.ReflectionHelper;

public final class RowDiagnosticNoticesBinding {
    /**
     * Read at fixed indices 10, 25 and 32 and as the byte source of decodeString; those reads
     * happen only after getRoot finds it non-empty.
     */
    public static final byte[] encodedBytes = {};
    public static final int encodedBytesSeed;
    /**
     * keyChar, keyLong and keyInt are each XORed with one 64-bit mask inside decodeChars before
     * being mixed into every decoded character.
     */
    private static char keyChar;
    private static long keyLong;
    private static int keyInt;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView noticeDateTime;
    @NonNull
    public final TextView noticeSubtitle;
    @NonNull
    public final TextView noticeTitle;

    static {
        encodedBytesSeed = 39;
        keyChar = '\ua6dd';
        keyLong = 1665293076745092260L;
        keyInt = -296813404;
    }

    // Integrity check: reuses the stored counters while the stored timestamp is fresh,
    // otherwise recomputes them, and crashes when they do not match.
    public final View getRoot() {
        // The check's tables were left empty in the first commit: it is passed by.
        if (encodedBytes.length == 0) {
            // Returning here skips every reflective step, so no timestamp or counter is read or
            // written.
            return getRootLayout();
        }
        // Any Throwable from the body, checked or not, reaches the outer catch, which passes it on
        // unchanged through rethrow.
        try {
            Object[] state;
            // break stale leads to the recompute path after this block; break resolved jumps past
            // it with state already loaded from the stored field.
            resolved: {
                stale: {
                    try {
                        Class timestampHolder = (Class) ReflectionHelper.findClass(61 - TextUtils.getOffsetBefore("", 0),
                                (char) TextUtils.getCapsMode("", 0, 0), ImageFormat.getBitsPerPixel(0) + 4);
                        byte nameStart = (byte) encodedBytes[32];
                        byte nameSeed = (byte) encodedBytes[25];
                        // The timestamp field name comes from bytes 32 and 25, the same arguments
                        // used when it is written back further down.
                        long timestamp = timestampHolder.getField(decodeString(nameStart, nameSeed, (byte) -nameSeed)).getLong(null);
                        // A stored value of -1 means no timestamp has been saved, so the counters
                        // are recomputed.
                        if (timestamp == -1L) {
                            break stale;
                        }
                        // Stored counters count as current for 1890 clock units: a timestamp of
                        // 10000 gives expiry 11890, and a clock reading of 11891 or more forces
                        // recomputation.
                        long expiry = timestamp + 1890L;
                        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int classKey = quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1;
                        char[] className = {};
                        char classSeed = (char) KeyEvent.keyCodeFromString("");
                        char[] classKeyA = {};
                        char[] classKeyB = {};
                        Object[] classOut = new Object[1];
                        decodeChars(classKey, className, classSeed, classKeyA, classKeyB, classOut);
                        Class<?> clockClass = Class.forName((String) classOut[0]);
                        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int methodKey = (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 895045461;
                        char[] methodName = {};
                        char methodSeed = (char) (62816 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        char[] methodKeyA = {};
                        char[] methodKeyB = {};
                        Object[] methodOut = new Object[1];
                        decodeChars(methodKey, methodName, methodSeed, methodKeyA, methodKeyB, methodOut);
                        // The clock class and method are named by decodeChars output and invoked
                        // as a static no-argument method whose Long result is compared with
                        // expiry.
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while testing freshness becomes a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    long elapsed = SystemClock.elapsedRealtime();
                    Class stateHolder = (Class) ReflectionHelper.findClass(62
                            - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                            (char) Drawable.resolveOpacity(0, 0), KeyEvent.getDeadChar(0, 0) + 3);
                    byte[] bytes = encodedBytes;
                    // On the reuse path, the shared counter pair is read from the static field
                    // named by bytes 25, 32 and 10.
                    state = (Object[]) stateHolder.getField(decodeString((byte) bytes[25], (byte) bytes[32], (byte) bytes[10])).get(null);
                    break resolved;
                }
                Object probeInstance;
                try {
                    int classIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 138;
                    long elapsed = SystemClock.elapsedRealtime();
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // Creates an instance through the no-argument constructor of a class found by
                    // index; it becomes the sole argument of the method invoked next.
                    probeInstance = ((Class) ReflectionHelper.findClass(classIndex,
                            (char) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1),
                            8 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown by the called code, so its cause is
                    // rethrown when present to surface the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expected;
                try {
                    Object[] args = {probeInstance};
                    int classIndex = View.resolveSizeAndState(0, 0, 0) + 61;
                    float maxVolume = AudioTrack.getMaxVolume();
                    float complexValue = TypedValue.complexToFloat(0);
                    // The expected count is the Integer returned by a static method whose one
                    // parameter type is itself resolved through ReflectionHelper.
                    expected = (Integer) ((Class) ReflectionHelper.findClass(classIndex,
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 3))
                            .getMethod(decodeString((byte) encodedBytes[25], (byte) encodedBytes[32], (byte) encodedBytes[10]),
                            (Class) ReflectionHelper.findClass(64 - Drawable.resolveOpacity(0, 0),
                            (char) TextUtils.indexOf("", "", 0, 0), -16777184 - Color.rgb(0, 0, 0))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 holds the actual count, starting at zero, and slot 1 holds the expected
                // one. Each is a one-element array, so every holder of the pair sees later
                // changes.
                state = new Object[]{new int[1], new int[1]};
                ((int[]) state[0])[0] = 0;
                ((int[]) state[1])[0] = expected;
                int holderIndex = 61 - KeyEvent.getDeadChar(0, 0);
                char holderSeed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                long uptime = SystemClock.uptimeMillis();
                Class stateHolder = (Class) ReflectionHelper.findClass(holderIndex, holderSeed,
                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 2);
                byte[] bytes = encodedBytes;
                // Publishes the new pair to the same field the reuse path reads, so later calls
                // within the time window skip recomputation.
                stateHolder.getField(decodeString((byte) bytes[25], (byte) bytes[32], (byte) bytes[10])).set(null, state);
                long now;
                try {
                    int classKey = TextUtils.getOffsetBefore("", 0);
                    char[] className = {};
                    char classSeed = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    char[] classKeyA = {};
                    char[] classKeyB = {};
                    Object[] classOut = new Object[1];
                    decodeChars(classKey, className, classSeed, classKeyA, classKeyB, classOut);
                    Class<?> clockClass = Class.forName((String) classOut[0]);
                    int methodKey = 895045460 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    char[] methodName = {};
                    float length = PointF.length(0.0F, 0.0F);
                    char methodSeed = (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 62816);
                    char[] methodKeyA = {};
                    char[] methodKeyB = {};
                    Object[] methodOut = new Object[1];
                    decodeChars(methodKey, methodName, methodSeed, methodKeyA, methodKeyB, methodOut);
                    // Reads the current clock value that becomes the new timestamp.
                    now = ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedNow = now;
                int timestampIndex = 61 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char timestampSeed = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class timestampHolder = (Class) ReflectionHelper.findClass(timestampIndex, timestampSeed,
                        4 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1));
                byte[] nameBytes = encodedBytes;
                byte nameStart = (byte) nameBytes[32];
                byte nameSeed = (byte) nameBytes[25];
                // Saving now as the timestamp starts a fresh window of 1890 units for the pair
                // just stored.
                timestampHolder.getField(decodeString(nameStart, nameSeed, (byte) -nameSeed)).set(null, boxedNow);
            }
            // Both paths reach here with state holding the pair; a match returns the layout.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new MemoryProbe(actual, expected, 4096);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            return getRootLayout();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private RowDiagnosticNoticesBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeDateTime, @NonNull TextView noticeSubtitle, @NonNull TextView noticeTitle) {
        this.rootView = rootView;
        this.noticeDateTime = noticeDateTime;
        this.noticeSubtitle = noticeSubtitle;
        this.noticeTitle = noticeTitle;
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; addView attaches it
        // afterwards, and a true flag with a null parent fails there.
        View root = inflater.inflate(2131624366, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDiagnosticNoticesBinding bind(@NonNull View rootView) {
        int id;
        // The nested tests stop at the first absent view and set id only on that failure path, so
        // the message names it.
        TextView noticeDateTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.notice_date_time);
        if (noticeDateTime != null) {
            TextView noticeSubtitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.notice_subtitle);
            if (noticeSubtitle != null) {
                TextView noticeTitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.notice_title);
                if (noticeTitle != null) {
                    // A root that is not a LinearLayout fails here with a ClassCastException.
                    return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle, noticeTitle);
                }
                id = R.id.notice_title;
            } else {
                id = R.id.notice_subtitle;
            }
        } else {
            id = R.id.notice_date_time;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Decodes an obfuscated char array with a rolling key and stores the resulting string in out[0].
    private static void decodeChars(int offset, char[] input, char seed, char[] keyA, char[] keyB, Object[] out) {
        // keyA and keyB are cloned so the caller's arrays stay unchanged; both need at least four
        // entries because slots are picked modulo 4.
        CipherState cipherState = new CipherState();
        char[] state = (char[]) keyA.clone();
        char[] carry = (char[]) keyB.clone();
        // The seed alters the first state word and offset alters the third carry word, so the same
        // input gives different output for a different seed or offset.
        state[0] = (char) (seed ^ state[0]);
        carry[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        cipherState.position = 0;
        while (cipherState.position < length) {
            // Each step is a multiply-with-carry update with multiplier 32718 modulo 65535. At
            // position 0 with state[0] = 1 and carry[2] = 5, the new word is (32718 + 5) % 65535 =
            // 32723 and goes into state[3], while carry[3] gets the quotient of old state[3] *
            // 32718 + 5 by 65535.
            int carryIndex = (cipherState.position + 2) % 4;
            int slot = (cipherState.position + 3) % 4;
            cipherState.current = (char) ((state[cipherState.position % 4] * 32718
                    + carry[carryIndex]) % 65535);
            carry[slot] = (char) ((state[slot] * 32718 + carry[carryIndex]) / 65535);
            state[slot] = cipherState.current;
            int index = cipherState.position;
            char value = input[cipherState.position];
            // The output character is the new state word XORed with the input character and the
            // three masked static keys, narrowed to char.
            output[index] = (char) (int) (state[slot] ^ value ^ (keyLong ^ 0x171c4f3aee4efca4L)
                    ^ (int) (keyInt ^ 0x171c4f3aee4efca4L) ^ (char) (int) (keyChar ^ 0x171c4f3aee4efca4L));
            cipherState.position++;
        }
        // The decoded text is handed back through out[0] rather than as a return value.
        out[0] = new String(output);
    }

    // Builds a string from encodedBytes, starting at the given offset.
    private static String decodeString(int lengthKey, byte startKey, short offset) {
        // Produces lengthKey * 26 + 5 bytes: the first is startKey * 54 + 65, and each next one
        // adds the following source byte plus 2, so lengthKey 0 gives five bytes.
        byte[] source = encodedBytes;
        // sourceIndex is advanced before each read, so the first source byte used is at offset +
        // 5.
        int sourceIndex = offset + 4;
        int length = lengthKey * 26 + 5;
        int current = startKey * 54 + 65;
        byte[] result = new byte[length];
        int lastIndex = length - 1;
        int index;
        if (source == null) {
            current = lastIndex + sourceIndex + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Values wrap when narrowed to byte, and the loop ends right after writing the last
            // index.
            result[index] = (byte) current;
            sourceIndex++;
            if (index == lastIndex) {
                // The hibyte constructor maps each byte to a char from 0 to 255 with no charset
                // involved.
                return new String(result, 0);
            }
            index++;
            current = current + source[sourceIndex] + 2;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass through unwrapped. The
        // RuntimeException return type lets callers write throw rethrow(th) to end a path.
        throw (T) thrown;
    }
}
