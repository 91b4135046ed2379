/*
 * Shows a list of expandable filter groups whose child choices the user can toggle, then hands the
 * edited FiltersDocument back to the screen below it in the navigation stack. filterArgs packs the
 * document into the arguments, and onCreateView reads it back to seed a FiltersAdapter. The
 * child-click listener changes the adapter's selectedChoices according to its choice mode. Both
 * the Done and Clear all menu items end in saveFiltersAndPopBack, which writes those choices into
 * the document and stores it on the previous back-stack entry. Before any of this, onCreate runs
 * five reflective state checks whose class, method and field names come from the static decode
 * helpers. decodeStringA depends on initKeys having set the xor keys in the static initializer.
 */
package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.utils.analytics.events.FilterEvent;
import com.prirero.sisii16.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import common.BaseArrayMap;
import common.CipherState;
import common.ClassTable;
import o.ErrorLogger;
import shared.EventTracker;
import common.FiltersAdapter;
import common.FiltersViewHolder;
import androidx.fragment.app.FragmentActivity;
import o.IntegrityReport;
import androidx.navigation.NavController;
import androidx.lifecycle.SavedStateHandle;
import o.TranslationProvider;

/**
 * A toolbar fragment that shares its adapter, its document and the modified flag across
 * onCreateView, the menu listeners and the save path. The menu actions therefore assume
 * onCreateView has already built filtersAdapter and view.
 */
public class FilterFragment extends CoreFragment {

    public static final int keyLimit = 180;
    private final static String TAG = "FilterFragment";

    /**
     * The three xor keys are set only by initKeys. decodeStringA folds each of them with the same
     * long mask and xors the result into every output char.
     */
    private static char xorCharKey;
    private static long xorLongKey;
    private static int xorIntKey;

    /**
     * This table is read only by decodeStringC. Its entries also provide the start, length and
     * index arguments of the decodeStringC calls in onCreate.
     */
    public static final byte[] encryptedBytesA = {};
    /**
     * Passed as the length argument of decodeStringC, which sizes its output as 34 - length; with
     * 3 that gives a 31-byte name.
     */
    public static final int offsetB = 3;
    /**
     * Read only by decodeStringF, and some of its entries become that method's own arguments.
     */
    public static final byte[] encryptedBytesD = {};
    public static final int offsetE = 9;
    /**
     * Read by decodeStringB, and its entries also supply the index, length and start values passed
     * to decodeStringB and to the parameter-type lookup in the fifth check.
     */
    private static byte[] encryptedBytesM = {};

    static {
        // Runs once when the class loads, so the xor keys are in place before any onCreate call
        // reaches decodeStringA.
        initKeys();
    }

    /**
     * Created in onCreateView. The child-click listener, both menu items and saveFiltersAndPopBack
     * all read its selectedChoices map.
     */
    private FiltersAdapter filtersAdapter;
    /**
     * Comes from the arguments and may be null. In that case saveFiltersAndPopBack pops without
     * handing anything back.
     */
    private FiltersDocument filtersDoc;
    /**
     * Set to true on every child click, including one that only clears the choices, and reported
     * through FilterEvent when the user saves.
     */
    private boolean isAFilterModified;

    // UI references
    FiltersViewHolder view;

    /**
     * The filtering fragment id is always stored. The document is stored only when it is non-null,
     * so getFiltersDoc returns null for a Bundle built with a null document.
     */
    public static Bundle filterArgs(String filteringFragmentId, FiltersDocument currentFiltersWithChoices){
        Bundle bundle = new Bundle();
        bundle.putString("nav_fragment_under_filtering_id", filteringFragmentId);
        if(currentFiltersWithChoices != null){
            bundle.putSerializable("doc_of_filters_with_choices", currentFiltersWithChoices);
        }
        return bundle;
    }

