/*
 * Shows a non-cancelable dialog of legal requirements with OK and Cancel buttons. OK stores the
 * ids of the accepted requirements and notifies a PolicyDialogListener. The requirements arrive as
 * a serializable list under LEGAL_REQUIREMENTS_ARG. PrireRoPolicyCreator renders them and reports
 * checkbox clicks back, so the OK button's enabled state follows whether every requirement is
 * accepted. Before its own setup, onCreate runs five checks of one shape: read a stamp from a
 * static field, rebuild an Object[] state by reflection when the stamp is unset or stale, and
 * compare the two ints that state holds. The static helpers at the end turn byte and char tables
 * into the names those reflective calls use.
 */
package com.prirero.android.legalrequirements.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import o.ClassResolver;
import internal.DecodeState;
import o.DatadogUserInfoProvider;
import o.MismatchReport;
import o.TranslationProvider;
import o.ViewNameProvider;

/**
 * Acts as the checkbox listener for PrireRoPolicyCreator and reports the fixed view name
 * policy-dialog through ViewNameProvider.
 */
public class EventPolicyDialog extends DialogFragment implements PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener, ViewNameProvider {

    /**
     * Fetched once in the constructor. It supplies the Cancel label and the text of the error
     * toast.
     */
    private final TranslationProvider trHelper;
    public static final String LEGAL_REQUIREMENTS_ARG = "legal_requirements";
    /**
     * Deltas that decryptSignature adds. Entry 12 seeds the fifth check's factory class and method
     * names.
     */
    public static final byte[] stringTable = new byte[]{};
    public static final int stringSeedE = 25;
    /**
     * Deltas read by decryptName. The checks read entries 5, 11, 17, 30, 35, 40, 42, 43 and 55 as
     * seeds, so a non-empty table needs at least 56 entries.
     */
    public static final byte[] encodedStringTable = new byte[]{};
    public static final int stringSeedB = 92;
    /**
     * Deltas read by decodeWithSeed. Entries 7, 9, 25, 30 and 32 are read as seeds.
     */
    private static byte[] encryptedBytes = new byte[]{};
    public static final int seedValue = 134;

    /**
     * Used only in decodeChars, where it is XORed with a second constant. Only that combined value
     * reaches the chars.
     */
    private static long xorKey = -914616123980580796L;

    /**
     * Starts as an empty list, so the acceptance loops have something to walk before the arguments
     * are read. onCreate replaces it when arguments are present.
     */
    private ArrayList<LegalRequirement> legalRequirements = new ArrayList<>();
    private Button cancelButton;
    private Button okButton;
    /**
     * Created by createPrireRoPolicyViewIfNecessary. It holds the requirement views and then the
     * bottom bar, and becomes the single child of the scroll container.
     */
    private LinearLayout prireRoPolicyLayout;
    /**
     * Set by newInstance and cleared in onDestroyView. handleOkClick checks it for null before
     * calling it.
     */
    private PolicyDialogListener policyDialogListener;

    public EventPolicyDialog() {
        trHelper = TranslationProvider.Companion.getInstance();
    }

    /**
     * The listener is kept only in a field; nothing here puts it into the arguments Bundle.
     */
    public static EventPolicyDialog newInstance(final PolicyDialogListener listener) {
        final EventPolicyDialog dialog = new EventPolicyDialog();
        dialog.setPolicyDialogListener(listener);
        return dialog;
    }

