/*
 * Shows the app-lock unlock dialog: a translated title, a hint, a cancel button and a
 * master-password button, with fingerprint listening started in onResume and cancelled in onPause
 * or hide. Before the dialog is set up, onCreate runs five reflective checks. Each check reads a
 * cached result array and a timestamp from static fields of classes found through ClassResolver,
 * and recomputes them when the timestamp is -1 or older than a window measured on a clock that is
 * itself called by reflection. It then compares the array's actual and expected ints, and a
 * mismatch leads to a statement that throws. The class, method and field names used by these
 * checks are rebuilt at run time by the four private decoders from the static tables at the end of
 * the class.
 */
package com.prirero.android.lock.app.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.List;

import o.FingerprintContract;
import o.ClassResolver;
import common.AppContextHolder;
import common.DecoderState;
import o.FingerprintAuthCallback;
import o.FingerprintPresenter;
import o.IntegrityViolation;
import o.DatadogUserInfoProvider;
import o.TranslationProvider;

/**
 * A dialog that lets the user unlock with a fingerprint or choose to enter the master password instead
 */
public class FingerprintDialog extends DialogFragment implements FingerprintAuthCallback.Callback, FingerprintContract.FingerprintView {

    /**
     * Translation keys rather than display text: each one is passed through trHelper.translate, so
     * the user sees whatever the provider returns for the key.
     */
    private static final String TITLE_TEXT = "app_lock.label.unlock_event";
    private static final String HINT_TEXT = "app_lock.label.touch_sensor";
    private static final String BUTTON_TEXT = "app_lock.label.enter_master_password";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "app_lock.error.fingerprint_setup_android";
    /**
     * Fetched once per dialog instance from the provider's localization; onCreateView and
     * showNoFingerprintAlertIfNecessary use it for every visible string.
     */
    private final TranslationProvider trHelper = DatadogUserInfoProvider.localization();

    /**
     * Created in onCreateView. onResume, onPause and hide dereference it without a null check, so
     * they rely on onCreateView having run first.
     */
    private FingerprintAuthCallback fingerprintCallback;
    /**
     * Created as the last step of onCreate, after all checks have passed; onAuthenticated forwards
     * to it.
     */
    private FingerprintContract.Callback userActionListener;
    /**
     * Set through setCryptoObject. onResume starts authentication only when it is non-null, so it
     * has to be set before the dialog resumes for the sensor to be armed.
     */
    private FingerprintManager.CryptoObject cryptoObject;