    /**
     * Every path that completes normally ends with super.onCreate followed by hasToolbar = true.
     * Each Throwable from the checks is rethrown unchanged through sneakyThrow rather than being
     * wrapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Integrity checks that run before the fragment is created.
        if (ClassTable.resolve(0, (char) 0, 0) == null) { // their classes and tables are gone: passed by
            super.onCreate(savedInstanceState);
            hasToolbar = true;
            return;
        }
        // Reflection throws checked exceptions, and the unwrapped causes below are rethrown as
        // Throwable. This outer try lets them leave onCreate through sneakyThrow.
        try {
            Object[] stampClassOut = new Object[1];
            // Decodes a class name and a method name. The checks invoke that no-argument static
            // method and treat its Long result as the current time when comparing it with stored
            // stamps.
            decodeStringA(TextUtils.indexOf("", '0', 0, 0) + 1, new char[]{},
                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), new char[]{}, new char[]{}, stampClassOut);
            String stampClassName = (String) stampClassOut[0];
            Object[] stampMethodOut = new Object[1];
            decodeStringA(1984978682 - TextUtils.getCapsMode("", 0, 0), new char[]{},
                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 17078), new char[]{}, new char[]{},
                    stampMethodOut);
            String stampMethodName = (String) stampMethodOut[0];
            // Assigned 81 inside the first check and reused later as the decodeStringC index for
            // the same stamp field in the first and third checks.
            byte stampIndex;
            Object[] firstState;
            // Each check uses the same pattern: read a stored stamp, and if it is -1 or too old,
            // fall out of the refresh label to recompute the state; otherwise read the cached
            // state and break past the refresh. For example, with the margin of 2038, a stamp of
            // 1000 is reused while the current time is 3038 or less, and it is refreshed at 3039.
            firstCheck: {
                firstRefresh: {
                    try {
                        Class stateClass = (Class) ClassTable.resolve(61
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                3 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        // The field name's start and length come from table entries, so both the
                        // stamp field and the state field are named only by decodeStringC.
                        byte nameStart = (byte) encryptedBytesA[55];
                        byte nameLength = (byte) (encryptedBytesA[0] - 1);
                        stampIndex = (byte) 81;
                        long stamp = stateClass.getField(decodeStringC(nameStart, nameLength, stampIndex)).getLong(null);
                        // A stamp of -1 marks state that has never been stored, so the refresh
                        // path runs.
                        if (stamp == -1L) {
                            break firstRefresh;
                        }
                        // Refreshes when the stamp plus this check's margin falls below the
                        // current time.
                        if (stamp + 2038L < ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName)
                                .invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh path: the cached Object[] state is read from a static field and
                    // compared below.
                    Class stateClass = (Class) ClassTable.resolve(61
                            - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) TextUtils.getTrimmedLength(""), Drawable.resolveOpacity(0, 0) + 3);
                    byte[] names = encryptedBytesA;
                    firstState = (Object[]) stateClass.getField(decodeStringC((byte) names[17], (byte) offsetB,
                            (byte) (names[2] - 1))).get(null);
                    break firstCheck;
                }
                // Refresh path: builds a checker through its no-argument constructor. An
                // InvocationTargetException is unwrapped with getCause so that the constructor's
                // own exception propagates.
                Object checker;
                try {
                    checker = ((Class) ClassTable.resolve((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 138,
                            (char) (-1 - MotionEvent.axisFromString("")),
                            8 - ExpandableListView.getPackedPositionGroup(0L))).getDeclaredConstructor((Class[]) null)
                            .newInstance((Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] args = {checker};
                    // The checksum is the Integer returned by a static method that takes the
                    // checker. Both the method's class and its parameter type are looked up
                    // through ClassTable.resolve.
                    checksum = (Integer) ((Class) ClassTable.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 61, (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3))
                            .getMethod(decodeStringC((byte) encryptedBytesA[17], (byte) offsetB,
                                    (byte) (encryptedBytesA[2] - 1)),
                                    (Class) ClassTable.resolve((ViewConfiguration.getScrollDefaultDelay() >> 16) + 64,
                                            (char) View.MeasureSpec.getMode(0),
                                            ExpandableListView.getPackedPositionType(0L) + 32))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state layout is [0] = int[1] baseline and [1] = int[1] checksum. Here the
                // baseline is fixed at 0, so the check passes only when the computed checksum is
                // 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = checksum;
                int classIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 61;
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class stateClass = (Class) ClassTable.resolve(classIndex,
                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        (KeyEvent.getMaxKeyCode() >> 16) + 3);
                byte[] names = encryptedBytesA;
                // Caches the new state in a static field, so a later onCreate within the margin
                // reads it instead of recomputing.
                stateClass.getField(decodeStringC((byte) names[17], (byte) offsetB, (byte) (names[2] - 1)))
                        .set(null, firstState);
                long now;
                try {
                    // The refresh time is read after the state is stored and becomes the new
                    // stamp.
                    now = ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                int holderIndex = 61 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char holderKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                Class stampHolder = (Class) ClassTable.resolve(holderIndex, holderKey,
                        4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte[] stampNames = encryptedBytesA;
                stampHolder.getField(decodeStringC((byte) stampNames[55], (byte) (stampNames[0] - 1), stampIndex))
                        .set(null, stampValue);
            }
            // Both the cached and the refreshed paths arrive here with firstState set, so the
            // comparison runs either way.
            int firstChecksum = ((int[]) firstState[1])[0];
            int firstBaseline = ((int[]) firstState[0])[0];
            if (firstBaseline != firstChecksum) {
                // Built only on a mismatch and given the baseline, the checksum and a code for
                // this check.
                new IntegrityReport(firstBaseline, firstChecksum, 4096);
                Toast.makeText(null, firstBaseline / ((firstBaseline - 1) * firstBaseline % 2), 0).show();
            }
            // The second check has a margin of 2013. Its refresh needs an application Context, and
            // when none is found the whole check, comparison included, is skipped.
            secondCheck: {
                Object[] secondState;
                secondRead: {
                    secondRefresh: {
                        try {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class stateClass = (Class) ClassTable.resolve(97
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    ExpandableListView.getPackedPositionGroup(0L) + 18);
                            byte nameStart = (byte) encryptedBytesA[42];
                            byte nameLength = (byte) encryptedBytesA[11];
                            long stamp = stateClass.getField(decodeStringC(nameStart, nameLength,
                                    (byte) (nameLength | 0x30))).getLong(null);
                            if (stamp == -1L) {
                                break secondRefresh;
                            }
                            if (stamp + 2013L < ((Long) Class.forName(stampClassName)
                                    .getDeclaredMethod(stampMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) ClassTable.resolve(95 - ExpandableListView.getPackedPositionChild(0L),
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                ExpandableListView.getPackedPositionGroup(0L) + 18);
                        byte[] names = encryptedBytesA;
                        secondState = (Object[]) stateClass.getField(decodeStringC((byte) (names[35] + 1),
                                (byte) names[43], (byte) names[30])).get(null);
                        break secondRead;
                    }
                    // Obtains a Context by invoking a static no-argument method on a decoded
                    // class.
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] providerClassOut = new Object[1];
                    decodeStringA(-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), new char[]{},
                            (char) (38511 - Gravity.getAbsoluteGravity(0, 0)), new char[]{}, new char[]{},
                            providerClassOut);
                    Class<?> providerClass = Class.forName((String) providerClassOut[0]);
                    Object[] providerMethodOut = new Object[1];
                    decodeStringA(ViewConfiguration.getMaximumFlingVelocity() >> 16, new char[]{},
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 58229), new char[]{},
                            new char[]{}, providerMethodOut);
                    Context context = (Context) providerClass.getMethod((String) providerMethodOut[0])
                            .invoke(null, (Object[]) null);
                    // A non-null result is narrowed to its application context. A null at either
                    // step leaves the second check with no state and skips it.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    // The identity is the int that a decoded static method taking an Object
                    // returns for this fragment. It is passed along with the context to build the
                    // state.
                    int identity;
                    try {
                        Object[] args = {this};
                        Object[] hashClassOut = new Object[1];
                        decodeStringB((short) 37, (byte) encryptedBytesM[25], (byte) encryptedBytesM[32],
                                hashClassOut);
                        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                        byte methodIndex = (byte) encryptedBytesM[35];
                        byte methodLength = (byte) encryptedBytesM[25];
                        Object[] hashMethodOut = new Object[1];
                        decodeStringB(methodIndex, methodLength, (byte) (methodLength | 8), hashMethodOut);
                        identity = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = identity;
                        args[0] = context;
                        // The refreshed state comes from a static method taking (Context, int)
                        // with the same field-name arguments as the stamp, so the stamp and the
                        // state producer share one decoded name.
                        Class stateClass = (Class) ClassTable.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6)
                                + 96, (char) (MotionEvent.axisFromString("") + 1), 18 - Color.alpha(0));
                        byte nameStart = (byte) encryptedBytesA[42];
                        byte nameLength = (byte) encryptedBytesA[11];
                        secondState = (Object[]) stateClass.getMethod(decodeStringC(nameStart, nameLength,
                                (byte) (nameLength | 0x30)), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateClass = (Class) ClassTable.resolve(96 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            18 - ExpandableListView.getPackedPositionGroup(0L));
                    byte[] names = encryptedBytesA;
                    // Stores the new state under the name used on the fresh path, so the next call
                    // within 2013 reads it back.
                    stateClass.getField(decodeStringC((byte) (names[35] + 1), (byte) names[43], (byte) names[30]))
                            .set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    Class stampHolder = (Class) ClassTable.resolve(ExpandableListView.getPackedPositionGroup(0L) + 96,
                            (char) View.resolveSizeAndState(0, 0, 0), 18 - TextUtils.indexOf("", "", 0, 0));
                    byte[] stampNames = encryptedBytesA;
                    byte nameStart = (byte) stampNames[42];
                    byte nameLength = (byte) stampNames[11];
                    stampHolder.getField(decodeStringC(nameStart, nameLength, (byte) (nameLength | 0x30)))
                            .set(null, stampValue);
                }
                // Index 1 holds the checksum and index 0 the baseline, the same layout as in the
                // first check.
                int secondChecksum = ((int[]) secondState[1])[0];
                int secondBaseline = ((int[]) secondState[0])[0];
                if (secondBaseline != secondChecksum) {
                    // Built only on a mismatch, with its own code for this check.
                    new IntegrityReport(secondBaseline, secondChecksum, 512);
                    Toast.makeText(null, secondBaseline + ((Integer) null).intValue(), 1).show();
                }
            }
            // The third check repeats the second with a margin of 2006. It reuses stampIndex, so
            // its stamp and its state-producing method share one decoded name.
            thirdCheck: {
                Object[] thirdState;
                thirdRead: {
                    thirdRefresh: {
                        try {
                            float length = PointF.length(0.0F, 0.0F);
                            int classIndex = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 96;
                            char classKey = (char) TextUtils.getOffsetBefore("", 0);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long stamp = ((Class) ClassTable.resolve(classIndex, classKey,
                                    18 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                    .getField(decodeStringC((byte) encryptedBytesA[55], (byte) (encryptedBytesA[0] - 1),
                                            stampIndex)).getLong(null);
                            if (stamp == -1L) {
                                break thirdRefresh;
                            }
                            if (stamp + 2006L < ((Long) Class.forName(stampClassName)
                                    .getDeclaredMethod(stampMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) ClassTable.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 96,
                                (char) Drawable.resolveOpacity(0, 0),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18);
                        byte[] names = encryptedBytesA;
                        // Unlike the others, the start argument here is the literal 49, with
                        // length and index taken from the table.
                        thirdState = (Object[]) stateClass.getField(decodeStringC((byte) 49, (byte) names[0],
                                (byte) names[40])).get(null);
                        break thirdRead;
                    }
                    Object[] providerClassOut = new Object[1];
                    decodeStringA(View.resolveSize(0, 0), new char[]{},
                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 38511), new char[]{}, new char[]{},
                            providerClassOut);
                    Class<?> providerClass = Class.forName((String) providerClassOut[0]);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] providerMethodOut = new Object[1];
                    decodeStringA(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), new char[]{},
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 58230), new char[]{}, new char[]{},
                            providerMethodOut);
                    Context context = (Context) providerClass.getMethod((String) providerMethodOut[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A missing context skips only the third check; onCreate carries on with the
                    // fourth.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int identity;
                    try {
                        Object[] args = {this};
                        Object[] hashClassOut = new Object[1];
                        decodeStringB((short) 37, (byte) encryptedBytesM[25], (byte) encryptedBytesM[32],
                                hashClassOut);
                        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                        byte methodIndex = (byte) encryptedBytesM[35];
                        byte methodLength = (byte) encryptedBytesM[25];
                        Object[] hashMethodOut = new Object[1];
                        decodeStringB(methodIndex, methodLength, (byte) (methodLength | 8), hashMethodOut);
                        identity = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = identity;
                        args[0] = context;
                        int classIndex = TextUtils.lastIndexOf("", '0', 0) + 97;
                        char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The state is produced from the context and the identity, as in the
                        // second check, but through a method named like the first check's stamp
                        // field.
                        thirdState = (Object[]) ((Class) ClassTable.resolve(classIndex, classKey,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 17))
                                .getMethod(decodeStringC((byte) encryptedBytesA[55], (byte) (encryptedBytesA[0] - 1),
                                        stampIndex), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classIndex = 96 - Color.green(0);
                    char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class stateClass = (Class) ClassTable.resolve(classIndex, classKey,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18);
                    byte[] names = encryptedBytesA;
                    // Caches the state under the field read on the fresh path, keyed by the
                    // literal start 49.
                    stateClass.getField(decodeStringC((byte) 49, (byte) names[0], (byte) names[40])).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class stampHolder = (Class) ClassTable.resolve(97
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) (android.os.Process.getGidForName("") + 1), 18 - Color.alpha(0));
                    byte[] stampNames = encryptedBytesA;
                    stampHolder.getField(decodeStringC((byte) stampNames[55], (byte) (stampNames[0] - 1), stampIndex))
                            .set(null, stampValue);
                }
                int thirdChecksum = ((int[]) thirdState[1])[0];
                int thirdBaseline = ((int[]) thirdState[0])[0];
                if (thirdBaseline != thirdChecksum) {
                    new IntegrityReport(thirdBaseline, thirdChecksum, 4);
                    Toast.makeText(null, thirdBaseline / ((thirdBaseline - 1) * thirdBaseline % 2), 0).show();
                }
            }
            // The fourth check has a margin of 1993. Its refresh needs no Context: the state comes
            // from a static method taking only the identity int.
            Object[] fourthState;
            fourthCheck: {
                fourthRefresh: {
                    try {
                        int classIndex = Color.argb(0, 0, 0, 0) + 96;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        long threadTimeAgain = SystemClock.currentThreadTimeMillis();
                        long stamp = ((Class) ClassTable.resolve(classIndex,
                                (char) (1
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                (threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1) + 17))
                                .getField(decodeStringC((byte) encryptedBytesA[17], (byte) offsetB,
                                        (byte) (encryptedBytesA[2] - 1))).getLong(null);
                        if (stamp == -1L) {
                            break fourthRefresh;
                        }
                        if (stamp + 1993L < ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName)
                                .invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class stateClass = (Class) ClassTable.resolve((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 95, (char) View.resolveSize(0, 0),
                            (android.os.Process.myTid() >> 22) + 18);
                    byte nameStart = (byte) encryptedBytesA[17];
                    // The same table entry serves as both the start and the length, and the index
                    // is that value ORed with 0x1d.
                    byte nameLength = (byte) nameStart;
                    fourthState = (Object[]) stateClass.getField(decodeStringC(nameStart, nameLength,
                            (byte) (nameLength | 0x1d))).get(null);
                    break fourthCheck;
                }
                int identity;
                try {
                    Object[] args = {this};
                    Object[] hashClassOut = new Object[1];
                    decodeStringB((short) 37, (byte) encryptedBytesM[25], (byte) encryptedBytesM[32], hashClassOut);
                    Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                    byte methodIndex = (byte) encryptedBytesM[35];
                    byte methodLength = (byte) encryptedBytesM[25];
                    Object[] hashMethodOut = new Object[1];
                    decodeStringB(methodIndex, methodLength, (byte) (methodLength | 8), hashMethodOut);
                    identity = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {identity};
                    fourthState = (Object[]) ((Class) ClassTable.resolve(96 - Color.blue(0),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getMethod(decodeStringC((byte) encryptedBytesA[17], (byte) offsetB,
                                    (byte) (encryptedBytesA[2] - 1)), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                Class stateClass = (Class) ClassTable.resolve(97 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (ViewConfiguration.getTapTimeout() >> 16) + 18);
                byte nameStart = (byte) encryptedBytesA[17];
                byte nameLength = (byte) nameStart;
                stateClass.getField(decodeStringC(nameStart, nameLength, (byte) (nameLength | 0x1d))).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                Class stampHolder = (Class) ClassTable.resolve(96 - Gravity.getAbsoluteGravity(0, 0),
                        (char) (TextUtils.lastIndexOf("", '0') + 1), (android.os.Process.myPid() >> 22) + 18);
                byte[] names = encryptedBytesA;
                stampHolder.getField(decodeStringC((byte) names[17], (byte) offsetB, (byte) (names[2] - 1)))
                        .set(null, stampValue);
            }
            // A mismatch here throws a RuntimeException whose message is the baseline, after
            // reading index 2 of the state as a String.
            int fourthChecksum = ((int[]) fourthState[1])[0];
            int fourthBaseline = ((int[]) fourthState[0])[0];
            if (fourthBaseline != fourthChecksum) {
                new ArrayList<>().add((String) fourthState[2]);
                throw new RuntimeException(String.valueOf(fourthBaseline));
            }
            // The fifth check has a margin of 2025. A missing Context ends onCreate early with the
            // normal creation and no comparison.
            Object[] fifthState;
            fifthCheck: {
                fifthRefresh: {
                    try {
                        int classIndex = 114 - View.resolveSize(0, 0);
                        char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long stamp = ((Class) ClassTable.resolve(classIndex, classKey,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24))
                                .getField(decodeStringC((byte) (encryptedBytesA[35] + 1), (byte) encryptedBytesA[43],
                                        (byte) encryptedBytesA[30])).getLong(null);
                        if (stamp == -1L) {
                            break fifthRefresh;
                        }
                        if (stamp + 2025L < ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName)
                                .invoke(null)).longValue()) {
                            break fifthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) ClassTable.resolve(113 - TextUtils.lastIndexOf("", '0', 0),
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                            24 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    byte[] names = encryptedBytesA;
                    fifthState = (Object[]) stateClass.getField(decodeStringC((byte) 49, (byte) names[0],
                            (byte) names[40])).get(null);
                    break fifthCheck;
                }
                Object[] providerClassOut = new Object[1];
                decodeStringA(Drawable.resolveOpacity(0, 0), new char[]{},
                        (char) (38511 - View.MeasureSpec.makeMeasureSpec(0, 0)), new char[]{}, new char[]{},
                        providerClassOut);
                Class<?> providerClass = Class.forName((String) providerClassOut[0]);
                Object[] providerMethodOut = new Object[1];
                decodeStringA(Drawable.resolveOpacity(0, 0), new char[]{},
                        (char) (TextUtils.getOffsetAfter("", 0) + 58229), new char[]{}, new char[]{},
                        providerMethodOut);
                Context context = (Context) providerClass.getMethod((String) providerMethodOut[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    super.onCreate(savedInstanceState);
                    hasToolbar = true;
                    return;
                }
                int identity;
                try {
                    Object[] args = {this};
                    Object[] hashClassOut = new Object[1];
                    decodeStringB((short) 37, (byte) encryptedBytesM[25], (byte) encryptedBytesM[32], hashClassOut);
                    Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                    byte methodIndex = (byte) encryptedBytesM[35];
                    byte methodLength = (byte) encryptedBytesM[25];
                    Object[] hashMethodOut = new Object[1];
                    decodeStringB(methodIndex, methodLength, (byte) (methodLength | 8), hashMethodOut);
                    identity = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The target method takes three parameters: an object of a type named by
                // decodeStringB, the identity, and the fixed value 4. The argument array is filled
                // in that order.
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identity;
                    args[0] = context;
                    byte targetLength = (byte) encryptedBytesD[57];
                    // Both the class name and the method name come from decodeStringF. The same
                    // two table entries are used in swapped roles for the two names.
                    Class<?> targetClass = Class.forName(decodeStringF(targetLength, (byte) targetLength,
                            (byte) -encryptedBytesD[47]));
                    byte methodLength = (byte) -encryptedBytesD[47];
                    String methodName = decodeStringF(methodLength, (byte) methodLength, (byte) encryptedBytesD[57]);
                    Class[] parameterTypes = new Class[3];
                    byte typeIndex = (byte) encryptedBytesM[25];
                    byte typeLength = (byte) encryptedBytesM[7];
                    byte typeStart = (byte) encryptedBytesM[25];
                    Object[] typeNameOut = new Object[1];
                    decodeStringB(typeIndex, typeLength, typeStart, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthState = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateClass = (Class) ClassTable.resolve(114 - TextUtils.getTrimmedLength(""),
                        (char) Color.green(0), View.resolveSizeAndState(0, 0, 0) + 24);
                byte[] names = encryptedBytesA;
                stateClass.getField(decodeStringC((byte) 49, (byte) names[0], (byte) names[40])).set(null, fifthState);
                long now;
                try {
                    now = ((Long) Class.forName(stampClassName).getDeclaredMethod(stampMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                int holderIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 115;
                long threadTime = SystemClock.currentThreadTimeMillis();
                Class stampHolder = (Class) ClassTable.resolve(holderIndex,
                        (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                        View.getDefaultSize(0, 0) + 24);
                byte[] stampNames = encryptedBytesA;
                stampHolder.getField(decodeStringC((byte) (stampNames[35] + 1), (byte) stampNames[43],
                        (byte) stampNames[30])).set(null, stampValue);
            }
            int fifthChecksum = ((int[]) fifthState[1])[0];
            int fifthBaseline = ((int[]) fifthState[0])[0];
            // On a mismatch, two static methods of a resolved class each take the whole state
            // array, and their results are collected into a list.
            if (fifthBaseline != fifthChecksum) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {fifthState};
                    first = ((Class) ClassTable.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6) + 1187,
                            (char) (16058 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            TextUtils.getOffsetAfter("", 0) + 48)).getMethod("read", Object[].class).invoke(null, args);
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
                    Object[] args = {fifthState};
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    second = ((Class) ClassTable.resolve((degrees > 0.0 ? 1
                            : degrees == 0.0 ? 0 : -1) + 1187,
                            (char) (16059 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            -16777168 - Color.rgb(0, 0, 0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                int[] markers = new int[fifthBaseline];
                int lastIndex = fifthBaseline - 1;
                markers[lastIndex] = 1;
                Toast.makeText(null, markers[fifthBaseline * lastIndex % 2 - 1], 1).show();
            }
            // Reached once all the checks have either passed or been skipped.
            super.onCreate(savedInstanceState);
            hasToolbar = true;
        } catch (Throwable thrown) {
            // Rethrows the Throwable exactly as caught, whether or not it is checked, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from encryptedBytesM into out[0].
    private static void decodeStringB(short index, byte length, int start, Object[] out) {
        // Reading starts four past the index, and the output length is length * 7 + 16; for
        // example, length 2 gives 30 bytes.
        int position = index + 4;
        byte[] source = encryptedBytesM;
        // The first byte is start + 97. Each later byte is the previous one plus a table byte
        // minus 4, so the table holds deltas; for example, 97 followed by a delta byte of 5 gives
        // 98.
        int value = start + 97;
        int size = length * 7 + 16;
        byte[] data = new byte[size];
        int i = -1;
        int last = size - 1;
        if (source == null) {
            i = -1;
            value = position++ + value - 4;
        }
        while (true) {
            i++;
            data[i] = (byte) value;
            if (i == last) {
                // Uses the String(byte[], hibyte) constructor with hibyte 0, so each byte becomes
                // the char with that low byte and a zero high byte.
                out[0] = new String(data, 0);
                return;
            }
            byte step = source[position];
            position++;
            value = value + step - 4;
        }
    }

    // Decodes a string from encryptedBytesD.
    private static String decodeStringF(byte length, short index, int start) {
        // Output size is 60 - length * 32; for example, length 1 gives 28 bytes. The first byte is
        // start * 17 + 82, and reading begins at 31 - index * 27.
        int size = 60 - length * 32;
        byte[] source = encryptedBytesD;
        int value = start * 17 + 82;
        int position = 31 - index * 27;
        byte[] data = new byte[size];
        int i = -1;
        int current = size - 1;
        decode: {
            int step;
            int last;
            if (source == null) {
                step = position;
                last = current;
            } else {
                i++;
                data[i] = (byte) value;
                if (i == current) {
                    break decode;
                }
                step = source[position];
                last = current;
                // From here on, current carries the running byte value, and each next byte is the
                // previous value minus the table byte minus 7; for example, 82 with a step of 3
                // gives 72.
                current = value;
            }
            while (true) {
                position++;
                current = current + -step - 7;
                i++;
                data[i] = (byte) current;
                if (i == last) {
                    break;
                }
                step = source[position];
            }
        }
        // As in decodeStringB, hibyte 0 maps each byte to a char whose high byte is zero.
        return new String(data, 0);
    }

    // Decodes a string from encryptedBytesA.
    private static String decodeStringC(int start, int length, byte index) {
        // The first byte is start + 65, and output size is 34 - length. position is advanced
        // before each read, so the first table byte used is at index + 5; for example, index 81
        // reads first at 86.
        int value = start + 65;
        int position = index + 4;
        int size = 34 - length;
        byte[] source = encryptedBytesA;
        byte[] data = new byte[size];
        int last = size - 1;
        int i;
        if (source == null) {
            value = position + -value - 1;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            position++;
            data[i] = (byte) value;
            if (i == last) {
                return new String(data, 0);
            }
            i++;
            // Each next byte is the previous value minus the table byte minus 1. The loop ends
            // when the last slot is filled, so exactly size bytes are written.
            value = value + -source[position] - 1;
        }
    }

    // Decodes a char sequence with the xor keys into out[0].
    private static void decodeStringA(int offset, char[] encoded, char key, char[] seedA, char[] seedB, Object[] out) {
        // Holds the loop index and the current generator output in one shared CipherState object
        // for the whole decode.
        CipherState cipher = new CipherState();
        // Works on clones, so the caller's seed arrays are left unchanged.
        char[] state1 = seedA.clone();
        char[] state2 = seedB.clone();
        // The key is mixed into the first word of state1, and the offset into the third word of
        // state2, before any output is produced.
        state1[0] = (char) (key ^ state1[0]);
        state2[2] += (char) offset;
        int length = encoded.length;
        char[] newData = new char[length];
        cipher.index = 0;
        while (cipher.index < length) {
            // Indices are taken modulo 4, so only the first four entries of each state take part
            // and they are reused cyclically.
            int second = (cipher.index + 2) % 4;
            int third = (cipher.index + 3) % 4;
            // Multiply-with-carry step: the new word is (state1 * 32718 + carry) mod 65535, and
            // the quotient becomes the next carry stored in state2.
            cipher.value = (char) ((state1[cipher.index % 4] * 32718 + state2[second]) % 65535);
            state2[third] = (char) ((state1[third] * 32718 + state2[second]) / 65535);
            state1[third] = cipher.value;
            int position = cipher.index;
            char current = encoded[cipher.index];
            // Each output char is the fresh generator word xored with the input char and with the
            // three keys, each folded by the same long mask and then narrowed to a char.
            newData[position] = (char) (int) (state1[third] ^ current ^ (xorLongKey ^ 0x171c4f3aee4efca4L)
                    ^ (int) (xorIntKey ^ 0x171c4f3aee4efca4L)
                    ^ (char) (int) (xorCharKey ^ 0x171c4f3aee4efca4L));
            cipher.index++;
        }
        out[0] = new String(newData);
    }

    /**
     * Called only from the static initializer. It writes the three keys that decodeStringA reads.
     */
    static void initKeys() {
        xorCharKey = '\u7816';
        xorLongKey = 1665293076745092260L;
        xorIntKey = -296813404;
    }