    private void setPolicyDialogListener(PolicyDialogListener policyDialogListener) {
        this.policyDialogListener = policyDialogListener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            // The five checks run only when encodedStringTable is not empty. Otherwise onCreate
            // goes straight to the dialog setup.
            if (encodedStringTable.length != 0) {
            // Runtime integrity checks: each cached state is reloaded once its stored timestamp is stale.
            int clockClassKey = 34840 - ImageFormat.getBitsPerPixel(0);
            char[] clockClassChars = {};
            Object[] clockClassResult = new Object[1];
            decodeChars(clockClassKey, clockClassChars, clockClassResult);
            String clockClassName = (String) clockClassResult[0];
            int clockMethodKey = 41161 - TextUtils.indexOf("", "", 0, 0);
            char[] clockMethodChars = {};
            Object[] clockMethodResult = new Object[1];
            decodeChars(clockMethodKey, clockMethodChars, clockMethodResult);
            String clockMethodName = (String) clockMethodResult[0];
            // Both are assigned before the first stamp read on every path. The third check reuses
            // them, because its stamp field has the same name as the first check's.
            byte stampNameOffset;
            byte stampNameLength;
            Object[] firstState;
            firstLoaded:
            {
                refreshFirst:
                {
                    try {
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        float minVolume = AudioTrack.getMinVolume();
                        // The resolver arguments here are 61, 0 and 3. Both platform values are
                        // 0.0, so their signums are 0, and normalizeMetaState(0) is 0.
                        Class holderClass = (Class) ClassResolver.resolve((decDegrees > 0.0 ? 1
                                : decDegrees == 0.0 ? 0 : -1) + 61,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                KeyEvent.normalizeMetaState(0) + 3);
                        byte seed = (byte) encodedStringTable[55];
                        stampNameOffset = (byte) 81;
                        stampNameLength = (byte) 29;
                        // With length key 29, decryptName builds a five-character name. It starts
                        // from encodedStringTable[55] + 65 and uses the deltas at indices 86 to
                        // 89.
                        long stamp = holderClass.getField(decryptName(seed, stampNameOffset, stampNameLength)).getLong(null);
                        if (stamp == -1L) {
                            break refreshFirst;
                        }
                        // The first state goes stale 2014 clock units after its stamp. An unset
                        // stamp of -1 is handled just above.
                        if (stamp + 2014L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break refreshFirst;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassResolver.resolve(61 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (-1 - TextUtils.lastIndexOf("", '0')), TextUtils.getCapsMode("", 0, 0) + 3);
                    byte[] table = encodedStringTable;
                    byte seed = (byte) table[17];
                    // These decryptName arguments also name the method called on the verifier
                    // below, and the fourth check's stamp field and factory method.
                    firstState = (Object[]) holderClass.getField(decryptName(seed, (byte) (seed | 0x55), (byte) table[5])).get(null);
                    break firstLoaded;
                }
                // Rebuild of the first state. An object of a resolved class is created with its
                // no-argument constructor and passed to a static method whose int result becomes
                // the expected value.
                Object verifier;
                try {
                    int verifierKey = (ViewConfiguration.getLongPressTimeout() >> 16) + 138;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    verifier = ((Class) ClassResolver.resolve(verifierKey,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            TextUtils.indexOf("", "") + 8)).getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] verifyArgs = {verifier};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class checkerClass = (Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 60,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            3 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    byte seed = (byte) encodedStringTable[17];
                    // The method is looked up with one parameter, whose type is another class from
                    // ClassResolver.
                    expectedValue = (Integer) checkerClass.getMethod(decryptName(seed, (byte) (seed | 0x55), (byte) encodedStringTable[5]),
                            (Class) ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777280,
                            (char) Gravity.getAbsoluteGravity(0, 0), KeyEvent.keyCodeFromString("") + 32))
                            .invoke(null, verifyArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The rebuilt state pairs an actual value of 0 with the returned expected value.
                // The comparison below therefore fails whenever that method returned anything
                // other than 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = expectedValue;
                int holderKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 61;
                char holderChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class holderClass = (Class) ClassResolver.resolve(holderKey, holderChar,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 3);
                byte[] table = encodedStringTable;
                byte seed = (byte) table[17];
                // The state is stored before the stamp. If reading the clock fails, the stale
                // stamp remains and the next onCreate rebuilds again.
                holderClass.getField(decryptName(seed, (byte) (seed | 0x55), (byte) table[5])).set(null, firstState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                int stampHolderKey = 60 - MotionEvent.axisFromString("");
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ClassResolver.resolve(stampHolderKey,
                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        ImageFormat.getBitsPerPixel(0) + 4))
                        .getField(decryptName((byte) encodedStringTable[55], stampNameOffset, stampNameLength)).set(null, stamp);
            }
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            // On a mismatch, a MismatchReport is created from the actual value, the expected value
            // and 4096.
            if (firstActual != firstExpected) {
                new MismatchReport(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show();
            }
            // Breaking out of secondCheck when no Context is found skips only this check. The
            // third and fifth checks work the same way.
            secondCheck:
            {
                Object[] secondState;
                secondLoaded:
                {
                    refreshSecond:
                    {
                        try {
                            float length = PointF.length(0.0F, 0.0F);
                            // In the second, third and fourth checks, every ClassResolver call
                            // evaluates to 96, 0 and 18. For example, PointF.length(0, 0) is 0.0
                            // and View.combineMeasuredStates(0, 0) is 0.
                            Class holderClass = (Class) ClassResolver.resolve(96
                                    - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) TextUtils.getOffsetBefore("", 0), 18 - View.combineMeasuredStates(0, 0));
                            byte seed = (byte) encodedStringTable[42];
                            // The stamp field name comes from entries 42 and 11. The second state
                            // goes stale after 1943 clock units.
                            long stamp = holderClass.getField(decryptName(seed, (byte) (seed | 0x36), (byte) encodedStringTable[11])).getLong(null);
                            if (stamp == -1L) {
                                break refreshSecond;
                            }
                            if (stamp + 1943L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break refreshSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int holderKey = 96 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        char holderChar = (char) Color.alpha(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) ClassResolver.resolve(holderKey, holderChar,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18);
                        byte[] table = encodedStringTable;
                        // The cached second state is named from entries 35, 30 and 43. The fifth
                        // check uses the same name for its stamp field.
                        secondState = (Object[]) holderClass.getField(decryptName((byte) (table[35] + 1), (byte) table[30], (byte) table[43])).get(null);
                        break secondLoaded;
                    }
                    // On a running device the keys evaluate to 20101 and 20393. The third and
                    // fifth checks compute the same pair for their Context lookups.
                    int contextClassKey = 20101 - Color.green(0);
                    char[] contextClassChars = {};
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassKey, contextClassChars, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodKey = TextUtils.indexOf("", '0', 0, 0) + 20394;
                    char[] contextMethodChars = {};
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodKey, contextMethodChars, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context this check is skipped entirely. Nothing is compared, and
                    // the cached state and stamp stay as they were.
                    if (context == null) {
                        break secondCheck;
                    }
                    // This owner lookup passes this to a reflected static method. It is repeated
                    // unchanged in the third, fourth and fifth checks. The method name reads its
                    // deltas from index 26, which is offset 21 plus 5.
                    int ownerValue;
                    try {
                        Object[] ownerArgs = {this};
                        byte classLengthKey = (byte) encryptedBytes[9];
                        byte classSeed = (byte) -encryptedBytes[32];
                        Object[] ownerClassResult = new Object[1];
                        decodeWithSeed(classLengthKey, classSeed, (byte) (classSeed << 2), ownerClassResult);
                        Class<?> ownerClass = Class.forName((String) ownerClassResult[0]);
                        byte methodLengthKey = (byte) encryptedBytes[9];
                        byte methodSeed = (byte) (encryptedBytes[30] + 1);
                        Object[] ownerMethodResult = new Object[1];
                        decodeWithSeed(methodLengthKey, methodSeed, 21, ownerMethodResult);
                        ownerValue = ((Integer) ownerClass.getMethod((String) ownerMethodResult[0], Object.class).invoke(null, ownerArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The factory takes the Context and the owner value. Its method name repeats
                    // the stamp field's decryptName arguments, so both are the same string.
                    try {
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = ownerValue;
                        stateArgs[0] = context;
                        int factoryKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 96;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class factoryClass = (Class) ClassResolver.resolve(factoryKey,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                19 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        byte seed = (byte) encodedStringTable[42];
                        secondState = (Object[]) factoryClass.getMethod(decryptName(seed, (byte) (seed | 0x36), (byte) encodedStringTable[11]), Context.class,
                                int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holderClass = (Class) ClassResolver.resolve(Color.green(0) + 96,
                            (char) Drawable.resolveOpacity(0, 0), View.getDefaultSize(0, 0) + 18);
                    byte[] table = encodedStringTable;
                    // The state is written first and the stamp second, the same order as the first
                    // check.
                    holderClass.getField(decryptName((byte) (table[35] + 1), (byte) table[30], (byte) table[43])).set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampHolderClass = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 97,
                            (char) (AndroidCharacter.getMirror('0') - 48), 18 - Gravity.getAbsoluteGravity(0, 0));
                    byte[] stampTable = encodedStringTable;
                    byte seed = (byte) stampTable[42];
                    stampHolderClass.getField(decryptName(seed, (byte) (seed | 0x36), (byte) stampTable[11])).set(null, stamp);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new MismatchReport(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // The third check shares the first check's stamp name but reads it from the 96, 0, 18
            // class. It goes stale after 1903 clock units.
            thirdCheck:
            {
                Object[] thirdState;
                thirdLoaded:
                {
                    refreshThird:
                    {
                        try {
                            int holderKey = 96 - Color.red(0);
                            char holderChar = (char) TextUtils.getTrimmedLength("");
                            float maxVolume = AudioTrack.getMaxVolume();
                            long stamp = ((Class) ClassResolver.resolve(holderKey, holderChar,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17))
                                    .getField(decryptName((byte) encodedStringTable[55], stampNameOffset, stampNameLength)).getLong(null);
                            if (stamp == -1L) {
                                break refreshThird;
                            }
                            if (stamp + 1903L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break refreshThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ClassResolver.resolve(96 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.getTrimmedLength("") + 18);
                        byte offset = (byte) encodedStringTable[40];
                        // The third state's name comes from the fixed seed 49 and entry 40. The
                        // fifth check uses the same name for its own state field.
                        thirdState = (Object[]) holderClass.getField(decryptName((byte) 49, offset, (byte) (offset & 0x1e))).get(null);
                        break thirdLoaded;
                    }
                    int contextClassKey = 20101 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char[] contextClassChars = {};
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassKey, contextClassChars, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodKey = 20393 - (android.os.Process.myPid() >> 22);
                    char[] contextMethodChars = {};
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodKey, contextMethodChars, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int ownerValue;
                    try {
                        Object[] ownerArgs = {this};
                        byte classLengthKey = (byte) encryptedBytes[9];
                        byte classSeed = (byte) -encryptedBytes[32];
                        Object[] ownerClassResult = new Object[1];
                        decodeWithSeed(classLengthKey, classSeed, (byte) (classSeed << 2), ownerClassResult);
                        Class<?> ownerClass = Class.forName((String) ownerClassResult[0]);
                        byte methodLengthKey = (byte) encryptedBytes[9];
                        byte methodSeed = (byte) (encryptedBytes[30] + 1);
                        Object[] ownerMethodResult = new Object[1];
                        decodeWithSeed(methodLengthKey, methodSeed, 21, ownerMethodResult);
                        ownerValue = ((Integer) ownerClass.getMethod((String) ownerMethodResult[0], Object.class).invoke(null, ownerArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Here the factory method name is the stamp name again, this time the one
                    // built from stampNameOffset and stampNameLength.
                    try {
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = ownerValue;
                        stateArgs[0] = context;
                        int factoryKey = 96 - TextUtils.getTrimmedLength("");
                        char factoryChar = (char) View.combineMeasuredStates(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        thirdState = (Object[]) ((Class) ClassResolver.resolve(factoryKey, factoryChar,
                                19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                .getMethod(decryptName((byte) encodedStringTable[55], stampNameOffset, stampNameLength), Context.class, int.class)
                                .invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class holderClass = (Class) ClassResolver.resolve(97
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16), ImageFormat.getBitsPerPixel(0) + 19);
                    byte offset = (byte) encodedStringTable[40];
                    holderClass.getField(decryptName((byte) 49, offset, (byte) (offset & 0x1e))).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    int stampHolderKey = KeyEvent.normalizeMetaState(0) + 96;
                    float length = PointF.length(0.0F, 0.0F);
                    ((Class) ClassResolver.resolve(stampHolderKey, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            18 - View.MeasureSpec.getMode(0)))
                            .getField(decryptName((byte) encodedStringTable[55], stampNameOffset, stampNameLength)).set(null, stamp);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    new MismatchReport(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // The fourth check has no Context step and no way to skip it. Its factory takes only
            // the owner value, and a mismatch always throws.
            Object[] fourthState;
            fourthLoaded:
            {
                refreshFourth:
                {
                    try {
                        // The stamp name repeats the first check's state name. The fourth state
                        // goes stale after 2012 clock units.
                        Class holderClass = (Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode() >> 16) + 96,
                                (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                ExpandableListView.getPackedPositionType(0L) + 18);
                        byte seed = (byte) encodedStringTable[17];
                        long stamp = holderClass.getField(decryptName(seed, (byte) (seed | 0x55), (byte) encodedStringTable[5])).getLong(null);
                        if (stamp == -1L) {
                            break refreshFourth;
                        }
                        if (stamp + 2012L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break refreshFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassResolver.resolve(96 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) View.resolveSizeAndState(0, 0, 0), 18 - TextUtils.getOffsetAfter("", 0));
                    byte[] table = encodedStringTable;
                    byte seed = (byte) table[17];
                    fourthState = (Object[]) holderClass.getField(decryptName(seed, (byte) (seed | 0x1d), (byte) table[17])).get(null);
                    break fourthLoaded;
                }
                // A failure in the owner lookup or the factory propagates out of onCreate, because
                // this check has no early exit.
                int ownerValue;
                try {
                    Object[] ownerArgs = {this};
                    byte classLengthKey = (byte) encryptedBytes[9];
                    byte classSeed = (byte) -encryptedBytes[32];
                    Object[] ownerClassResult = new Object[1];
                    decodeWithSeed(classLengthKey, classSeed, (byte) (classSeed << 2), ownerClassResult);
                    Class<?> ownerClass = Class.forName((String) ownerClassResult[0]);
                    byte methodLengthKey = (byte) encryptedBytes[9];
                    byte methodSeed = (byte) (encryptedBytes[30] + 1);
                    Object[] ownerMethodResult = new Object[1];
                    decodeWithSeed(methodLengthKey, methodSeed, 21, ownerMethodResult);
                    ownerValue = ((Integer) ownerClass.getMethod((String) ownerMethodResult[0], Object.class).invoke(null, ownerArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {ownerValue};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class factoryClass = (Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 96,
                            (char) ExpandableListView.getPackedPositionGroup(0L), 18 - Color.green(0));
                    byte seed = (byte) encodedStringTable[17];
                    fourthState = (Object[]) factoryClass.getMethod(decryptName(seed, (byte) (seed | 0x55), (byte) encodedStringTable[5]), int.class)
                            .invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class holderClass = (Class) ClassResolver.resolve(97
                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 18 - Color.argb(0, 0, 0, 0));
                byte[] table = encodedStringTable;
                byte seed = (byte) table[17];
                holderClass.getField(decryptName(seed, (byte) (seed | 0x1d), (byte) table[17])).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                Class stampHolderClass = (Class) ClassResolver.resolve(96 - TextUtils.getTrimmedLength(""),
                        (char) TextUtils.getTrimmedLength(""), 18 - TextUtils.getOffsetAfter("", 0));
                byte[] stampTable = encodedStringTable;
                byte stampSeed = (byte) stampTable[17];
                stampHolderClass.getField(decryptName(stampSeed, (byte) (stampSeed | 0x55), (byte) stampTable[5])).set(null, stamp);
            }
            // On a mismatch, fourthState[2] is read as a String, and the RuntimeException carries
            // the actual value as its message.
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthState[2]);
                throw new RuntimeException(String.valueOf(fourthActual));
            }
            // The fifth check resolves the 114, 0, 24 class and uses a threshold of 2008. Its
            // stamp name matches the second check's state name, and its state name matches the
            // third check's.
            fifthCheck:
            {
                Object[] fifthState;
                fifthLoaded:
                {
                    refreshFifth:
                    {
                        try {
                            long stamp = ((Class) ClassResolver.resolve(113 - TextUtils.indexOf("", '0'),
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    View.combineMeasuredStates(0, 0) + 24))
                                    .getField(decryptName((byte) (encodedStringTable[35] + 1), (byte) encodedStringTable[30], (byte) encodedStringTable[43])).getLong(null);
                            if (stamp == -1L) {
                                break refreshFifth;
                            }
                            if (stamp + 2008L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break refreshFifth;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ClassResolver.resolve(114 - View.getDefaultSize(0, 0),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), Color.green(0) + 24);
                        byte offset = (byte) encodedStringTable[40];
                        fifthState = (Object[]) holderClass.getField(decryptName((byte) 49, offset, (byte) (offset & 0x1e))).get(null);
                        break fifthLoaded;
                    }
                    int contextClassKey = TextUtils.lastIndexOf("", '0') + 20102;
                    char[] contextClassChars = {};
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassKey, contextClassChars, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextMethodKey = 20394 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    char[] contextMethodChars = {};
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodKey, contextMethodChars, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int ownerValue;
                    try {
                        Object[] ownerArgs = {this};
                        byte classLengthKey = (byte) encryptedBytes[9];
                        byte classSeed = (byte) -encryptedBytes[32];
                        Object[] ownerClassResult = new Object[1];
                        decodeWithSeed(classLengthKey, classSeed, (byte) (classSeed << 2), ownerClassResult);
                        Class<?> ownerClass = Class.forName((String) ownerClassResult[0]);
                        byte methodLengthKey = (byte) encryptedBytes[9];
                        byte methodSeed = (byte) (encryptedBytes[30] + 1);
                        Object[] ownerMethodResult = new Object[1];
                        decodeWithSeed(methodLengthKey, methodSeed, 21, ownerMethodResult);
                        ownerValue = ((Integer) ownerClass.getMethod((String) ownerMethodResult[0], Object.class).invoke(null, ownerArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // As in the dialog's click listener, the factory takes the Context, the owner
                    // value and the constant 4. Its class and method names come from
                    // decryptSignature, and its first parameter type from decodeWithSeed.
                    try {
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = ownerValue;
                        stateArgs[0] = context;
                        byte classLengthKey = (byte) -stringTable[12];
                        byte classSeed = (byte) classLengthKey;
                        Class<?> factoryClass = Class.forName(decryptSignature(classLengthKey, classSeed, (byte) (classSeed - 1)));
                        byte methodLengthKey = (byte) (stringTable[12] + 1);
                        String factoryMethodName = decryptSignature(methodLengthKey, (byte) methodLengthKey, (byte) -stringTable[12]);
                        Class[] parameterTypes = new Class[3];
                        byte typeLengthKey = (byte) encryptedBytes[25];
                        byte typeOffset = (byte) encryptedBytes[7];
                        Object[] typeNameResult = new Object[1];
                        decodeWithSeed(typeLengthKey, (byte) typeLengthKey, typeOffset, typeNameResult);
                        parameterTypes[0] = Class.forName((String) typeNameResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthState = (Object[]) factoryClass.getMethod(factoryMethodName, parameterTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderKey = (android.os.Process.myTid() >> 22) + 114;
                    char holderChar = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holderClass = (Class) ClassResolver.resolve(holderKey, holderChar,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24);
                    byte offset = (byte) encodedStringTable[40];
                    holderClass.getField(decryptName((byte) 49, offset, (byte) (offset & 0x1e))).set(null, fifthState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    int stampHolderKey = TextUtils.getCapsMode("", 0, 0) + 114;
                    long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class stampHolderClass = (Class) ClassResolver.resolve(stampHolderKey,
                            (char) (1 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)),
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 23);
                    byte[] table = encodedStringTable;
                    stampHolderClass.getField(decryptName((byte) (table[35] + 1), (byte) table[30], (byte) table[43])).set(null, stamp);
                }
                int fifthExpected = ((int[]) fifthState[1])[0];
                int fifthActual = ((int[]) fifthState[0])[0];
                // On a mismatch, the state goes to read and then to RemoteActionCompatParcelizer
                // on one resolved class, and their results are only collected locally.
                if (fifthActual != fifthExpected) {
                    List<Object> results = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] readArgs = {fifthState};
                        int readerKey = 1187 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float length = PointF.length(0.0F, 0.0F);
                        firstResult = ((Class) ClassResolver.resolve(readerKey,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16057),
                                48 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))).getMethod("read", Object[].class)
                                .invoke(null, readArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] readArgs = {fifthState};
                        secondResult = ((Class) ClassResolver.resolve(1187 - View.resolveSizeAndState(0, 0, 0),
                                (char) (Color.green(0) + 16058), TextUtils.indexOf("", '0', 0, 0) + 49))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, readArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondResult);
                    int[] values = new int[fifthActual];
                    int lastIndex = fifthActual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show();
                }
            }
            }
            // The fragment's own onCreate runs only after the checks, so an exception thrown by
            // any check aborts creation before it.
            super.onCreate(savedInstanceState);
            // setStyle must come before the dialog is built, because onCreateDialog passes
            // getTheme(), which returns the theme set here.
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);

            if (getArguments() != null) {
                // This replaces the default list with the one stored under LEGAL_REQUIREMENTS_ARG.
                legalRequirements = (ArrayList<LegalRequirement>) getArguments().getSerializable(LEGAL_REQUIREMENTS_ARG);
            }
            // Non-cancelable, so touching outside does not close the dialog. Back is handled by
            // the Dialog subclass below, which dismisses directly.
            setCancelable(false);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Overriding onBackPressed bypasses Dialog's cancelable test, so back still closes the
        // dialog despite setCancelable(false). It does not notify the listener or store any ids.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                EventPolicyDialog.this.dismiss();
            }
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Order matters here. The policy layout must exist before the bottom bar is added to it.
        // initListeners must run after initBottomBar, which finds both buttons.
        final View view = inflater.inflate(2131624052, container, false);
        createPrireRoPolicyViewIfNecessary();

        // The cast requires policy_container to be a ScrollView. ScrollView takes a single child,
        // so all content goes into prireRoPolicyLayout first.
        final ViewGroup prireRoPolicyContainer = (ScrollView) view.findViewById(R.id.policy_container);
        prireRoPolicyLayout.addView(initBottomBar());
        prireRoPolicyContainer.addView(prireRoPolicyLayout);
        initListeners();

        return view;
    }

    private void initListeners() {
        // Cancel dismisses without storing ids or calling the listener.
        cancelButton.setOnClickListener(view -> {
            dismiss();
        });

        // OK goes through the listener class, which runs its own check before calling
        // handleOkClick.
        okButton.setOnClickListener(new EventPolicyDialog$$ExternalSyntheticLambda3(this));
    }

    /**
     * Package-private so the click listener in this package can call it. Acceptance is checked
     * again here rather than relying on the button's enabled state. An empty list counts as fully
     * accepted, which stores an empty set.
     */
    void handleOkClick(View view) {
        if (areAllPrireRoPolicesAccepted()) {
            storeEventLegalRequirementsAcceptedIds();
            // The ids are stored before the listener is told and before the dialog is dismissed.
            if (policyDialogListener != null) policyDialogListener.onAllPoliciesAccepted();
            dismiss();
        } else {
            final Toast toast = Toast.makeText(getActivity(), trHelper.translate("login.legal_requirements.error"), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Only accepted requirements are added, and the HashSet keeps each id once, even when several
     * requirements share it.
     */
    private void storeEventLegalRequirementsAcceptedIds() {
        final HashSet<String> requirementsIds = new HashSet<>();
        for (final LegalRequirement requirement : legalRequirements) {
            if (requirement.isAccepted) requirementsIds.add(requirement.id);
        }
        DatadogUserInfoProvider.INSTANCE.legalRequirementsManager().storeEventLegalRequirementsAcceptedIds(requirementsIds);
    }

    /**
     * The cast requires the hosting activity to be a PrireRoActivity. The created policy view must
     * be a LinearLayout so the bottom bar can be appended to it.
     */
    private void createPrireRoPolicyViewIfNecessary() {
        if (hasPrireRoPolicies()) {
            final PrireRoPolicyCreator prireRoPolicyCreator = new PrireRoPolicyCreator((PrireRoActivity) getActivity(), this);
            prireRoPolicyLayout = (LinearLayout) prireRoPolicyCreator.createPrireRoPolicyView(legalRequirements);
        } else {
            // No policies: an empty layout still holds the bottom bar
            prireRoPolicyLayout = new LinearLayout(getActivity());
        }
    }

    private View initBottomBar() {

        // Inflated without a parent. The bar's layout parameters come from prireRoPolicyLayout
        // when it is added there.
        final View bottomBar = getLayoutInflater().inflate(2131624053, null);
        cancelButton = (Button) bottomBar.findViewById(R.id.cancel_button);
        cancelButton.setText(trHelper.translate("general.cancel"));
        okButton = (Button) bottomBar.findViewById(R.id.ok_button);
        return bottomBar;
    }

    private boolean hasPrireRoPolicies() {
        // A null list and an empty list both count as having no policies.
        return legalRequirements != null && legalRequirements.size() > 0;
    }

    @Override
    public void onPolicyCheckBoxClicked() {
        enableOkButtonWhenAllRequirementsAreChecked();
    }

    /**
     * Runs on each checkbox click. It relies on okButton having been set by onCreateView.
     */
    private void enableOkButtonWhenAllRequirementsAreChecked() {
        if (areAllPrireRoPolicesAccepted()) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    /**
     * Starts as true, so an empty list counts as all accepted. The first unaccepted requirement
     * sets it to false, after which the continue is never taken and the result stays false.
     */
    private boolean areAllPrireRoPolicesAccepted() {
        boolean allPoliciesAccepted = true;
        for (final LegalRequirement legalRequirement : legalRequirements) {
            if (legalRequirement.isAccepted && allPoliciesAccepted) continue;
            allPoliciesAccepted = false;
        }
        return allPoliciesAccepted;
    }

    @Override
    public String getViewName() {
        return "policy-dialog";
    }

    /**
     * The listener is cleared before the view is torn down. Nothing in this class sets it again
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        setPolicyDialogListener(null);
        super.onDestroyView();
    }

    /**
     * XORs each char with index * key and the combined constant. The char cast keeps the low 16
     * bits. Empty input gives an empty String.
     */
    private static void decodeChars(int key, char[] chars, Object[] result) {
        DecodeState info = new DecodeState();
        info.key = key;
        long[] decoded = new long[chars.length];
        for (info.index = 0; info.index < chars.length; info.index++) {
            // Multiplication binds tighter than XOR, so index 0 contributes nothing. The first
            // char is changed only by the combined constant.
            decoded[info.index] = (long) chars[info.index] ^ (long) info.index * info.key ^ (xorKey ^ 0x191a66bcded5f4e3L);
        }
        char[] resultChars = new char[decoded.length];
        for (info.index = 0; info.index < chars.length; info.index++) {
            resultChars[info.index] = (char) decoded[info.index];
        }
        result[0] = new String(resultChars);
    }

    /**
     * Builds 34 - lengthKey bytes. The first is seed + 65, and each later byte subtracts the next
     * delta plus 1. The first delta read is at offset + 5, because tableIndex is advanced before
     * use. Example: lengthKey 29 and offset 81 give five bytes from the deltas at 86 to 89. A
     * lengthKey of 34 or more throws.
     */
    private static String decryptName(byte seed, byte offset, int lengthKey) {
        int tableIndex = offset + 4;
        byte[] table = encodedStringTable;
        int length = 34 - lengthKey;
        int current = seed + 65;
        byte[] result = new byte[length];
        int position = 0;
        if (table == null) {
            current = tableIndex + -length - 1;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) current;
            // The loop ends right after writing the last byte. A one-byte name therefore never
            // reads the table.
            if (next == length) {
                return new String(result, 0);
            }
            tableIndex++;
            current = current + -table[tableIndex] - 1;
            position = next;
        }
    }

    /**
     * Builds lengthKey * 66 + 4 bytes. It starts at 114 - 15 * seed and adds each delta instead of
     * subtracting it, beginning at index 7 - 3 * offsetKey. Example: a lengthKey of 0 gives four
     * bytes, and -1 gives a negative size and throws.
     */
    private static String decryptSignature(short lengthKey, short seed, int offsetKey) {
        int tableIndex = 6 - offsetKey * 3;
        int current = 114 - seed * 15;
        int length = lengthKey * 66 + 4;
        byte[] table = stringTable;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            current = last + tableIndex;
        }
        while (true) {
            result[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            tableIndex++;
            byte delta = table[tableIndex];
            position = next;
            current += delta;
        }
    }

    /**
     * Builds 23 - 7 * lengthKey bytes. It starts at seed + 97 and subtracts each delta plus 4,
     * beginning at offset + 5. Example: the owner method name passes offset 21, so it reads from
     * index 26. A lengthKey of 4 or more gives a negative size and throws.
     */
    private static void decodeWithSeed(int lengthKey, short seed, int offset, Object[] result) {
        int current = seed + 97;
        int tableIndex = offset + 4;
        int length = 23 - lengthKey * 7;
        byte[] xorData = encryptedBytes;
        byte[] decoded = new byte[length];
        int position = -1;
        int last = length - 1;
        if (xorData == null) {
            current = last - current - 4;
        }
        while (true) {
            position++;
            tableIndex++;
            decoded[position] = (byte) current;
            if (position == last) {
                result[0] = new String(decoded, 0);
                return;
            }
            current = current - xorData[tableIndex] - 4;
        }
    }

    /**
     * Rethrows any Throwable unchanged without a throws clause. It never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Called once from handleOkClick, after the accepted ids are stored and before the dialog is
     * dismissed.
     */
    public interface PolicyDialogListener {
        void onAllPoliciesAccepted();
    }
}
