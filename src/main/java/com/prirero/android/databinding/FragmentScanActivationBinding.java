/*
 * Holds the views of a scan screen layout, found by ID in bind and kept in final fields; inflate
 * builds the view tree and passes it to bind. getRoot goes through getRootView, which returns the
 * root layout at once while the FIELD_NAMES table is empty. Otherwise it runs a check: it reads a
 * cached state array and a stored time from static fields of classes returned by ClassLocator,
 * reloads the array when the time is -1 or out of date, and throws when two int slots of the array
 * differ. The decode helpers turn the static tables and numeric keys into the class, method and
 * field names used by those reflective calls. The static tables and keys are shared by every
 * instance and are set once, when the class is initialised.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.List;

import internal.ClassLocator;
import internal.DecodeState;
import internal.QrCodeScanCrosshairs;
import o.ViewFinder;

/**
 * Instances are created only through bind, directly or via inflate, so every view field is
 * non-null once an instance exists.
 */
public final class FragmentScanActivationBinding {
    public static final byte[] REFLECTION_NAMES = {};
    public static final int REFLECTION_NAMES_KEY;
    public static final byte[] FIELD_NAMES;
    public static final int FIELD_NAMES_KEY;
    /**
     * Not final, unlike the other tables, but the static initializer is the only code here that
     * assigns it.
     */
    private static byte[] encodedNames;
    public static final int NAMES_KEY;
    /**
     * Mixed with a second constant inside decodeChars; it is never used on its own.
     */
    private static long charKey;
    public final LinearLayout cameraContainer;
    public final QrCodeScanCrosshairs cameraCrosshairs;
    public final RelativeLayout container;
    public final ProgressBar loadingProgressBar;
    public final ImageView qrCode;
    /**
     * Read only through getRootView, so each access to the root goes through the check there.
     */
    private final RelativeLayout rootView;
    public final TextView scanText;

    static {
        REFLECTION_NAMES_KEY = 91;
        FIELD_NAMES = new byte[]{};
        FIELD_NAMES_KEY = 173;
        encodedNames = new byte[]{};
        NAMES_KEY = 43;
        charKey = 4920857922437686257L;
    }