    /**
     * clearMenu runs before super and before inflateActionBar, so the filter items are added to a
     * cleared menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        clearMenu();
        super.onCreateOptionsMenu(menu, inflater);
        inflateActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the filters layout and enables the options menu, so onCreateOptionsMenu is
        // later called for this fragment.
        ViewGroup root = (ViewGroup) inflateFragmentView(inflater, container, R.layout.filters_fragment);
        setHasOptionsMenu(true);
        view = new FiltersViewHolder(root);

        // In any contrast appearance other than Default, the container and the list both take the
        // Background3 color, falling back to black.
        if(view.contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.binding.root
                    .findViewById(R.id.filtersCL)
                    .setBackgroundColor(view.contrastHelper
                            .getColor(ContrastModeColor.Background3, Color.BLACK));

            view.binding.root
                    .findViewById(R.id.filters_list)
                    .setBackgroundColor(view.contrastHelper
                            .getColor(ContrastModeColor.Background3, Color.BLACK));
        }

        // A null document, or null lists inside it, are replaced with empty collections, so the
        // adapter always receives non-null data.
        filtersDoc = (FiltersDocument) getFiltersDoc();

        FragmentActivity activity = getActivity();
        ArrayList<Filter> availableFilters = filtersDoc == null || filtersDoc.getAvailableFilters()== null ? new ArrayList<>() : filtersDoc.getAvailableFilters();
        ArrayMap<Integer, HashSet<Integer>> selectedFilters = filtersDoc == null || filtersDoc.getSelectedFilterChoices() == null ? new ArrayMap<>() : filtersDoc.getSelectedFilterChoices();
        filtersAdapter = new FiltersAdapter(activity, availableFilters, selectedFilters);
        view.binding.filtersList.setAdapter(filtersAdapter);
        // The adapter's choice mode decides the edit. Mode 0 clears everything. Mode 1 keeps one
        // child per group. Mode 2 toggles the clicked child. Mode 3 throws. Mode 10001 keeps one
        // child across all groups. Any other mode leaves the choices as they are but still
        // refreshes and marks the filters as modified.
        view.binding.filtersList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            FiltersAdapter adapter = filtersAdapter;
            int choiceMode = adapter.choiceMode;
            if (choiceMode != 0) {
                if (choiceMode != 1) {
                    if (choiceMode != 2) {
                        if (choiceMode == 3) {
                            throw new RuntimeException("The choice mode CHOICE_MODE_MULTIPLE_MODAL has not implemented yet");
                        }
                        if (choiceMode == 10001) {
                            // Mode 10001: clears the whole map and then maps only this group to
                            // the clicked child, so picking child 1 in group 0 after child 2 in
                            // group 3 leaves just {0: {1}}.
                            adapter.selectedChoices.clear();
                            AbstractCollection<Integer> choices = new HashSet<>();
                            choices.add(childPosition);
                            ((BaseArrayMap) adapter.selectedChoices).put(groupPosition, choices);
                        }
                    } else {
                        // Mode 2: a group with no set gets a new one holding the child. Otherwise
                        // the child is toggled; for example, {0, 3} becomes {0} after clicking 3.
                        HashSet<Integer> choices = (HashSet<Integer>) adapter.selectedChoices.get(groupPosition);
                        if (choices == null) {
                            AbstractCollection<Integer> newChoices = new HashSet<>();
                            newChoices.add(childPosition);
                            ((BaseArrayMap) adapter.selectedChoices).put(groupPosition, newChoices);
                        } else if (choices.contains(childPosition)) {
                            // The int is boxed, so this removes the Integer element rather than
                            // treating the value as a position.
                            choices.remove(childPosition);
                        } else {
                            choices.add(childPosition);
                        }
                    }
                } else {
                    // Mode 1: the group's set is replaced by the clicked child, and clicking the
                    // child already chosen leaves it selected; for example, {0} becomes {3}, and
                    // clicking 3 again keeps {3}.
                    HashSet<Integer> choices = (HashSet<Integer>) adapter.selectedChoices.get(groupPosition);
                    if (choices == null) {
                        AbstractCollection<Integer> newChoices = new HashSet<>();
                        newChoices.add(childPosition);
                        ((BaseArrayMap) adapter.selectedChoices).put(groupPosition, newChoices);
                    } else if (!choices.contains(childPosition)) {
                        choices.clear();
                        choices.add(childPosition);
                    }
                }
            } else {
                adapter.selectedChoices.clear();
            }
            // Redraws the list so check marks match the map, then marks the filters as modified
            // for the event sent on save.
            adapter.notifyDataSetChanged();
            ErrorLogger.log(FiltersAdapter.TAG, "List position updated: " + adapter.selectedChoices);
            isAFilterModified = true;
            // Returning false lets the list go on with its default handling of the child click.
            return false;
        });
        // Group clicks are only logged. Returning false lets the list expand or collapse the group
        // as usual.
        view.binding.filtersList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            ErrorLogger.log(TAG,  groupPosition + " : " + groupPosition + " ids: " + Arrays.toString(view.binding.filtersList.getCheckedItemIds()) + '\n' + "" + id);
            return false;
        });
        // Expands each group whose Filter is not collapsed. This relies on group i of the adapter
        // being filter i of the document's list, which holds because the adapter was built from
        // that list.
        for (int i = 0; i < filtersAdapter.getGroupCount(); i++ ) {
            if(!((Filter) filtersDoc.getAvailableFilters().get(i)).isCollapsed()) {
                view.binding.filtersList.expandGroup(i);
            }
        }

        return root;
    }

    private void inflateActionBar() {
        // When inflateMenu returns null, no items, titles or theme are set.
        Menu menu = inflateMenu(R.menu.menu_for_filter_fragment);
        if (menu == null) {
            return;
        }

        final MenuItem doneMenu = menu.findItem(R.id.menu_done);
        // Titles come from translation keys, so they follow the current translations rather than
        // fixed strings.
        doneMenu.setTitle(TranslationProvider.getInstance().translate("general.done"));
        doneMenu.setOnMenuItemClickListener((item) -> {
            saveFiltersAndPopBack();
            return true;
        });

        final MenuItem clearAllMenu = menu.findItem(R.id.menu_clear_all);
        clearAllMenu.setTitle(TranslationProvider.getInstance().translate("filters.clear_all"));
        // Clears every selection before saving, so the document handed back carries an empty
        // choice map.
        clearAllMenu.setOnMenuItemClickListener((item) -> {
            filtersAdapter.selectedChoices.clear();
            filtersAdapter.notifyDataSetChanged();
            saveFiltersAndPopBack();
            return true;
        });

        // The theme is applied after the titles and listeners are set, to the whole inflated menu.
        Themer.INSTANCE.applyMenu(menu, ContrastModeColor.Primary);
    }

    private void saveFiltersAndPopBack() {
        // The holder's state is saved and the event tracked before navigation, while the fragment
        // is still on top.
        view.saveState();
        trackFilterEvent();
        NavController navController = NavHostFragment.findNavController(this);
        if(filtersDoc != null) {
            filtersDoc.setSelectedFilterChoices(filtersAdapter.selectedChoices);
            // The previous entry is looked up before popBackStack; after the pop that entry
            // becomes the current one. The document is stored under the key the previous screen
            // reads.
            SavedStateHandle savedStateHandle = navController.getPreviousBackStackEntry()
                    .getSavedStateHandle();
            savedStateHandle.set("com.prirero.android.fragments.FilterableNavFragment", filtersDoc);
        }
        // Pops on every path, even with no document, in which case nothing is handed back.
        navController.popBackStack();
    }

    private void trackFilterEvent() {
        EventTracker eventSink = EventTracker.getInstance();
        // The first flag is always true, and the second reports whether any child click happened.
        FilterEvent event = new FilterEvent(true, isAFilterModified);
        if (EventTracker.shouldTrack(event)) {
            eventSink.track(event);
        }
    }

    protected String getFilteringFragmentId() {
        // Returns the id stored by filterArgs under the same key.
        return getArguments().getString("nav_fragment_under_filtering_id");
    }

    protected FiltersDocument getFiltersDoc() {
        // Returns null when filterArgs was given a null document, since that key is then never
        // stored.
        return (FiltersDocument) getArguments().getSerializable("doc_of_filters_with_choices");
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) to end a block.
        throw (T) thrown;
    }
}
