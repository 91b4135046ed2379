/*
 * Rounds a bitmap's corners with a fixed radius and identifies that transform to caches: updateKey
 * feeds the class-name bytes and the radius, while hashCode and equals also depend only on the
 * radius. Before comparing, equals runs a reflective state check. It reads a recorded time and
 * reuses a cached state array if that time is recent. Otherwise it rebuilds the state from the
 * application context and stores both the state and a fresh time in static fields. The names used
 * for reflection are built at run time by decodeString, decodeA, decodeB and decodeC from the byte
 * tables and the key set in the static initializer.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class RoundedCornersTransform extends BitmapTransform {
    /**
     * Set only by initKey; decodeString mixes it with a constant to unpack and unmask characters.
     */
    private static long key;
    public static final byte[] stringTableA = {};
    public static final int stringKeyA = 85;
    public static final byte[] stringTableB = {};
    public static final int stringKeyB = 177;
    private static byte[] stringTableC = {};
    public static final int stringOffsetC = 54;
    private static final byte[] classNameBytes;
    private final int roundingRadius;

    static {
        // Runs first in the static initializer, so the key is set before any decodeString call.
        initKey();
        // Fed into every cache key by updateKey, so the key changes if this text changes.
        classNameBytes = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(KEY_CHARSET);
    }

    public RoundedCornersTransform(int radius) {
        // Zero and negative radii are rejected, e.g. new RoundedCornersTransform(0) throws.
        if ((radius > 0 ? 1 : 0) == 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        }
        this.roundingRadius = radius;
    }

    @Override
    protected final Bitmap transform(BitmapReusePool pool, Bitmap bitmap, int width, int height) {
        // Width and height are ignored; the result depends only on the source bitmap and the
        // radius.
        return TransformHelpers.roundCorners(pool, bitmap, this.roundingRadius);
    }

    @Override
    public final boolean equals(Object obj) {
        // Every Throwable, checked ones from the reflective calls included, leaves through
        // rethrowUnchecked at the end.
        try {
            boolean z = false;
            // Checks the cached state before comparing; a mismatch throws.
            integrityCheck: {
                Object[] state;
                stateLoaded: {
                    // Breaking out of this block means the cached state is missing or stale, and
                    // control goes to the rebuild below; falling through reads the cached array
                    // and skips the rebuild.
                    reloadState: {
                        try {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            // A platform call's result is reduced to its sign (-1, 0 or 1) and
                            // added to a base, giving the id passed to ClassResolver.lookup; the
                            // same pattern recurs below.
                            int holderId = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 115;
                            char holderKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class holderClass = (Class) ClassResolver.lookup(holderId, holderKey,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 23);
                            byte b = (byte) (stringTableB[17] + 1);
                            byte b2 = (byte) -stringTableB[17];
                            // A recorded time of -1 is treated as never set and forces a rebuild.
                            long checkedAt = holderClass.getField(decodeA(b, b2, (byte) b2)).getLong(null);
                            if (checkedAt == -1L) {
                                break reloadState;
                            }
                            int clockSeed = -TextUtils.lastIndexOf("", '0', 0);
                            char[] clockChars = {};
                            Object[] clockName = new Object[1];
                            decodeString(clockSeed, clockChars, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int nowSeed = 1 - View.MeasureSpec.getSize(0);
                            char[] nowChars = {};
                            Object[] nowName = new Object[1];
                            decodeString(nowSeed, nowChars, nowName);
                            // The state is rebuilt when the clock is more than 1932 past the
                            // recorded time; e.g. recorded 1000, clock 3000: 3000 > 2932, so
                            // rebuild.
                            if (checkedAt + 1932L < ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue()) {
                                break reloadState;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the time becomes a bare RuntimeException
                            // without the original cause.
                            throw new RuntimeException();
                        }
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class cacheClass = (Class) ClassResolver.lookup(114
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                KeyEvent.getDeadChar(0, 0) + 24);
                        byte b = (byte) -stringTableB[17];
                        byte b2 = (byte) (b - 1);
                        // Uses the cached array stored by a previous rebuild in the same static
                        // field.
                        state = (Object[]) cacheClass.getField(decodeA(b, b2, (byte) b2)).get(null);
                        break stateLoaded;
                    }
                    int providerSeed = -TextUtils.indexOf("", '0', 0);
                    char[] providerChars = {};
                    Object[] providerName = new Object[1];
                    decodeString(providerSeed, providerChars, providerName);
                    Class<?> providerClass = Class.forName((String) providerName[0]);
                    int getterSeed = -TextUtils.lastIndexOf("", '0', 0, 0);
                    char[] getterChars = {};
                    Object[] getterName = new Object[1];
                    decodeString(getterSeed, getterChars, getterName);
                    // Gets a Context from a static no-argument method of a class loaded by name,
                    // then switches to its application context.
                    Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context, the whole state check is skipped and only the radius
                    // comparison runs.
                    if (context == null) {
                        break integrityCheck;
                    }
                    int checkValue;
                    try {
                        Object[] args = {this};
                        byte b = (byte) stringTableC[25];
                        byte b2 = (byte) -stringTableC[32];
                        byte b3 = (byte) stringTableC[25];
                        Object[] className = new Object[1];
                        decodeC(b, b2, b3, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        byte b4 = (byte) -stringTableC[31];
                        byte b5 = (byte) -stringTableC[2];
                        byte b6 = (byte) stringTableC[25];
                        Object[] methodName = new Object[1];
                        decodeC(b4, b5, b6, methodName);
                        // Passes this object to a static method whose int result becomes the
                        // loader's second argument.
                        checkValue = (Integer) targetClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps an invocation wrapper so the called method's own exception
                        // reaches the caller; without a cause the original is rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = checkValue;
                        args[0] = context;
                        byte b = (byte) -stringTableA[47];
                        byte b2 = (byte) stringTableA[57];
                        Class<?> loaderClass = Class.forName(decodeB(b, b2, (byte) b2));
                        byte b3 = (byte) stringTableA[57];
                        byte b4 = (byte) -stringTableA[47];
                        String methodName = decodeB(b3, b4, (byte) b4);
                        Class[] parameterTypes = new Class[3];
                        byte b5 = (byte) stringTableC[25];
                        byte b6 = (byte) stringTableC[9];
                        Object[] typeName = new Object[1];
                        decodeC(37, b5, b6, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The loader receives the context, the value from the step above, and the
                        // constant 4, and returns the new state array.
                        state = (Object[]) loaderClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderId = TextUtils.lastIndexOf("", '0') + 115;
                    char holderKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class cacheClass = (Class) ClassResolver.lookup(holderId, holderKey,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 25);
                    byte b = (byte) -stringTableB[17];
                    byte b2 = (byte) (b - 1);
                    // Caches the new state in the same static field read in the fast path, so
                    // later calls inside the time window reuse it.
                    cacheClass.getField(decodeA(b, b2, (byte) b2)).set(null, state);
                    long now;
                    try {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int clockSeed = 1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        char[] clockChars = {};
                        Object[] clockName = new Object[1];
                        decodeString(clockSeed, clockChars, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int nowSeed = 1 - View.getDefaultSize(0, 0);
                        char[] nowChars = {};
                        Object[] nowName = new Object[1];
                        decodeString(nowSeed, nowChars, nowName);
                        // Reads the current time from a static method of a class loaded by name; a
                        // failure becomes a bare RuntimeException.
                        now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int holderSeed = 114 - (ViewConfiguration.getTapTimeout() >> 16);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holderClass = (Class) ClassResolver.lookup(holderSeed,
                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            View.MeasureSpec.getSize(0) + 24);
                    byte[] table = stringTableB;
                    byte b3 = (byte) (table[17] + 1);
                    byte b4 = (byte) -table[17];
                    // Records the time after the state is stored, so the freshness test in the
                    // fast path measures from this rebuild.
                    holderClass.getField(decodeA(b3, b4, (byte) b4)).set(null, timestamp);
                }
                // The check passes when the first int of state[1] equals the first int of
                // state[0].
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, the state is passed in turn to two reflectively resolved
                    // static methods, and then a RuntimeException carrying the actual value as its
                    // message is thrown.
                    List results = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        int reporterId = TextUtils.lastIndexOf("", '0', 0, 0) + 1188;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        first = ((Class) ClassResolver.lookup(reporterId,
                                (char) (16059 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                49 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                .getMethod("read", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(first);
                    Object second;
                    try {
                        Object[] args = {state};
                        second = ((Class) ClassResolver.lookup((ViewConfiguration.getTapTimeout() >> 16) + 1187,
                                (char) (TextUtils.indexOf("", "", 0) + 16058), ImageFormat.getBitsPerPixel(0) + 49))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Plain equality: another instance of this class with the same radius; null or other
            // types give false.
            if (obj instanceof RoundedCornersTransform) {
                RoundedCornersTransform other = (RoundedCornersTransform) obj;
                if (this.roundingRadius == other.roundingRadius) {
                    z = true;
                }
            }
            return z;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final int hashCode() {
        // Combines a fixed seed with the radius hash, so equal radii hash equally, as equals
        // requires.
        return CommonUtil.combine(-569625254, CommonUtil.hash(this.roundingRadius));
    }

    @Override
    public final void updateKey(MessageDigest messageDigest) {
        messageDigest.update(classNameBytes);
        // Adds the radius as 4 big-endian bytes, ByteBuffer's default order; e.g. radius 16 gives
        // 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }

    /**
     * Unpacks characters with the mixed key, then unmasks each character from index 4 on. Each is
     * XORed with one of the first four characters (index % 4) and with the low bits of the mixed
     * key times its step, index minus 4. The result drops those first four characters.
     */
    private static void decodeString(int seed, char[] encoded, Object[] out) {
        DecodeCursor cursor = new DecodeCursor();
        char[] chars = DecodeCursor.unpack(key ^ 0xb65b4f72235603ffL, encoded, seed);
        cursor.index = 4;
        while (cursor.index < chars.length) {
            cursor.step = cursor.index - 4;
            chars[cursor.index] = (char) ((chars[cursor.index] ^ chars[cursor.index % 4]) ^ ((int) ((key ^ 0xb65b4f72235603ffL) * ((long) cursor.step))));
            cursor.index++;
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }

    static void initKey() {
        key = -2993037926648462328L;
    }

    /**
     * Builds a string byte by byte as a running sum. It starts at 114 - 32 * valueKey, and each
     * next byte adds table[index], with index starting at 4 + 3 * indexKey. The length is 28 - 24
     * * lengthKey, e.g. lengthKey 1 gives 4 bytes.
     */
    private static String decodeA(byte lengthKey, int valueKey, byte indexKey) {
        int value = 114 - (valueKey * 32);
        int length = 28 - (lengthKey * 24);
        byte[] table = stringTableB;
        int index = 4 + (indexKey * 3);
        byte[] bytes = new byte[length];
        int pos = 0;
        // A null table shifts the start index and value, though the loop still reads the table
        // after the first byte.
        if (table == null) {
            index++;
            value += length;
        }
        while (true) {
            bytes[pos] = (byte) value;
            pos++;
            if (pos == length) {
                // The high-byte constructor with 0 maps each byte to a char from 0 to 255.
                return new String(bytes, 0);
            }
            value += table[index];
            index++;
        }
    }

    /**
     * Each next byte is the previous value minus table[index] minus 7; index is advanced before it
     * is read, from 30 - 27 * indexKey. The first byte is 99 - 17 * valueKey, and the length is 32
     * * lengthKey + 28.
     */
    private static String decodeB(int lengthKey, byte indexKey, byte valueKey) {
        byte[] table = stringTableA;
        int length = lengthKey * 32 + 28;
        int index = 30 - (indexKey * 27);
        int value = 99 - (valueKey * 17);
        byte[] bytes = new byte[length];
        int pos = 0;
        if (table == null) {
            value = value + -length - 7;
        }
        while (true) {
            bytes[pos] = (byte) value;
            index++;
            pos++;
            if (pos == length) {
                return new String(bytes, 0);
            }
            value = value + -table[index] - 7;
        }
    }

    /**
     * Fills out[0] with a string that starts from the byte valueKey + 97. Each later byte
     * subtracts table[index] and 4, with index pre-incremented from 40 - indexKey. The length is
     * 16 + 7 * lengthKey, e.g. lengthKey 0 gives 16 bytes.
     */
    private static void decodeC(int indexKey, int valueKey, int lengthKey, Object[] out) {
        int index = 40 - indexKey;
        int length = 16 + (lengthKey * 7);
        byte[] table = stringTableC;
        int value = valueKey + 97;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = index - value - 4;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value = value - table[index] - 4;
            pos = next;
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so the throwable is thrown unchanged, even a
     * checked one; the declared return type lets callers write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