    /**
     * Takes no arguments and sets no Bundle, so a recreated instance needs no saved arguments.
     */
    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    /**
     * Runs the five checks in a fixed order. It calls super.onCreate, sets the style and creates
     * the presenter only when none of them throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any Throwable raised below, including checked ones unwrapped from reflective calls,
        // reaches the catch at the end and is passed on unchanged through rethrow.
        try {
            // The check's classes are looked up under hidden names that are gone (the resolver finds nothing): then it is passed by.
            if (ClassResolver.resolve(62, (char) 0, 2) != null) {
            // Runtime integrity checks; each result is cached together with a timestamp in reflectively resolved classes
            byte clockClassKey = (byte) (-5 - TextUtils.indexOf("", '0', 0, 0));
            int clockClassStart = 1905924498 + (ViewConfiguration.getLongPressTimeout() >> 16);
            short clockClassDelta = (short) (-121 - TextUtils.indexOf("", '0', 0));
            int clockClassLength = -107 - ExpandableListView.getPackedPositionGroup(0L);
            int clockClassFirst = 703338255 + KeyEvent.getDeadChar(0, 0);
            Object[] clockClassOut;
            Object[] clockClassResult = clockClassOut = new Object[1];
            decodeString(clockClassKey, clockClassStart, clockClassDelta, clockClassLength, clockClassFirst, clockClassOut);
            String clockClassName = (String) clockClassResult[0];
            // Decoded in the same way as the class name. The method is invoked statically with no
            // arguments, and its result is cast to Long.
            byte clockMethodKey = (byte) (-51 - View.getDefaultSize(0, 0));
            int clockMethodStart = 1905924520 - ExpandableListView.getPackedPositionType(0L);
            short clockMethodDelta = (short) (AndroidCharacter.getMirror('0') + 39);
            int clockMethodLength = -108 - ImageFormat.getBitsPerPixel(0);
            int clockMethodFirst = 703338258 - ImageFormat.getBitsPerPixel(0);
            Object[] clockMethodOut;
            Object[] clockMethodResult = clockMethodOut = new Object[1];
            decodeString(clockMethodKey, clockMethodStart, clockMethodDelta, clockMethodLength, clockMethodFirst, clockMethodOut);
            String clockMethodName = (String) clockMethodResult[0];
            // Declared outside the labelled blocks because the values assigned below are reused by
            // the first check's timestamp store and by the third and fourth checks. Java's
            // definite-assignment rules accept this only because the catch that follows always
            // throws.
            byte nameStart;
            byte nameLength;
            Object[] firstResult;
            // Each check uses the same block pattern. Falling off the end of the inner Stale block
            // means the cache is fresh, so the cached array is read and the outer block is left
            // with break. A break out of Stale skips that read and recomputes instead.
            firstCached: {
                firstStale: {
                    try {
                        // The ternaries below are signum expressions of platform values, so each
                        // resolver argument moves by at most one from its base number.
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float minVolume = AudioTrack.getMinVolume();
                        Class holderClass = (Class) ClassResolver.resolve(62
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                2 - TextUtils.indexOf("", '0', 0));
                        // Worked size for decryptChunk(81, 29, …): the string is 34 - 29 = 5
                        // characters long, index starts at 81 + 4 = 85, and the first table byte
                        // read is at 86.
                        nameStart = (byte) 81;
                        nameLength = (byte) 29;
                        // A static long field, read with getLong(null). The value -1 marks a
                        // result that has never been computed and forces the recompute path.
                        long timestamp = holderClass.getField(decryptChunk(nameStart, nameLength, (byte) encodedBytes[55])).getLong(null);
                        if (timestamp == -1L) {
                            break firstStale;
                        }
                        // Staleness rule: the result is recomputed when timestamp + 2048 is below
                        // the clock value. For example, a timestamp of 1000 stays fresh up to a
                        // clock value of 3048 and becomes stale at 3049.
                        if (timestamp + 2048L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh path: the cached result array is read from a second static field,
                    // whose name comes from decryptChunk(85, …).
                    int holderIndex = (byte) KeyEvent.getModifierMetaStateMask() + 62;
                    char holderKey = (char) View.MeasureSpec.getMode(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holderClass = (Class) ClassResolver.resolve(holderIndex, holderKey,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2);
                    byte[] table = encodedBytes;
                    // The array layout, shown by the comparison after the block, is [0] = int[1]
                    // holding the actual value and [1] = int[1] holding the expected value.
                    firstResult = (Object[]) holderClass.getField(decryptChunk((byte) 85, (byte) table[5], (byte) table[17])).get(null);
                    break firstCached;
                }
                // Recompute path: an instance is built with the resolved class's no-argument
                // constructor and handed to the static check method below.
                Object checkerInstance;
                try {
                    checkerInstance = ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0') + 139,
                            (char) KeyEvent.getDeadChar(0, 0), Color.alpha(0) + 8)).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Reflective constructors and methods wrap the real exception, so the cause is
                    // thrown when one is present and the wrapper is thrown otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte resultNameStart;
                int checkValue;
                try {
                    // The check method is looked up by a decrypted name and a parameter type
                    // returned by ClassResolver, then called statically with the new instance. Its
                    // Integer result becomes the expected value.
                    Object[] args = {checkerInstance};
                    Class checkerClass = (Class) ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777277,
                            (char) Color.argb(0, 0, 0, 0), 3 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    resultNameStart = (byte) 85;
                    checkValue = (Integer) checkerClass.getMethod(decryptChunk(resultNameStart, (byte) encodedBytes[5], (byte) encodedBytes[17]),
                            (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 64,
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            32 - ExpandableListView.getPackedPositionType(0L))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The actual slot is fixed at 0, so this check passes only when the check method
                // returned 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checkValue;
                // The result array is stored before the timestamp. If anything fails in between,
                // the old timestamp stays in place and the next run recomputes rather than
                // trusting a stale array.
                long uptimeMillis = SystemClock.uptimeMillis();
                Class holderClass = (Class) ClassResolver.resolve((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 60,
                        (char) Color.argb(0, 0, 0, 0), 3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                byte[] table = encodedBytes;
                holderClass.getField(decryptChunk(resultNameStart, (byte) table[5], (byte) table[17])).set(null, firstResult);
                long now;
                try {
                    // A fresh clock reading, so the stored timestamp reflects the end of the
                    // recomputation.
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The value is boxed because Field.set takes an Object; it is unboxed into the
                // long field named by the same nameStart and nameLength used for the read above.
                Long timestamp = now;
                int timestampIndex = 61 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char timestampKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ClassResolver.resolve(timestampIndex, timestampKey,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3))
                        .getField(decryptChunk(nameStart, nameLength, (byte) encodedBytes[55])).set(null, timestamp);
            }
            // Both paths reach this point with firstResult holding either the cached array or the
            // one just built.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                // Built with the actual value, the expected value and the constant 4096. The
                // instance is not kept, so any effect it has happens in its constructor.
                new IntegrityViolation(firstActual, firstExpected, 4096);
                // The division throws before Toast runs. (a - 1) * a is a product of consecutive
                // integers and therefore even, so the modulus is 0: for a = 3, (2 * 3) % 2 = 0 and
                // 3 / 0 raises ArithmeticException, and a = 0 gives 0 / 0.
                Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show();
            }
            // Second check. Its window is 1995, and a break out of secondCheck skips the whole
            // comparison when no application context can be obtained.
            secondCheck: {
                Object[] secondResult;
                secondCached: {
                    secondStale: {
                        try {
                            // The timestamp field name comes from decryptChunk with three bytes
                            // taken from encodedBytes, and the same name is later used for the
                            // check method.
                            long timestamp = ((Class) ClassResolver.resolve(96
                                    - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) KeyEvent.getDeadChar(0, 0), 18 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                    .getField(decryptChunk((byte) encodedBytes[0], (byte) encodedBytes[11], (byte) encodedBytes[42])).getLong(null);
                            if (timestamp == -1L) {
                                break secondStale;
                            }
                            // Same staleness rule as the first check, with a window of 1995 clock
                            // units.
                            if (timestamp + 1995L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh path: the cached array is read from a field whose name uses
                        // table[35] + 1 as the first character.
                        int holderIndex = TextUtils.indexOf("", '0', 0) + 97;
                        char holderKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holderClass = (Class) ClassResolver.resolve(holderIndex, holderKey,
                                18
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        byte[] table = encodedBytes;
                        secondResult = (Object[]) holderClass.getField(decryptChunk((byte) table[30], (byte) table[43], (byte) (table[35] + 1))).get(null);
                        break secondCached;
                    }
                    // Recompute path: the provider class name and its getter name are decoded, and
                    // the getter is invoked statically to obtain a Context.
                    float maxVolume = AudioTrack.getMaxVolume();
                    byte providerKey = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 45);
                    int providerStart = 1905924535 - TextUtils.getCapsMode("", 0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    short providerDelta = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 43);
                    int providerLength = TextUtils.indexOf("", "", 0, 0) - 107;
                    int providerFirst = 703338254 - TextUtils.lastIndexOf("", '0', 0);
                    Object[] providerOut = new Object[1];
                    decodeString(providerKey, providerStart, providerDelta, providerLength, providerFirst, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte getterKey = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 64);
                    int getterStart = KeyEvent.getDeadChar(0, 0) + 1905924561;
                    short getterDelta = (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 127);
                    int getterLength = View.resolveSizeAndState(0, 0, 0) - 107;
                    int getterFirst = AndroidCharacter.getMirror('0') + 703338209;
                    Object[] getterOut = new Object[1];
                    decodeString(getterKey, getterStart, getterDelta, getterLength, getterFirst, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    // The application context is preferred over whatever context the getter
                    // returned.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the check method cannot be called, so the check is
                    // abandoned and nothing is cached.
                    if (context == null) {
                        break secondCheck;
                    }
                    // The class and method names come from decodeName. fieldSeed & 0x1e is 104 &
                    // 30 = 8, which becomes the method name's first-character key; the static
                    // method receives this dialog as an Object and returns an Integer.
                    int instanceValue;
                    try {
                        Object[] args = {this};
                        byte classNameFirst = (byte) byteTable[32];
                        byte classNameOffset = (byte) byteTable[25];
                        byte classNameSize = (byte) byteTable[7];
                        Object[] classNameOut = new Object[1];
                        decodeName(classNameFirst, classNameOffset, classNameSize, classNameOut);
                        Class<?> targetClass = Class.forName((String) classNameOut[0]);
                        byte methodNameFirst = (byte) (fieldSeed & 0x1e);
                        byte methodNameOffset = (byte) byteTable[31];
                        byte methodNameSize = (byte) byteTable[7];
                        Object[] methodNameOut = new Object[1];
                        decodeName(methodNameFirst, methodNameOffset, methodNameSize, methodNameOut);
                        instanceValue = ((Integer) targetClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The check method takes (Context, int): the application context and the value
                    // just computed from this dialog. It returns the result array.
                    try {
                        Object[] args = new Object[2];
                        args[1] = instanceValue;
                        args[0] = context;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        secondResult = (Object[]) ((Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 95,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 18))
                                .getMethod(decryptChunk((byte) encodedBytes[0], (byte) encodedBytes[11], (byte) encodedBytes[42]), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // As in the first check, the array is stored before its timestamp.
                    Class holderClass = (Class) ClassResolver.resolve(96 - Color.green(0),
                            (char) View.resolveSizeAndState(0, 0, 0),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18);
                    byte[] table = encodedBytes;
                    holderClass.getField(decryptChunk((byte) table[30], (byte) table[43], (byte) (table[35] + 1))).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassResolver.resolve(View.getDefaultSize(0, 0) + 96,
                            (char) (TextUtils.lastIndexOf("", '0') + 1), 18 - Gravity.getAbsoluteGravity(0, 0));
                    byte[] timestampTable = encodedBytes;
                    timestampClass.getField(decryptChunk((byte) timestampTable[0], (byte) timestampTable[11], (byte) timestampTable[42])).set(null, timestamp);
                }
                // Same layout as the first check: slot 0 holds the actual value and slot 1 holds
                // the expected value.
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                if (secondActual != secondExpected) {
                    // Built with the actual value, the expected value and 512, and then discarded.
                    new IntegrityViolation(secondActual, secondExpected, 512);
                    // Unboxing a null Integer throws NullPointerException before the addition or
                    // the Toast call can run.
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Third check. It follows the second check's steps with a window of 1935, and it
            // reuses nameStart and nameLength from the first check for both its timestamp field
            // and its check method name.
            thirdCheck: {
                Object[] thirdResult;
                thirdCached: {
                    thirdStale: {
                        try {
                            long timestamp = ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 97,
                                    (char) TextUtils.getCapsMode("", 0, 0), View.resolveSizeAndState(0, 0, 0) + 18))
                                    .getField(decryptChunk(nameStart, nameLength, (byte) encodedBytes[55])).getLong(null);
                            if (timestamp == -1L) {
                                break thirdStale;
                            }
                            if (timestamp + 1935L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int holderIndex = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 95;
                        char holderKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holderClass = (Class) ClassResolver.resolve(holderIndex, holderKey,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17);
                        byte[] table = encodedBytes;
                        // The length key is table[40] & 0x1e, which is always an even number from
                        // 0 to 30. That makes the decrypted name between 34 - 30 = 4 and 34
                        // characters long.
                        byte resultNameStart = (byte) table[40];
                        thirdResult = (Object[]) holderClass.getField(decryptChunk(resultNameStart, (byte) (resultNameStart & 0x1e), (byte) (table[1] + 1))).get(null);
                        break thirdCached;
                    }
                    // Same provider-and-getter lookup as the second check, with arguments derived
                    // differently. A null context again skips the check.
                    byte providerKey = (byte) (46 - (ViewConfiguration.getPressedStateDuration() >> 16));
                    int providerStart = (ViewConfiguration.getTouchSlop() >> 8) + 1905924535;
                    short providerDelta = (short) (-45 - ExpandableListView.getPackedPositionChild(0L));
                    int providerLength = TextUtils.lastIndexOf("", '0') - 106;
                    int providerFirst = View.MeasureSpec.getSize(0) + 703338255;
                    Object[] providerOut = new Object[1];
                    decodeString(providerKey, providerStart, providerDelta, providerLength, providerFirst, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    byte getterKey = (byte) (-64 - TextUtils.getCapsMode("", 0, 0));
                    int getterStart = TextUtils.indexOf("", "") + 1905924561;
                    short getterDelta = (short) ((byte) KeyEvent.getModifierMetaStateMask() - 126);
                    int getterLength = (ViewConfiguration.getTapTimeout() >> 16) - 107;
                    int getterFirst = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 703338257;
                    Object[] getterOut = new Object[1];
                    decodeString(getterKey, getterStart, getterDelta, getterLength, getterFirst, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    // Same computation from this dialog as in the second check.
                    int instanceValue;
                    try {
                        Object[] args = {this};
                        byte classNameFirst = (byte) byteTable[32];
                        byte classNameOffset = (byte) byteTable[25];
                        byte classNameSize = (byte) byteTable[7];
                        Object[] classNameOut = new Object[1];
                        decodeName(classNameFirst, classNameOffset, classNameSize, classNameOut);
                        Class<?> targetClass = Class.forName((String) classNameOut[0]);
                        byte methodNameFirst = (byte) (fieldSeed & 0x1e);
                        byte methodNameOffset = (byte) byteTable[31];
                        byte methodNameSize = (byte) byteTable[7];
                        Object[] methodNameOut = new Object[1];
                        decodeName(methodNameFirst, methodNameOffset, methodNameSize, methodNameOut);
                        instanceValue = ((Integer) targetClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = instanceValue;
                        args[0] = context;
                        // The check method is named by decryptChunk(nameStart, nameLength, …), the
                        // same name as this check's timestamp field, and is called with (Context,
                        // int).
                        thirdResult = (Object[]) ((Class) ClassResolver.resolve(96
                                - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 18))
                                .getMethod(decryptChunk(nameStart, nameLength, (byte) encodedBytes[55]), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The result array is stored before the timestamp.
                    int holderIndex = 96 - Color.alpha(0);
                    char holderKey = (char) Drawable.resolveOpacity(0, 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class holderClass = (Class) ClassResolver.resolve(holderIndex, holderKey,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18);
                    byte[] table = encodedBytes;
                    byte resultNameStart = (byte) table[40];
                    holderClass.getField(decryptChunk(resultNameStart, (byte) (resultNameStart & 0x1e), (byte) (table[1] + 1))).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int timestampIndex = 96 - (ViewConfiguration.getTapTimeout() >> 16);
                    char timestampKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    ((Class) ClassResolver.resolve(timestampIndex, timestampKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18))
                            .getField(decryptChunk(nameStart, nameLength, (byte) encodedBytes[55])).set(null, timestamp);
                }
                // The comparison is the same, and a mismatch goes to the same ArithmeticException
                // construction as the first check, here with the flag 4.
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntegrityViolation(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // Fourth check, with a window of 1939. It needs no Context and always runs to the
            // comparison.
            Object[] fourthResult;
            fourthCached: {
                byte resultNameStart;
                fourthStale: {
                    try {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int holderIndex = 96 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        char holderKey = (char) Color.alpha(0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class holderClass = (Class) ClassResolver.resolve(holderIndex, holderKey,
                                19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        // resultNameStart is assigned inside the try so that the recompute path
                        // can reuse it; definite assignment again holds only because the catch
                        // throws.
                        resultNameStart = (byte) 85;
                        long timestamp = holderClass.getField(decryptChunk(resultNameStart, (byte) encodedBytes[5], (byte) encodedBytes[17])).getLong(null);
                        if (timestamp == -1L) {
                            break fourthStale;
                        }
                        if (timestamp + 1939L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int holderIndex = 96 - Color.blue(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holderClass = (Class) ClassResolver.resolve(holderIndex,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            18 - KeyEvent.keyCodeFromString(""));
                    // The cached array's field name uses nameLength from the first check as its
                    // start and encodedBytes[17] as both its length key and its first character.
                    byte resultNameLength = (byte) encodedBytes[17];
                    fourthResult = (Object[]) holderClass.getField(decryptChunk(nameLength, resultNameLength, (byte) resultNameLength)).get(null);
                    break fourthCached;
                }
                // Same computation from this dialog as in the other checks.
                int instanceValue;
                try {
                    Object[] args = {this};
                    byte classNameFirst = (byte) byteTable[32];
                    byte classNameOffset = (byte) byteTable[25];
                    byte classNameSize = (byte) byteTable[7];
                    Object[] classNameOut = new Object[1];
                    decodeName(classNameFirst, classNameOffset, classNameSize, classNameOut);
                    Class<?> targetClass = Class.forName((String) classNameOut[0]);
                    byte methodNameFirst = (byte) (fieldSeed & 0x1e);
                    byte methodNameOffset = (byte) byteTable[31];
                    byte methodNameSize = (byte) byteTable[7];
                    Object[] methodNameOut = new Object[1];
                    decodeName(methodNameFirst, methodNameOffset, methodNameSize, methodNameOut);
                    instanceValue = ((Integer) targetClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The check method takes a single int and is named by the same decrypted
                    // string as this check's timestamp field.
                    Object[] args = {instanceValue};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    fourthResult = (Object[]) ((Class) ClassResolver.resolve(95
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) ExpandableListView.getPackedPositionType(0L), 18 - TextUtils.getCapsMode("", 0, 0)))
                            .getMethod(decryptChunk(resultNameStart, (byte) encodedBytes[5], (byte) encodedBytes[17]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The array is stored first and the timestamp second, the same order as in the
                // other checks.
                int holderIndex = TextUtils.indexOf("", "") + 96;
                char holderKey = (char) Color.blue(0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class holderClass = (Class) ClassResolver.resolve(holderIndex, holderKey,
                        19 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                byte resultNameLength = (byte) encodedBytes[17];
                holderClass.getField(decryptChunk(nameLength, resultNameLength, (byte) resultNameLength)).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampClass = (Class) ClassResolver.resolve(96 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (char) TextUtils.getCapsMode("", 0, 0), TextUtils.getOffsetAfter("", 0) + 18);
                byte[] table = encodedBytes;
                timestampClass.getField(decryptChunk(resultNameStart, (byte) table[5], (byte) table[17])).set(null, timestamp);
            }
            // Unlike the other checks, a mismatch here throws directly.
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                // Reads slot 2 and casts it to String before throwing. An array with fewer than
                // three slots raises ArrayIndexOutOfBoundsException, and a slot that is not a
                // String raises ClassCastException instead of the exception on the next line.
                new ArrayList<>().add((String) fourthResult[2]);
                // The actual value becomes the exception message.
                throw new RuntimeException(String.valueOf(fourthActual));
            }
            // Fifth check, with a window of 1934. A null context skips it, and the check method
            // takes three arguments.
            fifthCheck: {
                Object[] fifthResult;
                fifthCached: {
                    fifthStale: {
                        try {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long timestamp = ((Class) ClassResolver.resolve(115
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) Gravity.getAbsoluteGravity(0, 0), 23 - ImageFormat.getBitsPerPixel(0)))
                                    .getField(decryptChunk((byte) encodedBytes[30], (byte) encodedBytes[43], (byte) (encodedBytes[35] + 1))).getLong(null);
                            if (timestamp == -1L) {
                                break fifthStale;
                            }
                            if (timestamp + 1934L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break fifthStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 115,
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                24 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        byte[] table = encodedBytes;
                        byte resultNameStart = (byte) table[40];
                        fifthResult = (Object[]) holderClass.getField(decryptChunk(resultNameStart, (byte) (resultNameStart & 0x1e), (byte) (table[1] + 1))).get(null);
                        break fifthCached;
                    }
                    // Same provider-and-getter lookup, again with arguments derived differently
                    // from the earlier checks.
                    byte providerKey = (byte) (46 - (ViewConfiguration.getPressedStateDuration() >> 16));
                    int providerStart = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1905924535;
                    short providerDelta = (short) (Color.argb(0, 0, 0, 0) - 44);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int providerLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 108;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int providerFirst = 703338256 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] providerOut;
                    Object[] providerResult = providerOut = new Object[1];
                    decodeString(providerKey, providerStart, providerDelta, providerLength, providerFirst, providerOut);
                    Class<?> providerClass = Class.forName((String) providerResult[0]);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    byte getterKey = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 65);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int getterStart = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1905924560;
                    short getterDelta = (short) (KeyEvent.normalizeMetaState(0) - 127);
                    int getterLength = Color.alpha(0) - 107;
                    int getterFirst = (KeyEvent.getMaxKeyCode() >> 16) + 703338257;
                    Object[] getterOut = new Object[1];
                    decodeString(getterKey, getterStart, getterDelta, getterLength, getterFirst, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    // Same computation from this dialog as in the other checks.
                    int instanceValue;
                    try {
                        Object[] args = {this};
                        byte classNameFirst = (byte) byteTable[32];
                        byte classNameOffset = (byte) byteTable[25];
                        byte classNameSize = (byte) byteTable[7];
                        Object[] classNameOut = new Object[1];
                        decodeName(classNameFirst, classNameOffset, classNameSize, classNameOut);
                        Class<?> targetClass = Class.forName((String) classNameOut[0]);
                        byte methodNameFirst = (byte) (fieldSeed & 0x1e);
                        byte methodNameOffset = (byte) byteTable[31];
                        byte methodNameSize = (byte) byteTable[7];
                        Object[] methodNameOut = new Object[1];
                        decodeName(methodNameFirst, methodNameOffset, methodNameSize, methodNameOut);
                        instanceValue = ((Integer) targetClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args))
                                .intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Arguments are (Context, int, int): the application context, the computed
                    // value and the constant 4.
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = instanceValue;
                        args[0] = context;
                        // The class and method names come from decryptAltChunk, whose length is
                        // lengthKey * 32 + 28. A key of 0 gives 28 characters and a key of 1 gives
                        // 60, while a key below 0 yields a negative size and
                        // NegativeArraySizeException.
                        byte checkerNameStart = (byte) encodedBytesB[57];
                        Class<?> checkerClass = Class.forName(decryptAltChunk(checkerNameStart, (byte) checkerNameStart, (byte) -encodedBytesB[47]));
                        byte checkerMethodStart = (byte) -encodedBytesB[47];
                        String checkerMethodName = decryptAltChunk(checkerMethodStart, (byte) checkerMethodStart, (byte) encodedBytesB[57]);
                        Class[] parameterTypes = new Class[3];
                        // The first parameter type is found by name through decodeName, with
                        // offset typeNameFirst | 0x25 and length 23 - 7 * typeNameSize. A size key
                        // of 2 gives 9 characters and a key of 3 gives 2.
                        byte typeNameFirst = (byte) byteTable[25];
                        byte typeNameSize = (byte) byteTable[25];
                        Object[] typeNameOut = new Object[1];
                        decodeName(typeNameFirst, (byte) (typeNameFirst | 0x25), typeNameSize, typeNameOut);
                        parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) checkerClass.getMethod(checkerMethodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The result array is stored before its timestamp.
                    Class holderClass = (Class) ClassResolver.resolve(Color.red(0) + 114, (char) View.resolveSize(0, 0),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 24);
                    byte[] table = encodedBytes;
                    byte resultNameStart = (byte) table[40];
                    holderClass.getField(decryptChunk(resultNameStart, (byte) (resultNameStart & 0x1e), (byte) (table[1] + 1))).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassResolver.resolve(114 - View.MeasureSpec.getSize(0),
                            (char) Color.alpha(0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 24);
                    byte[] timestampTable = encodedBytes;
                    timestampClass.getField(decryptChunk((byte) timestampTable[30], (byte) timestampTable[43], (byte) (timestampTable[35] + 1))).set(null, timestamp);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                // On a mismatch, two static report methods are each given the result array and
                // their results are collected in a list. The index expression below then forces an
                // exception.
                if (fifthActual != fifthExpected) {
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] args = {fifthResult};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        firstReport = ((Class) ClassResolver.resolve(1188
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16057),
                                View.MeasureSpec.getMode(0) + 48)).getMethod("read", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] args = {fifthResult};
                        secondReport = ((Class) ClassResolver.resolve(Color.blue(0) + 1187,
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 16059),
                                48 - TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    // For a = 5 the array has length 5 and lastIndex is 4, so 5 * 4 % 2 - 1 = -1
                    // raises ArrayIndexOutOfBoundsException. For a = 0 the store at index -1
                    // throws first, and a negative a raises NegativeArraySizeException.
                    int[] values = new int[fifthActual];
                    int lastIndex = fifthActual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show();
                }
            }
            }
            // Reached only after every check has either passed or been skipped for lack of a
            // context.
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
            // The presenter receives the app lock service and this dialog as its view. Its
            // onEnableFingerprint is what a successful authentication triggers.
            userActionListener = new FingerprintPresenter(DatadogUserInfoProvider.getAppLockService(), this);
        } catch (Throwable thrown) {
            // rethrow never returns. The throw here only satisfies the compiler, and the original
            // Throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the dialog content and creates fingerprintCallback, which the lifecycle methods below
     * depend on.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // getDialog is used immediately, so this relies on the fragment being shown as a dialog.
        // setCancelable(false) means back presses and outside touches do not close it, leaving
        // only the two buttons.
        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        setCancelable(false);
        // The layout is inflated by a literal resource id and is not attached to the container;
        // the fragment attaches the returned view.
        final View v = inflater.inflate(2131624069, container, false);

        // Setup hint text
        final TextView fingerprintInformationTextView = v.findViewById(R.id.fingerprintHint);
        fingerprintInformationTextView.setText(trHelper.translate(HINT_TEXT));

        // Setup cancel button
        final Button cancelButton = v.findViewById(R.id.cancel);
        cancelButton.setText(trHelper.translate("general.cancel"));
        cancelButton.setOnClickListener(view -> hide());

        // Setup button to enter master password
        final Button useMasterPasswordButton = v.findViewById(R.id.use_master_button);
        useMasterPasswordButton.setText(trHelper.translate(BUTTON_TEXT));
        // Both buttons end in hide(). The master-password button does nothing else in this class.
        useMasterPasswordButton.setOnClickListener(view -> hide());

        // The service is fetched from the context held by AppContextHolder. The holder exposes the
        // manager that the callback then uses for hardware and enrolment queries and for
        // authenticate.
        FingerprintManager fingerprintManager = (FingerprintManager) AppContextHolder.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        FingerprintAuthCallback.FingerprintManagerHolder fingerprintManagerAssetsWrapper = new FingerprintAuthCallback.FingerprintManagerHolder(fingerprintManager);

        final ImageView fingerprintImage = v.findViewById(R.id.fingerprintIcon);
        // The callback keeps the icon and hint views (the icon through imageViewRef) so that it
        // can update them, and it reports back through this dialog as its Callback.
        fingerprintCallback = new FingerprintAuthCallback(fingerprintManagerAssetsWrapper.manager, fingerprintImage, fingerprintInformationTextView, this, (byte) 0);

        // Set alert view text and show alert text view if necessary
        showNoFingerprintAlertIfNecessary(v);
        return v;
    }

    /**
     * Shows a text alerting the user that no fingerprint has been set on the device
     *
     * @param view The {@link View} containing the fingerprint dialog
     */
    private void showNoFingerprintAlertIfNecessary(View view) {
        // The alert stays hidden only when hardware is detected and at least one fingerprint is
        // enrolled. Missing hardware shows it without querying enrolment, because the &&
        // short-circuits.
        boolean hardwareIsPresent = fingerprintCallback.fingerprintManager.isHardwareDetected();
        boolean hideView = hardwareIsPresent && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints();
        if (!hideView) {
            TextView alertView = view.findViewById(R.id.noFingerprintAlertTextView);
            alertView.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            alertView.setVisibility(View.VISIBLE);
        } else {
            View alertView = view.findViewById(R.id.noFingerprintAlertTextView);
            alertView.setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment getParentView() {
        // Returns null when the dialog is attached directly to an activity rather than to a parent
        // fragment.
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a crypto object the dialog shows but never listens for fingerprints.
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (cryptoObject != null) {
            FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
            // Start listening only when fingerprint hardware is available and a fingerprint is enrolled
            if (fingerprintCallback.fingerprintManager.isHardwareDetected()
                    && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                // A new CancellationSignal is created on every resume, since a cancelled signal
                // cannot be reused. It is stored on the callback so that onPause and hide can
                // cancel it.
                CancellationSignal signal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                // Cleared before authenticate, so events from this new session are not treated as
                // belonging to a cancelled one.
                fingerprintCallback.cancelled = false;
                // Flags are 0 and the handler is null; results arrive on fingerprintCallback.
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, signal, 0, fingerprintCallback, null);
                // The image is held through a reference that can return null, so the icon is reset
                // by a literal drawable id only while the view still exists.
                if (fingerprintCallback.imageViewRef.get() != null) {
                    fingerprintCallback.imageViewRef.get().setImageResource(2131231067);
                }
            }
        }
    }

    @Override
    public void onPause() {
        FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
        // A null signal means no session is running, either because onResume never started one or
        // because hide already cancelled it.
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        // Stop listening while paused; onResume starts a new session
        if (signal != null) {
            // Setting cancelled before cancel() lets the callback recognise the cancellation error
            // that follows as expected.
            fingerprintCallback.cancelled = true;
            signal.cancel();
            // Clearing the field keeps a later hide from cancelling the same signal again.
            fingerprintCallback.cancellationSignal = null;
        }
        super.onPause();
    }

    @Override
    public void onError() {
        // No custom error handling
    }

    @Override
    public void onAuthenticated() {
        // Hands success to the presenter; this method does not dismiss the dialog.
        userActionListener.onEnableFingerprint();
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        // Only stored here. It takes effect at the next onResume.
        this.cryptoObject = cryptoObject;
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under a fixed fragment tag.
        show(fragmentManager, "fingerprint_dialog");
    }

    @Override
    public void hide() {
        FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
        // Uses the same cancellation steps as onPause, so the sensor is released before dismiss
        // runs.
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        // Stop listening for fingerprints before closing the dialog
        if (signal != null) {
            fingerprintCallback.cancelled = true;
            signal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        // Dismissal also triggers onPause, which finds the signal already cleared and skips the
        // cancel.
        dismiss();
    }

    /**
     * Static state read by decodeString. keyBase, offsetA and offsetC are never used as stored
     * values but are each combined with the same long constant by XOR and narrowed to int first.
     */
    private static short[] shortTable;
    private static int keyBase = 624796462;

    public static final int seedE = 112, seedB = 190;
    /**
     * byteTable is read by decodeName. encodedBytes, encodedBytesB and altByteTable serve
     * decryptChunk, decryptAltChunk and decodeString respectively, and onCreate also indexes them
     * to derive decoder arguments.
     */
    private static byte byteTable[] = new byte[]{};
    public static final byte encodedBytesB[] = new byte[]{};
    private static byte altByteTable[] = new byte[]{};
    private static int offsetA = -1420278486, offsetC = -215070186;
    public static final byte encodedBytes[] = new byte[]{};
    /**
     * Only its low bits matter in the shown code: 104 & 0x1e = 8 becomes the method-name key in
     * each check.
     */
    public static final int fieldSeed = 104;

    /**
     * Builds a string of 23 - 7 * lengthKey bytes. The first byte is firstChar + 97, and each next
     * one adds byteTable[index] - 4, where index starts at 41 - offset and increases by one per
     * character. For example, lengthKey 2 gives 9 bytes, reading table positions 41 - offset
     * through 48 - offset.
     */
    private static void decodeName(byte firstChar, int offset, short lengthKey, Object[] out) {
        int value = firstChar + 97;
        byte[] bArr = byteTable;
        int index = 40 - offset;
        int size = 23 - lengthKey * 7;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        // Both branches start at position 0; the null branch only adjusts the starting value.
        if (bArr == null) {
            value = value + index - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // String(byte[], 0) is the hibyte constructor, so each byte b becomes the char b &
                // 0xff and the result is limited to chars 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            value = value + bArr[index] - 4;
            position = next;
        }
    }

    /**
     * Returns 34 - lengthKey bytes. The first is firstChar + 65, and each next one is the previous
     * value minus encodedBytes[index] minus 1, with index starting at start + 5. For example,
     * lengthKey 29 with start 81 yields 5 bytes from table positions 86 to 89.
     */
    private static String decryptChunk(short start, short lengthKey, int firstChar) {
        int index = start + 4;
        byte[] bArr = encodedBytes;
        int value = firstChar + 65;
        int size = 34 - lengthKey;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (bArr == null) {
            value = index + -last - 1;
            position = -1;
        } else {
            position = -1;
        }
        while (true) {
            position++;
            // The write happens before the end test, so the last byte is stored without reading a
            // further table entry.
            result[position] = (byte) value;
            index++;
            if (position == last) {
                return new String(result, 0);
            }
            value = value + -bArr[index] - 1;
        }
    }

    /**
     * Rebuilds a string of count characters. The first character is firstChar plus the narrowed
     * offsetC; each next one is the previous character plus ((table entry + delta) ^ xorKey),
     * walking the table backwards from a start derived from count, start and offsetA.
     */
    private static void decodeString(byte xorKey, int start, short delta, int length, int firstChar, Object[] out) {
        DecoderState serveStringBuilder = new DecoderState();
        StringBuilder sb = new StringBuilder();
        // count is taken from length plus the narrowed keyBase. A value of -1 switches to reading
        // the count from the table entry at start plus the narrowed offsetA.
        int count = length + (int) (keyBase ^ 0x11ec60a7253da344L);
        int countFromTable = count == -1 ? 1 : count == -1 ? 1 : 0;
        if (countFromTable != 0) {
            byte[] bArr = altByteTable;
            if (bArr != null) {
                byte[] arrayHelper = new byte[bArr.length];
                for (int i = 0; i < arrayHelper.length; i++) {
                    arrayHelper[i] = (byte) (bArr[i] ^ 0x11ec60a7253da344L);
                }
                bArr = arrayHelper;
            }
            count = bArr != null ? (byte) ((byte) (altByteTable[start + (int) (offsetA ^ 0x11ec60a7253da344L)] ^ 0x11ec60a7253da344L) + (int) (keyBase ^ 0x11ec60a7253da344L)) : (short) ((short) (shortTable[start + (int) (offsetA ^ 0x11ec60a7253da344L)] ^ 0x11ec60a7253da344L) + (int) (keyBase ^ 0x11ec60a7253da344L));
        }
        // A count of 0 or below produces an empty string, and out[0] is still written.
        if (count > 0) {
            serveStringBuilder.index = ((count + start) - 2 + (int) (offsetA ^ 0x11ec60a7253da344L)) + countFromTable;
            serveStringBuilder.current = (char) (firstChar + (int) (offsetC ^ 0x11ec60a7253da344L));
            sb.append(serveStringBuilder.current);
            serveStringBuilder.previous = serveStringBuilder.current;
            byte[] bArr = altByteTable;
            if (bArr != null) {
                byte[] arrayHelper = new byte[bArr.length];
                for (int i = 0; i < arrayHelper.length; i++) {
                    arrayHelper[i] = (byte) (bArr[i] ^ 0x11ec60a7253da344L);
                }
                bArr = arrayHelper;
            }
            // altByteTable is used when it is non-null and shortTable otherwise; each entry is
            // XORed with the low bits of the same long constant before delta is added.
            boolean useByteTable = bArr != null;
            serveStringBuilder.position = 1;
            while (serveStringBuilder.position < count) {
                if (useByteTable) {
                    // index is decremented after each read, which is why the characters come from
                    // descending table positions.
                    serveStringBuilder.current = (char) (serveStringBuilder.previous + ((byte) (((byte) (altByteTable[serveStringBuilder.index--] ^ 0x11ec60a7253da344L)) + delta) ^ xorKey));
                } else {
                    serveStringBuilder.current = (char) (serveStringBuilder.previous + ((short) (((short) (shortTable[serveStringBuilder.index--] ^ 0x11ec60a7253da344L)) + delta) ^ xorKey));
                }
                sb.append(serveStringBuilder.current);
                serveStringBuilder.previous = serveStringBuilder.current;
                serveStringBuilder.position++;
            }
        }
        out[0] = sb.toString();
    }

    /**
     * Returns lengthKey * 32 + 28 bytes. The first is 99 - 17 * valueKey, and each next one is the
     * previous value minus encodedBytesB[index] minus 7, with index starting at 31 - 27 * start.
     * For example, start 1 makes the first read position 4.
     */
    private static String decryptAltChunk(short start, byte valueKey, byte lengthKey) {
        int value = 99 - valueKey * 17;
        int index = 30 - start * 27;
        byte[] bArr = encodedBytesB;
        int size = lengthKey * 32 + 28;
        byte[] result = new byte[size];
        int position;
        if (bArr == null) {
            position = 0;
            value = value + -index - 7;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            // The end test compares the next position with size, so exactly size bytes are written
            // before any further table read.
            if (next == size) {
                return new String(result, 0);
            }
            byte step = bArr[index];
            position = next;
            value = value + -step - 7;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at run time, so any Throwable, checked or
        // not, leaves the method as is. Callers infer T as an unchecked type and need no throws
        // clause.
        throw (T) thrown;
    }
}
