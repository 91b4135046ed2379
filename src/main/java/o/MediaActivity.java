/*
 * Hosts one full-screen media view picked from the MediaUri in the launching intent: a gallery
 * view, or a web view for web pages and, when the caller enables video playback, YouTube videos.
 * Through MediaViewListener that view hides the progress bar or closes the activity. Before any of
 * this, onCreate runs five checks in a fixed order. Each check keeps a pair of int values and a
 * timestamp in static fields on classes looked up through ClassResolver, and recomputes them when
 * the timestamp is missing or older than that check's window. The private decoders build the
 * class, method and field names these reflective calls use.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MediaViewListener so the gallery and web views it creates can call onMediaFinished
 * and hideProgress on it directly.
 */
public class MediaActivity extends Activity implements MediaViewListener {
    /**
     * Table read by decodeNameB. Its entries at fixed positions also serve as that decoder's
     * start, offset and count arguments in the fifth check.
     */
    public static final byte[] lookupBytesD = {};
    public static final int keyE;
    /**
     * Table read by decodeNameA. Many call sites also index it at fixed positions (0, 17, 20, 42,
     * 55, 57, 86) to get the decoder's own arguments, so reordering it changes every derived name.
     */
    public static final byte[] lookupBytesA;
    public static final int keyB;
    /**
     * Table read by decodeStringB. Positions 5, 25, 27, 30, 31, 32 and 34 also supply that
     * decoder's arguments at the call sites.
     */
    private static byte[] lookupBytesB;
    public static final int keyC;
    /**
     * Masked round keys for decodeStringA. They are XOR-unmasked into a fresh array on every call,
     * so the stored form is never changed.
     */
    private static int[] keyWords;
    /**
     * Parent of the media view. onStart adds a new view here and removes the old one.
     */
    private RelativeLayout rootLayout;
    /**
     * Read from the intent in onCreate and used without a null check in onStart, so the launching
     * intent must carry it. Its write field picks the view type and its read field is the source
     * string.
     */
    private MediaUri mediaUri;
    /**
     * Defaults to false when the intent lacks the extra, so YouTube entries close the activity
     * unless the caller opts in.
     */
    private boolean videoPlaybackEnabled;
    /**
     * The only media view currently shown, or null. onStart and onDestroy both destroy it when it
     * is a MediaWebView before dropping it.
     */
    private View mediaView;
    /**
     * Hidden through hideProgress once the media view reports it is ready.
     */
    private ProgressBar progressBar;

    static {
        keyE = 248;
        lookupBytesA = new byte[]{};
        keyB = 176;
        lookupBytesB = new byte[]{};
        keyC = 212;
        keyWords = new int[]{};
    }