    /**
     * bind passes the same RelativeLayout for relativeLayout and relativeLayout2, so rootView and
     * container always refer to the same view.
     */
    private FragmentScanActivationBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, QrCodeScanCrosshairs qrcodescancrosshairs, RelativeLayout relativeLayout2, ProgressBar progressBar, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.cameraContainer = linearLayout;
        this.cameraCrosshairs = qrcodescancrosshairs;
        this.container = relativeLayout2;
        this.loadingProgressBar = progressBar;
        this.qrCode = imageView;
        this.scanText = textView;
    }

    /**
     * Looks up each child in a fixed order and stops at the first one missing, so i holds the ID
     * of that view when the exception is thrown. For example, if camera_container is found but
     * camera_crosshairs is not, i becomes R.id.camera_crosshairs and the message names that view.
     */
    public static FragmentScanActivationBinding bind(View view) {
        // Starting with this ID means a failed first lookup reports camera_container without
        // setting i again.
        int i = R.id.camera_container;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.camera_container);
        if (linearLayout != null) {
            QrCodeScanCrosshairs qrcodescancrosshairs = (QrCodeScanCrosshairs) ViewFinder.findChildViewById(view, R.id.camera_crosshairs);
            if (qrcodescancrosshairs != null) {
                // The root itself must be a RelativeLayout; any other view type fails this cast
                // with a ClassCastException instead of the missing-view message.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.loading_progressBar);
                if (progressBar != null) {
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.qr_code);
                    if (imageView != null) {
                        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.scan_text);
                        if (textView != null) {
                            return new FragmentScanActivationBinding(relativeLayout, linearLayout, qrcodescancrosshairs, relativeLayout, progressBar, imageView, textView);
                        }
                        i = R.id.scan_text;
                    } else {
                        i = R.id.qr_code;
                    }
                } else {
                    i = R.id.loading_progressBar;
                }
            } else {
                i = R.id.camera_crosshairs;
            }
        }
        // getResourceName turns the integer ID into its full resource name, so the message names
        // the view rather than showing a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    // Decodes a field name from FIELD_NAMES.
    private static String decodeFieldName(byte offsetKey, int lengthKey, short seed) {
        // Builds length bytes. Each byte after the first is the previous value minus the next
        // table byte, and position is advanced before each read, so the first read is at 7 - 3 *
        // offsetKey. The length 28 - 24 * lengthKey gives 28 for lengthKey 0 and 4 for lengthKey
        // 1, and any value of 2 or more gives a negative array size.
        byte[] data = FIELD_NAMES;
        int position = 6 - offsetKey * 3;
        int value = seed * 32 + 82;
        int length = 28 - lengthKey * 24;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            index = 0;
            value = -last + value;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            position++;
            if (index == last) {
                // This String constructor fills the high byte of each char with 0, so each char is
                // the low eight bits of its byte.
                return new String(out, 0);
            }
            index++;
            value = -data[position] + value;
        }
    }

    // Decodes a class or method name from REFLECTION_NAMES.
    private static String decodeReflectionName(byte lengthKey, short offsetKey, int seed) {
        // Starts from 114 - 9 * seed, and each next byte adds the table byte at the advanced
        // position minus 3. The length is 61 * lengthKey + 4, so lengthKey 0 gives a four-byte
        // name and lengthKey 1 gives 65 bytes.
        byte[] data = REFLECTION_NAMES;
        int position = 6 - offsetKey * 3;
        int value = 114 - seed * 9;
        int length = lengthKey * 61 + 4;
        byte[] out = new byte[length];
        int index = -1;
        int last = length - 1;
        if (data == null) {
            value = last + position - 3;
        }
        while (true) {
            position++;
            index++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            value = value + data[position] - 3;
        }
    }

    /**
     * Passes no parent and false, so the parent is never touched.
     */
    public static FragmentScanActivationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentScanActivationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false and attaches manually below, so bind always
        // receives the inflated root rather than the parent.
        View inflate = layoutInflater.inflate(2131624133, viewGroup, false);
        if (z) {
            // With z true, viewGroup must be non-null, or this call throws a NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Goes through getRootView, so every call may run the check there.
     */
    public final View getRoot() {
        return getRootView();
    }

    public final RelativeLayout getRootView() {
        // The check's tables were left empty in the first commit: it is passed by.
        if (FIELD_NAMES.length == 0) {
            // This return also keeps the index reads further down, such as FIELD_NAMES[17],
            // encodedNames[32] and REFLECTION_NAMES[46], from running against the empty arrays.
            return rootView;
        }
        // Every Throwable raised inside this block, checked ones included, reaches the caller
        // unchanged through sneakyThrow at the end.
        try {
            Object[] state;
            obtained: {
                // The cached state is reused unless it is missing or older than the allowed interval.
                stale: {
                    try {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // The class ID and keys passed to ClassLocator here and below are offset
                        // by the sign of platform call results, so each lookup depends on what
                        // those calls return at run time.
                        int classId = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 114;
                        char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holderClass = (Class) ClassLocator.locate(classId, classKey,
                                25 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        // FIELD_NAMES[17] - 1 selects the field that holds the time of the last
                        // load; FIELD_NAMES[17] without the - 1 selects the field that holds the
                        // state array.
                        byte offsetKey = (byte) (FIELD_NAMES[17] - 1);
                        byte lengthKey = (byte) offsetKey;
                        long lastCheck = holderClass.getField(decodeFieldName(offsetKey, lengthKey, (byte) lengthKey)).getLong(null);
                        // -1 means no load has been recorded yet, so control goes to the loading
                        // path.
                        if (lastCheck == -1L) {
                            break stale;
                        }
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int classNameKey = 28070 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        char[] classNameChars = {};
                        Object[] classNameOut = new Object[1];
                        decodeChars(classNameKey, classNameChars, classNameOut);
                        Class<?> timeClass = Class.forName((String) classNameOut[0]);
                        int methodNameKey = 28109 - TextUtils.getCapsMode("", 0, 0);
                        char[] methodNameChars = {};
                        Object[] methodNameOut = new Object[1];
                        decodeChars(methodNameKey, methodNameChars, methodNameOut);
                        // The cache counts as out of date once the stored time plus 2018 is below
                        // the value returned now. For example, a stored 1000 is kept while the
                        // value is 3018 and reloaded at 3019.
                        if (lastCheck + 2018L < ((Long) timeClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in this block becomes a RuntimeException with no
                        // message and no cause.
                        throw new RuntimeException();
                    }
                    Class cachedClass = (Class) ClassLocator.locate(KeyEvent.keyCodeFromString("") + 114,
                            (char) ExpandableListView.getPackedPositionType(0L),
                            24 - (ViewConfiguration.getTouchSlop() >> 8));
                    byte offsetKey = (byte) FIELD_NAMES[17];
                    byte lengthKey = (byte) offsetKey;
                    // When the cache is fresh, the array stored by an earlier load is reused and
                    // no Context is needed.
                    state = (Object[]) cachedClass.getField(decodeFieldName(offsetKey, lengthKey, (byte) lengthKey)).get(null);
                    break obtained;
                }
                // The loading path needs an application Context, which it gets from a static
                // getter found by reflection.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int providerKey = 22542 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char[] providerChars = {};
                Object[] providerOut = new Object[1];
                decodeChars(providerKey, providerChars, providerOut);
                Class<?> contextProviderClass = Class.forName((String) providerOut[0]);
                int getterKey = 21269 - (ViewConfiguration.getPressedStateDuration() >> 16);
                char[] getterChars = {};
                Object[] getterOut = new Object[1];
                decodeChars(getterKey, getterChars, getterOut);
                Context context = (Context) contextProviderClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a Context no state can be loaded, so the root is returned with no
                    // check.
                    return this.rootView;
                }
                int objectHash;
                // Computes an int from this object with a static one-argument method; it becomes
                // the second argument of the loading call.
                try {
                    Object[] hashArgs = {this};
                    byte seed = (byte) -encodedNames[32];
                    byte lengthKey = (byte) encodedNames[9];
                    Object[] classNameOut = new Object[1];
                    decodeBytes(seed, lengthKey, (byte) (lengthKey | 0x24), classNameOut);
                    Class<?> hashClass = Class.forName((String) classNameOut[0]);
                    byte methodSeed = (byte) (NAMES_KEY & 0x1c);
                    byte methodLengthKey = (byte) encodedNames[9];
                    byte methodOffsetKey = (byte) -encodedNames[35];
                    Object[] methodNameOut = new Object[1];
                    decodeBytes(methodSeed, methodLengthKey, methodOffsetKey, methodNameOut);
                    objectHash = (Integer) hashClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, hashArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments are placed as Context, computed int, then the constant 4, matching
                    // the three parameter types built below.
                    Object[] loadArgs = new Object[3];
                    loadArgs[2] = 4;
                    loadArgs[1] = objectHash;
                    loadArgs[0] = context;
                    Class<?> loaderClass = Class.forName(decodeReflectionName((byte) REFLECTION_NAMES[46], (byte) REFLECTION_NAMES[60], (byte) REFLECTION_NAMES[46]));
                    String loaderMethod = decodeReflectionName((byte) REFLECTION_NAMES[60], (byte) REFLECTION_NAMES[46], (byte) REFLECTION_NAMES[60]);
                    Class[] parameterTypes = new Class[3];
                    byte seed = (byte) encodedNames[25];
                    byte lengthKey = (byte) seed;
                    Object[] typeNameOut = new Object[1];
                    decodeBytes(seed, lengthKey, (byte) lengthKey, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The call must return an Object[] whose first two slots are int arrays,
                    // because the comparison below reads both.
                    state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class cacheClass = (Class) ClassLocator.locate(115
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                        25 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                byte offsetKey = (byte) FIELD_NAMES[17];
                byte lengthKey = (byte) offsetKey;
                // Saves the new array in the same field the fresh path reads, so a later call
                // within the interval skips loading.
                cacheClass.getField(decodeFieldName(offsetKey, lengthKey, (byte) lengthKey)).set(null, state);
                long now;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int classNameKey = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 28070;
                    char[] classNameChars = {};
                    Object[] classNameOut = new Object[1];
                    decodeChars(classNameKey, classNameChars, classNameOut);
                    Class<?> timeClass = Class.forName((String) classNameOut[0]);
                    long currentRealtime = SystemClock.elapsedRealtime();
                    int methodNameKey = 28110 - (currentRealtime < 0L ? -1 : currentRealtime == 0L ? 0 : 1);
                    char[] methodNameChars = {};
                    Object[] methodNameOut = new Object[1];
                    decodeChars(methodNameKey, methodNameChars, methodNameOut);
                    now = ((Long) timeClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; it is stored in the time field read at
                // the start of the check.
                Long timestamp = now;
                int timeClassId = 113 - TextUtils.lastIndexOf("", '0');
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class timestampClass = (Class) ClassLocator.locate(timeClassId,
                        (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                        24 - TextUtils.getTrimmedLength(""));
                byte timeOffsetKey = (byte) (FIELD_NAMES[17] - 1);
                byte timeLengthKey = (byte) timeOffsetKey;
                // Together with the saved array, this makes the next call start from the fresh
                // path.
                timestampClass.getField(decodeFieldName(timeOffsetKey, timeLengthKey, (byte) timeLengthKey)).set(null, timestamp);
            }
            // Only the first element of each int array is compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // A mismatch aborts with the offending value.
            if (actual != expected) {
                // Both calls below receive the state array before the exception is thrown; if
                // either fails, its own exception reaches the caller instead of the mismatch.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] reportArgs = {state};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    first = ((Class) ClassLocator.locate(1188
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) (ImageFormat.getBitsPerPixel(0) + 16059), View.resolveSizeAndState(0, 0, 0) + 48))
                            .getMethod("read", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] reportArgs = {state};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    second = ((Class) ClassLocator.locate((packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) + 1188,
                            (char) (MotionEvent.axisFromString("") + 16059), Color.blue(0) + 48))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // The message is the decimal value of actual.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when both slots match.
            return this.rootView;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets the method end here
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the given characters and key.
    private static void decodeChars(int i, char[] cArr, Object[] objArr) {
        // Each output char is the input char XOR (index times key) XOR the product of charKey and
        // a fixed constant combined by XOR. Multiplication binds tighter than ^, so the index is
        // multiplied by the key before the XORs.
        DecodeState state = new DecodeState();
        state.key = i;
        int length = cArr.length;
        long[] values = new long[length];
        state.index = 0;
        // Uses the DecodeState fields as loop counter and key, so key and index are kept in that
        // object.
        while (state.index < cArr.length) {
            values[state.index] = cArr[state.index] ^ (long) state.index * state.key
                    ^ (charKey ^ 0x191a66bcded5f4e3L);
            state.index++;
        }
        char[] cArr2 = new char[length];
        state.index = 0;
        while (state.index < cArr.length) {
            // Casting to char keeps only the low 16 bits of each long.
            cArr2[state.index] = (char) (int) values[state.index];
            state.index++;
        }
        // The result goes into objArr[0] instead of being returned, so callers must pass an array
        // of at least one slot.
        objArr[0] = new String(cArr2);
    }

    // Decodes a name from encodedNames.
    private static void decodeBytes(int seed, int lengthKey, int offsetKey, Object[] objArr) {
        // The length 23 - 7 * lengthKey gives 23 for lengthKey 0, 16 for 1 and 2 for 3; 4 or more
        // gives a negative array size. Each byte after the first is the previous value minus the
        // next table byte minus 4, read from offsetKey + 4 upward.
        int length = 23 - lengthKey * 7;
        byte[] data = FragmentScanActivationBinding.encodedNames;
        int position = offsetKey + 4;
        int value = seed + 97;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = last - position - 4;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // Chars take the low eight bits of each byte, as in decodeFieldName.
                objArr[0] = new String(out, 0);
                return;
            }
            index++;
            byte next = data[position];
            position++;
            value = value - next - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // T is erased, so the cast checks nothing and the original throwable, checked or not, is
        // thrown unwrapped.
        throw (T) th;
    }
}