    @Override
    public final void onMediaFinished() {
        // Called by the media view when playback or display ends, so the activity closes along
        // with it.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // One try spans all of onCreate, so any checked Throwable raised by the reflective calls
        // is rethrown unchecked through rethrow instead of having to be declared.
        try {
            float length = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign term is 0 and the decoded name length is 0 +
            // 22 = 22 characters.
            int classNameLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 22;
            int[] classNameData = {};
            Object[] classNameResult = new Object[1];
            decodeStringA(classNameLength, classNameData, classNameResult);
            String className = (String) classNameResult[0];
            ApplicationInfo info;
            try {
                // The ApplicationInfo is fetched by reflection: decodeStringB yields a class name
                // and a method name, and that method is invoked on this with no arguments.
                byte contextStart = (byte) lookupBytesB[25];
                byte contextEnd = (byte) lookupBytesB[25];
                Object[] contextResult = new Object[1];
                decodeStringB(contextStart, (byte) (contextStart | 0x34), contextEnd, contextResult);
                Class<?> c = Class.forName((String) contextResult[0]);
                byte infoStart = (byte) lookupBytesB[27];
                byte infoOffset = (byte) lookupBytesB[25];
                byte infoEnd = (byte) -lookupBytesB[5];
                Object[] infoResult = new Object[1];
                decodeStringB(infoStart, infoOffset, infoEnd, infoResult);
                info = (ApplicationInfo) c.getMethod((String) infoResult[0], null).invoke(this, null);
            } catch (Throwable e) {
                // Reflective invoke wraps what the target throws, so the cause is rethrown when
                // present and the original throwable otherwise. The same unwrapping follows every
                // reflective call below.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The method name's length depends on the app's targetSdkVersion, so changing the
            // target SDK changes the decoded name. That name, with className, picks the clock
            // method that every check compares timestamps against.
            int methodNameLength = info.targetSdkVersion - 18;
            int[] methodNameData = {};
            Object[] methodNameResult = new Object[1];
            decodeStringA(methodNameLength, methodNameData, methodNameResult);
            String methodName = (String) methodNameResult[0];

            // Each check reuses cached values while they are fresh, otherwise recomputes and stores them;
            // a mismatch between the two stored values aborts the activity.
            Object[] firstValues;
            // Leaving refreshFirst by break runs the recompute code that follows it. Leaving
            // firstCheck skips that code and keeps the cached values.
            firstCheck: {
                refreshFirst: {
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // Reads the cached timestamp as a static long. The class argument 62 minus
                        // the sign term gives 61, because thread CPU time is never -1 or less, and
                        // 3 - View.resolveSize(0, 0) gives 3.
                        long l = ((Class) ClassResolver.resolveClass(62
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0), 3 - View.resolveSize(0, 0)))
                                .getField(decodeNameA((byte) lookupBytesA[20], (byte) lookupBytesA[86], (byte) lookupBytesA[55])).getLong(null);
                        // -1 marks a timestamp that was never stored, so the values are always
                        // recomputed on first use.
                        if (l == -1L) {
                            break refreshFirst;
                        }
                        // Values stay valid for 1936 units of the clock. For example, a stored
                        // 10000 against a clock of 11936 is reused, and against 11937 it is
                        // recomputed.
                        if (l + 1936L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                            break refreshFirst;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the timestamp or the clock turns into a bare
                        // RuntimeException, so the cause is not carried along.
                        throw new RuntimeException();
                    }
                    // Fresh path: TextUtils.indexOf on an empty string returns -1, so the index is
                    // 60 + 1 = 61, the same class used for the timestamp. The cached pair array is
                    // loaded from a static field.
                    Class c = (Class) ClassResolver.resolveClass(60 - TextUtils.indexOf("", '0', 0),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            3 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte[] table = lookupBytesA;
                    byte b = (byte) -table[57];
                    byte offset = (byte) table[17];
                    firstValues = (Object[]) c.getField(decodeNameA(b, offset, (byte) offset)).get(null);
                    break firstCheck;
                }
                Object instance;
                try {
                    // Recompute path: builds a new instance with the no-argument constructor of a
                    // resolved class. It is the only argument passed to the value method below.
                    instance = ((Class) ClassResolver.resolveClass((KeyEvent.getMaxKeyCode() >> 16) + 138,
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 1), 8 - (android.os.Process.myPid() >> 22)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    Object[] args = {instance};
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the third argument
                    // is -16777216 + 16777219 = 3. The static method's parameter type is resolved
                    // separately with first argument 64 and returns the expected int.
                    Class c = (Class) ClassResolver.resolveClass(61
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (android.os.Process.myPid() >> 22), Color.rgb(0, 0, 0) + 16777219);
                    byte b = (byte) -lookupBytesA[57];
                    byte offset = (byte) lookupBytesA[17];
                    intValue = (Integer) c.getMethod(decodeNameA(b, offset, (byte) offset),
                            (Class) ClassResolver.resolveClass(64 - ExpandableListView.getPackedPositionType(0L),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16), 32 - TextUtils.getOffsetBefore("", 0)))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 is fixed at 0 and slot 1 holds the computed value, so this check passes
                // only when the computed value is 0. Each slot is a one-element int array.
                firstValues = new Object[]{new int[1], new int[1]};
                ((int[]) firstValues[0])[0] = 0;
                ((int[]) firstValues[1])[0] = intValue;
                Class c = (Class) ClassResolver.resolveClass(61 - KeyEvent.getDeadChar(0, 0),
                        (char) (ViewConfiguration.getTouchSlop() >> 8), View.getDefaultSize(0, 0) + 3);
                byte[] table = lookupBytesA;
                byte b = (byte) -table[57];
                byte offset = (byte) table[17];
                // Stores the pair in the same static field the fresh path reads, so later calls
                // within the window reuse it.
                c.getField(decodeNameA(b, offset, (byte) offset)).set(null, firstValues);
                long longValue;
                try {
                    // The clock is read after the values are stored. The timestamp written below
                    // therefore marks when the values became available.
                    longValue = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long l = longValue;
                Class target = (Class) ClassResolver.resolveClass(MotionEvent.axisFromString("") + 62,
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), TextUtils.lastIndexOf("", '0') + 4);
                byte[] source = lookupBytesA;
                // Writes the timestamp to the field that the freshness test reads, using the same
                // table positions 20, 86 and 55.
                target.getField(decodeNameA((byte) source[20], (byte) source[86], (byte) source[55])).set(null, l);
            }
            // The comparison runs on either path, cached or recomputed.
            int firstExpected = ((int[]) firstValues[1])[0];
            int firstActual = ((int[]) firstValues[0])[0];
            if (firstActual != firstExpected) {
                new ResultRecorder(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show();
            }
            // Unlike the first check, this one is skipped entirely when no application context can
            // be obtained.
            secondCheck: {
                Object[] secondValues;
                loadSecond: {
                    refreshSecond: {
                        try {
                            // Color.argb(0, 0, 0, 0) is 0, so the index is 96. Uptime is positive,
                            // so the last argument is 19 - 1 = 18.
                            int index = 96 - Color.argb(0, 0, 0, 0);
                            char c = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class target = (Class) ClassResolver.resolveClass(index, c,
                                    19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            byte b = (byte) lookupBytesA[0];
                            long l = target.getField(decodeNameA(b, (byte) (b | 7), (byte) lookupBytesA[42])).getLong(null);
                            if (l == -1L) {
                                break refreshSecond;
                            }
                            // This check's freshness window is 1918 clock units, so a stored 5000
                            // is still valid at 6918 and stale at 6919.
                            if (l + 1918L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                                break refreshSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int index = 97 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char c = (char) View.resolveSizeAndState(0, 0, 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class target = (Class) ClassResolver.resolveClass(index, c,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17);
                        byte b = (byte) 83;
                        // The mask is 83 & 0x3d, which is 17, so the cached pair's field name
                        // comes from decodeNameA(24, 83, 17). The same call names the field when
                        // it is stored again below.
                        secondValues = (Object[]) target.getField(decodeNameA((byte) 24, b, (byte) (b & 0x3d))).get(null);
                        break loadSecond;
                    }
                    // Falls back to a static method on a decoded class when the base context is
                    // missing. Its name lengths come from a string resource character and the
                    // package name length.
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        int nameLength = getResources().getString(2132017670).substring(2, 4).codePointAt(1) - 74;
                        int[] nameData = {};
                        Object[] classResult = new Object[1];
                        decodeStringA(nameLength, nameData, classResult);
                        Class<?> c = Class.forName((String) classResult[0]);
                        int packageLength = getPackageName().length();
                        int[] methodData = {};
                        Object[] methodResult = new Object[1];
                        decodeStringA(packageLength, methodData, methodResult);
                        baseContext = (Context) c.getMethod((String) methodResult[0]).invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        // Only the application context is passed on, so the values do not depend
                        // on which activity instance runs the check.
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break secondCheck;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        // Decodes a class and a static method that take this as an Object and
                        // return the int fed to the pair-building method below. The third, fourth
                        // and fifth checks repeat the same call.
                        byte classStart = (byte) -lookupBytesB[30];
                        byte classOffset = (byte) lookupBytesB[31];
                        byte classEnd = (byte) lookupBytesB[32];
                        Object[] classResult = new Object[1];
                        decodeStringB(classStart, classOffset, classEnd, classResult);
                        Class<?> c = Class.forName((String) classResult[0]);
                        byte methodStart = (byte) -lookupBytesB[30];
                        byte methodOffset = (byte) (lookupBytesB[34] + 1);
                        Object[] methodResult = new Object[1];
                        decodeStringB(methodStart, methodOffset, (byte) (methodOffset & 0x28), methodResult);
                        intValue = ((Integer) c.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The pair comes from a static method taking a Context and the int above.
                        // The method and the timestamp field share one decoded name, on the same
                        // resolved class.
                        Object[] args = new Object[2];
                        args[1] = intValue;
                        args[0] = baseContext;
                        Class c = (Class) ClassResolver.resolveClass(96 - TextUtils.indexOf("", ""),
                                (char) (ViewConfiguration.getTapTimeout() >> 16), 18 - TextUtils.indexOf("", ""));
                        byte b = (byte) lookupBytesA[0];
                        secondValues = (Object[]) c.getMethod(decodeNameA(b, (byte) (b | 7), (byte) lookupBytesA[42]), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // currentThreadTimeMillis is never -1 or less, so the index is 1 + 95 = 96.
                    // indexOf on an empty string gives -1, so the third argument is 18.
                    Class c = (Class) ClassResolver.resolveClass((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 95,
                            (char) (android.os.Process.getGidForName("") + 1), TextUtils.indexOf("", '0', 0, 0) + 19);
                    byte b = (byte) 83;
                    c.getField(decodeNameA((byte) 24, b, (byte) (b & 0x3d))).set(null, secondValues);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long l = longValue;
                    // Both platform calls return 0 for these inputs, so the class index is 96 and
                    // the char argument is 0.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class target = (Class) ClassResolver.resolveClass((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 96,
                            (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 18);
                    byte[] table = lookupBytesA;
                    byte start = (byte) table[0];
                    target.getField(decodeNameA(start, (byte) (start | 7), (byte) table[42])).set(null, l);
                }
                // Same comparison as in the first check, but here slot 0 comes from the reflective
                // method instead of being fixed at 0.
                int secondExpected = ((int[]) secondValues[1])[0];
                int secondActual = ((int[]) secondValues[0])[0];
                if (secondActual != secondExpected) {
                    new ResultRecorder(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Skipped, like the second check, when no application context is found. Its window is
            // 1892 clock units.
            thirdCheck: {
                Object[] thirdValues;
                loadThird: {
                    refreshThird: {
                        try {
                            // The timestamp field uses the same name as in the first check, from
                            // table positions 20, 86 and 55, but on a different class: the index
                            // here is 0 + 96.
                            long l = ((Class) ClassResolver.resolveClass(TextUtils.indexOf("", "", 0, 0) + 96,
                                    (char) (TextUtils.indexOf("", '0') + 1), 18 - View.combineMeasuredStates(0, 0)))
                                    .getField(decodeNameA((byte) lookupBytesA[20], (byte) lookupBytesA[86], (byte) lookupBytesA[55])).getLong(null);
                            if (l == -1L) {
                                break refreshThird;
                            }
                            if (l + 1892L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                                break refreshThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class c = (Class) ClassResolver.resolveClass(96
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) View.resolveSizeAndState(0, 0, 0), TextUtils.indexOf("", '0', 0, 0) + 19);
                        byte b = (byte) lookupBytesA[17];
                        // The cached pair field's name starts from table position 17, ORed with
                        // 0x56 for the offset, with 49 as the seed. The fifth check uses the same
                        // name on another class.
                        thirdValues = (Object[]) c.getField(decodeNameA(b, (byte) (b | 0x56), (byte) 49)).get(null);
                        break loadThird;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        // Repeats the ApplicationInfo lookup from the top of onCreate because this
                        // fallback needs targetSdkVersion for the class name length.
                        ApplicationInfo contextInfo;
                        try {
                            byte contextStart = (byte) lookupBytesB[25];
                            byte contextEnd = (byte) lookupBytesB[25];
                            Object[] contextResult = new Object[1];
                            decodeStringB(contextStart, (byte) (contextStart | 0x34), contextEnd, contextResult);
                            Class<?> c = Class.forName((String) contextResult[0]);
                            byte infoStart = (byte) lookupBytesB[27];
                            byte infoOffset = (byte) lookupBytesB[25];
                            byte infoEnd = (byte) -lookupBytesB[5];
                            Object[] infoResult = new Object[1];
                            decodeStringB(infoStart, infoOffset, infoEnd, infoResult);
                            contextInfo = (ApplicationInfo) c.getMethod((String) infoResult[0], null).invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int nameLength = contextInfo.targetSdkVersion - 7;
                        int[] nameData = {};
                        Object[] classResult = new Object[1];
                        decodeStringA(nameLength, nameData, classResult);
                        Class<?> c = Class.forName((String) classResult[0]);
                        // A substring of four characters always has length 4, so the method name
                        // length is 4 + 14 = 18. The resource string must hold at least four
                        // characters.
                        int methodLength = getResources().getString(2132017789).substring(0, 4).length() + 14;
                        int[] methodData = {};
                        Object[] methodResult = new Object[1];
                        decodeStringA(methodLength, methodData, methodResult);
                        baseContext = (Context) c.getMethod((String) methodResult[0]).invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break thirdCheck;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte classStart = (byte) -lookupBytesB[30];
                        byte classOffset = (byte) lookupBytesB[31];
                        byte classEnd = (byte) lookupBytesB[32];
                        Object[] classResult = new Object[1];
                        decodeStringB(classStart, classOffset, classEnd, classResult);
                        Class<?> c = Class.forName((String) classResult[0]);
                        byte methodStart = (byte) -lookupBytesB[30];
                        byte methodOffset = (byte) (lookupBytesB[34] + 1);
                        Object[] methodResult = new Object[1];
                        decodeStringB(methodStart, methodOffset, (byte) (methodOffset & 0x28), methodResult);
                        intValue = ((Integer) c.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = intValue;
                        args[0] = baseContext;
                        // Color.rgb(0, 0, 0) is -16777216, so the third argument is -16777216 +
                        // 16777234 = 18, the same class the timestamp is read from.
                        thirdValues = (Object[]) ((Class) ClassResolver.resolveClass(KeyEvent.normalizeMetaState(0) + 96,
                                (char) (TextUtils.lastIndexOf("", '0') + 1), Color.rgb(0, 0, 0) + 16777234))
                                .getMethod(decodeNameA((byte) lookupBytesA[20], (byte) lookupBytesA[86], (byte) lookupBytesA[55]), Context.class,
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class c = (Class) ClassResolver.resolveClass(TextUtils.getOffsetAfter("", 0) + 96,
                            (char) ExpandableListView.getPackedPositionType(0L), View.getDefaultSize(0, 0) + 18);
                    byte b = (byte) lookupBytesA[17];
                    c.getField(decodeNameA(b, (byte) (b | 0x56), (byte) 49)).set(null, thirdValues);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long l = longValue;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // The sign term for the global action key timeout is 1 when that timeout is
                    // positive, which gives index 96.
                    Class target = (Class) ClassResolver.resolveClass(97
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18);
                    byte[] table = lookupBytesA;
                    target.getField(decodeNameA((byte) table[20], (byte) table[86], (byte) table[55])).set(null, l);
                }
                int thirdExpected = ((int[]) thirdValues[1])[0];
                int thirdActual = ((int[]) thirdValues[0])[0];
                if (thirdActual != thirdExpected) {
                    new ResultRecorder(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // Needs no context and cannot be skipped. Its window is 2044 clock units.
            Object[] fourthValues;
            fourthCheck: {
                refreshFourth: {
                    try {
                        // MeasureSpec.getMode(0) is 0 and PointF.length(0, 0) is 0, so the class
                        // arguments are 96, char 0 and 18.
                        int index = View.MeasureSpec.getMode(0) + 96;
                        char c = (char) TextUtils.getOffsetBefore("", 0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class target = (Class) ClassResolver.resolveClass(index, c,
                                18 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                        byte b = (byte) -lookupBytesA[57];
                        byte offset = (byte) lookupBytesA[17];
                        long l = target.getField(decodeNameA(b, offset, (byte) offset)).getLong(null);
                        if (l == -1L) {
                            break refreshFourth;
                        }
                        if (l + 2044L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                            break refreshFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // The cached pair's field name comes from decodeNameA(30, 56, table[17]). The
                    // recompute path stores to that name.
                    fourthValues = (Object[]) ((Class) ClassResolver.resolveClass(96
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), (char) Color.red(0),
                            Color.argb(0, 0, 0, 0) + 18)).getField(decodeNameA((byte) 30, (byte) 56, (byte) lookupBytesA[17])).get(null);
                    break fourthCheck;
                }
                int intValue;
                try {
                    Object[] args = {this};
                    byte classStart = (byte) -lookupBytesB[30];
                    byte classOffset = (byte) lookupBytesB[31];
                    byte classEnd = (byte) lookupBytesB[32];
                    Object[] classResult = new Object[1];
                    decodeStringB(classStart, classOffset, classEnd, classResult);
                    Class<?> c = Class.forName((String) classResult[0]);
                    byte methodStart = (byte) -lookupBytesB[30];
                    byte methodOffset = (byte) (lookupBytesB[34] + 1);
                    Object[] methodResult = new Object[1];
                    decodeStringB(methodStart, methodOffset, (byte) (methodOffset & 0x28), methodResult);
                    intValue = ((Integer) c.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Unlike the other checks, the pair method here takes only the int, with no
                    // Context.
                    Object[] args = {intValue};
                    Class c = (Class) ClassResolver.resolveClass((ViewConfiguration.getLongPressTimeout() >> 16) + 96,
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            View.MeasureSpec.getMode(0) + 18);
                    byte b = (byte) -lookupBytesA[57];
                    byte offset = (byte) lookupBytesA[17];
                    fourthValues = (Object[]) c.getMethod(decodeNameA(b, offset, (byte) offset), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolveClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 96,
                        (char) (-1 - android.os.Process.getGidForName("")),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 18))
                        .getField(decodeNameA((byte) 30, (byte) 56, (byte) lookupBytesA[17])).set(null, fourthValues);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long l = longValue;
                Class c = (Class) ClassResolver.resolveClass(96 - Color.blue(0),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        17 - ExpandableListView.getPackedPositionChild(0L));
                byte[] table = lookupBytesA;
                byte b = (byte) -table[57];
                byte offset = (byte) table[17];
                c.getField(decodeNameA(b, offset, (byte) offset)).set(null, l);
            }
            // The pair array is expected to hold at least three entries here, the third a String,
            // which is read only on mismatch.
            int fourthExpected = ((int[]) fourthValues[1])[0];
            int fourthActual = ((int[]) fourthValues[0])[0];
            // A mismatch here throws with the actual value as the message instead of continuing.
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthValues[2]);
                throw new RuntimeException(String.valueOf(fourthActual));
            }
            fifthCheck: {
                Object[] fifthValues;
                loadFifth: {
                    // These three bytes are assigned before any break out of refreshFifth, so the
                    // recompute path can reuse them to name the timestamp field when it stores it.
                    byte b;
                    byte offset;
                    byte mask;
                    refreshFifth: {
                        try {
                            // AndroidCharacter.getMirror('0') returns '0' (48) because a digit has
                            // no mirror, so the index is 114. ImageFormat.getBitsPerPixel(0) is
                            // -1, which makes the last argument 24.
                            Class c = (Class) ClassResolver.resolveClass(162 - AndroidCharacter.getMirror('0'),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8), 23 - ImageFormat.getBitsPerPixel(0));
                            b = (byte) 24;
                            offset = (byte) 83;
                            mask = (byte) (offset & 0x3d);
                            long l = c.getField(decodeNameA(b, offset, mask)).getLong(null);
                            if (l == -1L) {
                                break refreshFifth;
                            }
                            if (l + 1931L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                                break refreshFifth;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // makeMeasureSpec(0, 0) is 0, so this resolves index 114 like the
                        // timestamp read. Its window is 1931 clock units.
                        Class c = (Class) ClassResolver.resolveClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 114,
                                (char) ExpandableListView.getPackedPositionType(0L), 24 - KeyEvent.getDeadChar(0, 0));
                        byte start = (byte) lookupBytesA[17];
                        fifthValues = (Object[]) c.getField(decodeNameA(start, (byte) (start | 0x56), (byte) 49)).get(null);
                        break loadFifth;
                    }
                    Context baseContext = getBaseContext();
                    if (baseContext == null) {
                        // getTrimmedLength on an empty string is 0, so the class name length is
                        // 26. The method name length comes from the package name's fourth
                        // character minus 28.
                        int nameLength = TextUtils.getTrimmedLength("") + 26;
                        int[] nameData = {};
                        Object[] classResult = new Object[1];
                        decodeStringA(nameLength, nameData, classResult);
                        Class<?> c = Class.forName((String) classResult[0]);
                        int methodLength = getPackageName().codePointAt(3) - 28;
                        int[] methodData = {};
                        Object[] methodResult = new Object[1];
                        decodeStringA(methodLength, methodData, methodResult);
                        baseContext = (Context) c.getMethod((String) methodResult[0]).invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext == null) {
                        break fifthCheck;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte classStart = (byte) -lookupBytesB[30];
                        byte classOffset = (byte) lookupBytesB[31];
                        byte classEnd = (byte) lookupBytesB[32];
                        Object[] classResult = new Object[1];
                        decodeStringB(classStart, classOffset, classEnd, classResult);
                        Class<?> c = Class.forName((String) classResult[0]);
                        byte methodStart = (byte) -lookupBytesB[30];
                        byte methodOffset = (byte) (lookupBytesB[34] + 1);
                        Object[] methodResult = new Object[1];
                        decodeStringB(methodStart, methodOffset, (byte) (methodOffset & 0x28), methodResult);
                        intValue = ((Integer) c.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Passes three arguments: the application context, the int from the method
                        // above, and the constant 4.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = intValue;
                        args[0] = baseContext;
                        byte nameStart = (byte) lookupBytesD[57];
                        // The class and method names here come from decodeNameB, and the first
                        // parameter type is decoded with the same decodeStringB arguments used for
                        // the ApplicationInfo lookup.
                        Class<?> c = Class.forName(decodeNameB(nameStart, (byte) nameStart, (byte) lookupBytesD[47]));
                        byte methodStart = (byte) lookupBytesD[47];
                        String name = decodeNameB(methodStart, (byte) methodStart, (byte) lookupBytesD[57]);
                        Class[] types = new Class[3];
                        byte contextStart = (byte) lookupBytesB[25];
                        byte contextEnd = (byte) lookupBytesB[25];
                        Object[] contextResult = new Object[1];
                        decodeStringB(contextStart, (byte) (contextStart | 0x34), contextEnd, contextResult);
                        types[0] = Class.forName((String) contextResult[0]);
                        types[1] = int.class;
                        types[2] = int.class;
                        fifthValues = (Object[]) c.getMethod(name, types).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Color.red(0) is 0 and Drawable.resolveOpacity(0, 0) returns 0 when both
                    // opacities match, so this is index 114 with last argument 24, matching the
                    // read path.
                    Class c = (Class) ClassResolver.resolveClass(114 - Color.red(0),
                            (char) (KeyEvent.getMaxKeyCode() >> 16), Drawable.resolveOpacity(0, 0) + 24);
                    byte start = (byte) lookupBytesA[17];
                    c.getField(decodeNameA(start, (byte) (start | 0x56), (byte) 49)).set(null, fifthValues);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long l = longValue;
                    ((Class) ClassResolver.resolveClass((ViewConfiguration.getEdgeSlop() >> 16) + 114,
                            (char) ExpandableListView.getPackedPositionType(0L),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 24)).getField(decodeNameA(b, offset, mask)).set(null, l);
                }
                int fifthExpected = ((int[]) fifthValues[1])[0];
                int fifthActual = ((int[]) fifthValues[0])[0];
                if (fifthActual != fifthExpected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {fifthValues};
                        // getBitsPerPixel(0) is -1, so the index is 1187 and the last argument is
                        // 48. The pair array is passed as a single Object[] argument to the method
                        // named read.
                        first = ((Class) ClassResolver.resolveClass(1186 - ImageFormat.getBitsPerPixel(0),
                                (char) (16058 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                48 - Drawable.resolveOpacity(0, 0))).getMethod("read", Object[].class).invoke(null, args);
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
                        Object[] args = {fifthValues};
                        // Color.rgb(0, 0, 0) is -16777216, so the last argument is -16777168 +
                        // 16777216 = 48. indexOf gives -1, so the char is 16058, which matches the
                        // class above when the slop shift is 0.
                        second = ((Class) ClassResolver.resolveClass((ViewConfiguration.getTapTimeout() >> 16) + 1187,
                                (char) (16057 - TextUtils.indexOf("", '0')), -16777168 - Color.rgb(0, 0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    int[] slots = new int[fifthActual];
                    int last = fifthActual - 1;
                    slots[last] = 1;
                    Toast.makeText(null, slots[fifthActual * last % 2 - 1], 1).show();
                }
            }
            // The framework onCreate and the layout setup run only once every check that was not
            // skipped has matched.
            super.onCreate(bundle);
            this.setContentView(2131624276);
            // The media URI and the playback flag are read once here. onStart builds its view from
            // them on every start.
            this.mediaUri = (MediaUri) this.getIntent().getParcelableExtra("");
            this.videoPlaybackEnabled = this.getIntent().getBooleanExtra("PSPDFKit.VideoPlaybackEnabled", false);
            this.rootLayout = (RelativeLayout) this.findViewById(com.prirero.sisii16.R.id.pspdf__media_dialog_root);
            this.progressBar = (ProgressBar) this.findViewById(com.prirero.sisii16.R.id.pspdf__loading_progress);
        } catch (Throwable throwable) {
            throw MediaActivity.rethrow(throwable);
        }
    }

    /**
     * Destroys a web view before dropping the reference so its resources go with the activity. A
     * gallery view is just released.
     */
    @Override
    protected void onDestroy() {
        if (this.mediaView instanceof MediaWebView) {
            ((MediaWebView) this.mediaView).destroy();
        }
        this.mediaView = null;
        super.onDestroy();
    }

    /**
     * Rebuilds the media view on every start, so a restart reloads the media from the beginning.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (this.mediaView != null) {
            // The old view is removed and, for a web view, destroyed before a new one is made, so
            // the root holds at most one media view.
            this.rootLayout.removeView(this.mediaView);
            if (this.mediaView instanceof MediaWebView) {
                ((MediaWebView) this.mediaView).destroy();
            }
            this.mediaView = null;
        }
        // GALLERY loads a gallery from the URI's read field. VIDEO_YOUTUBE needs the playback flag
        // and then uses the web path. WEB loads the page. Any other type closes the activity.
        switch (this.mediaUri.write) {
            case GALLERY: {
                MediaGalleryView mediaGalleryView = new MediaGalleryView(this);
                mediaGalleryView.setMediaViewListener(this);
                mediaGalleryView.load(this.mediaUri.read);
                this.mediaView = mediaGalleryView;
                break;
            }
            case VIDEO_YOUTUBE:
                if (!this.videoPlaybackEnabled) {
                    this.finish();
                    return;
                }
                // falls through to the web view
            case WEB: {
                try {
                    MediaWebView mediaWebView = new MediaWebView(this);
                    String string = this.mediaUri.read;
                    // A source without an http or https scheme gets the plain http scheme in front
                    // before loading. A string that already has either scheme is left as it is.
                    if (!string.startsWith("http://") && !string.startsWith("https://")) {
                        string = "http://" + string;
                    }
                    mediaWebView.loadUrl(string);
                    mediaWebView.setMediaViewListener(this);
                    this.mediaView = mediaWebView;
                    break;
                }
                catch (Throwable throwable) {
                    // Any failure while creating or loading the web view is logged and closes the
                    // activity, so the user is not left with an empty dialog.
                    PdfLog.w("PSPDFKit.ActionResolver", throwable, "Can't initialize WebView for media display.");
                    this.finish();
                    return;
                }
            }
            default: {
                this.finish();
                return;
            }
        }
        if (this.mediaView != null) {
            // Both dimensions are -1, which is MATCH_PARENT, so the media fills the root layout.
            this.mediaView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            // Index 0 places the view beneath the root's existing children, which are drawn after
            // it.
            this.rootLayout.addView(this.mediaView, 0);
        }
    }

    @Override
    public final void hideProgress() {
        // 8 is View.GONE, so the progress bar also stops taking up layout space.
        this.progressBar.setVisibility(8);
    }

    /**
     * Deciphers int pairs into characters, 16 bits per character, four characters per pair, and
     * keeps the first length characters. data must have an even length, and length must not exceed
     * twice its size.
     */
    private static void decodeStringA(int length, int[] data, Object[] result) {
        BlockCipher blockCipher = new BlockCipher();
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] keys = keyWords;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int i = 0; i < count; i++) {
                // The key is promoted to long for the XOR and cast back, so only the low 32 bits
                // of the mask apply.
                unmasked[i] = (int) (keys[i] ^ 0x728e68dfe813df46L);
            }
            keys = unmasked;
        }
        // expandKeys works on this copy, so the key schedule changes it makes during decoding stay
        // local to this call.
        int[] roundKeys = (int[]) keys.clone();
        blockCipher.index = 0;
        // Each step consumes two ints (indices i and i+1) and writes four characters starting at
        // 2*i.
        while (blockCipher.index < data.length) {
            block[0] = (char) (data[blockCipher.index] >> 16);
            block[1] = (char) data[blockCipher.index];
            block[2] = (char) (data[blockCipher.index + 1] >> 16);
            block[3] = (char) data[blockCipher.index + 1];
            blockCipher.left = (block[0] << 16) + block[1];
            blockCipher.right = (block[2] << 16) + block[3];
            BlockCipher.expandKeys(roundKeys);
            // Sixteen rounds, each XORing the left half with round key i, mixing substitute(left)
            // into the right half, then swapping the halves.
            for (int i = 0; i < 16; i++) {
                blockCipher.left ^= roundKeys[i];
                blockCipher.right = BlockCipher.substitute(blockCipher.left) ^ blockCipher.right;
                int swap = blockCipher.left;
                blockCipher.left = blockCipher.right;
                blockCipher.right = swap;
            }
            // Undoes the last round's swap, then applies keys 16 and 17, so roundKeys must hold at
            // least 18 entries.
            int swap = blockCipher.left;
            blockCipher.left = blockCipher.right;
            blockCipher.right = swap;
            blockCipher.right ^= roundKeys[16];
            blockCipher.left ^= roundKeys[17];
            int leftValue = blockCipher.left;
            int rightValue = blockCipher.right;
            block[0] = (char) (blockCipher.left >>> 16);
            block[1] = (char) blockCipher.left;
            block[2] = (char) (blockCipher.right >>> 16);
            block[3] = (char) blockCipher.right;
            BlockCipher.expandKeys(roundKeys);
            out[blockCipher.index << 1] = block[0];
            out[(blockCipher.index << 1) + 1] = block[1];
            out[(blockCipher.index << 1) + 2] = block[2];
            out[(blockCipher.index << 1) + 3] = block[3];
            blockCipher.index += 2;
        }
        // The result is returned through result[0], and length drops any padding characters from
        // the last block.
        result[0] = new String(out, 0, length);
    }

    /**
     * Builds count + 4 bytes. The first is seed + 65, and each later byte is the previous one
     * minus table[90 - offset + k] minus 1. For example, seed 0 gives 65, and a table entry of 3
     * makes the next byte 61.
     */
    private static String decodeNameA(byte count, byte offset, int seed) {
        int start = seed + 65;
        int index = 90 - offset;
        byte[] table = lookupBytesA;
        int value = count + 4;
        byte[] out = new byte[value];
        decode: {
            int delta;
            int position;
            int size;
            if (table == null) {
                delta = index;
                position = 0;
                size = value;
            } else {
                int slot = 0;
                position = slot + 1;
                out[slot] = (byte) start;
                // With count 0 and a non-null table, the loop still runs, so at least two bytes
                // are filled before the length check stops it.
                if (position == value) {
                    break decode;
                }
                delta = table[index];
                size = value;
                value = start;
            }
            while (true) {
                index++;
                int slot = position;
                value = value + -delta - 1;
                position = slot + 1;
                out[slot] = (byte) value;
                if (position == size) {
                    break;
                }
                delta = table[index];
            }
        }
        // The hibyte form of the String constructor maps each byte to a character from 0 to 255.
        return new String(out, 0);
    }

    /**
     * Builds count * 32 + 28 bytes. The first is 99 - start * 17, and each later byte adds
     * table[31 - offset * 27 + k] and subtracts 7. For example, start 1 gives 82 as the first
     * byte.
     */
    private static String decodeNameB(short start, short offset, int count) {
        int value = 99 - start * 17;
        int index = 30 - offset * 27;
        byte[] table = lookupBytesD;
        int size = count * 32 + 28;
        byte[] out = new byte[size];
        int position;
        if (table == null) {
            value = index + value - 7;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            index++;
            if (next == size) {
                return new String(out, 0);
            }
            value = value + table[index] - 7;
            position = next;
        }
    }

    /**
     * Builds 23 - count bytes, so count must be below 23. The first byte is start + 97, and each
     * later byte adds the next table entry from index 56 - offset and subtracts 4, with the string
     * placed in result[0].
     */
    private static void decodeStringB(int count, int offset, short start, Object[] result) {
        int index = 55 - offset;
        byte[] table = lookupBytesB;
        int size = 23 - count;
        int value = start + 97;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = value + last - 4;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            int next = position + 1;
            // The loop stops after writing the last byte, so no table entry past the final byte is
            // read.
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte b = table[index];
            position = next;
            value = value + b - 4;
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // throwable escapes without a throws clause. The RuntimeException return type lets callers
        // write throw rethrow(t) to end the path.
        throw (T) throwable;
    }
}
