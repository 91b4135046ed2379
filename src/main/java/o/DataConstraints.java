/*
 * Acts as a Callable that returns the text held by a PdfReaderView, but first runs a check whose
 * result and mark are kept in static fields of a class found through ClassRegistry. call() reuses
 * the stored result while the stored mark is set and recent enough. Otherwise it gets the
 * application context, asks one reflected method for a code for this instance and another for a
 * fresh result, then stores both the result and a new mark. If the two ints in the result differ,
 * it gathers two reports and throws; otherwise it returns the text. Apart from the two report
 * method names, the names used by reflection are built at runtime by the private decoders from the
 * static tables.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.internal.jl;
import com.pspdfkit.ui.PdfReaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DataConstraints implements Callable {
    /**
     * These byte tables feed the three delta decoders: decodeReflectName reads
     * reflectionNameBytes, decodeFieldName reads fieldNameBytes and decodeName reads nameBytes,
     * and each table also supplies key bytes to call().
     */
    public static final byte[] reflectionNameBytes = {};
    public static final int reflectionNameSeed;
    public static final byte[] fieldNameBytes;
    public static final int fieldNameSeed;
    private static byte[] nameBytes;
    public static final int nameIndexBase;
    /**
     * decodeChars checks this flag first, so while it is true only the byte-index array is read,
     * and the char and int arrays that call() passes as null are not touched.
     */
    private static boolean useByteIndices;
    /**
     * The table is held XOR-masked; decodeChars unmasks a fresh copy on each call and leaves this
     * array as it is.
     */
    private static char[] charTable;
    private static boolean useCharIndices;
    /**
     * decodeChars combines this key with the same 64-bit constant to form the mask it subtracts
     * from each table entry.
     */
    private static int charKey;
    /**
     * This view is the source of the returned text; the constructor sets it and call() reads it
     * after the check.
     */
    private PdfReaderView pdfView;

    /**
     * The labeled blocks steer control. Breaking recompute builds a new result, breaking
     * resultReady goes straight to the comparison using the stored result, and breaking checkDone
     * skips the check and returns the text.
     */
    public final Object call() {
        try {
            checkDone: {
                Object[] checkResult;
                resultReady: {
                    recompute: {
                        // Reuse the stored check result unless no mark is stored or the stored mark is too far behind.
                        try {
                            int holderClassId = TextUtils.indexOf("", '0', 0) + 115;
                            float minVolume = AudioTrack.getMinVolume();
                            // TextUtils.indexOf finds nothing in an empty string and returns -1,
                            // so the id is 114. With a zero minimum volume and -1 from
                            // axisFromString, the key is 0 and the count is 24, the same triple
                            // the later holder lookups reduce to.
                            Class holderClass = (Class) ClassRegistry.lookup(holderClassId,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    MotionEvent.axisFromString("") + 25);
                            byte first = (byte) fieldNameBytes[17];
                            byte second = (byte) (first - 1);
                            long savedMark = holderClass.getField(decodeFieldName(first, second, (byte) second))
                                    .getLong(null);
                            // A stored mark of -1 means no result has been saved yet, so a new one
                            // is computed.
                            if (savedMark == -1L) {
                                break recompute;
                            }
                            int markClassKey = 127 - (ViewConfiguration.getTouchSlop() >> 8);
                            byte[] markClassIndices = {};
                            Object[] markClassName = new Object[1];
                            decodeChars(markClassKey, null, markClassIndices, null, markClassName);
                            Class<?> markClass = Class.forName((String) markClassName[0]);
                            int markMethodKey = Color.green(0) + 127;
                            byte[] markMethodIndices = {};
                            Object[] markMethodName = new Object[1];
                            decodeChars(markMethodKey, null, markMethodIndices, null, markMethodName);
                            // The stored result counts as stale once the current mark exceeds the
                            // saved one by more than 1903. For example, saved 1000 and current
                            // 3000 gives 2903 < 3000, so the result is recomputed, while a current
                            // mark of 2500 keeps it.
                            if (savedMark + 1903L < ((Long) markClass.getDeclaredMethod((String) markMethodName[0])
                                    .invoke(null)).longValue()) {
                                break recompute;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here, including a missing field or method,
                            // becomes a bare RuntimeException without its cause.
                            throw new RuntimeException();
                        }
                        int cachedClassId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 114;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class cachedHolder = (Class) ClassRegistry.lookup(cachedClassId,
                                (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                MotionEvent.axisFromString("") + 25);
                        byte[] fieldBytes = fieldNameBytes;
                        // The key order here (first minus one, first, first) is the reverse of the
                        // mark name above, so this resolves the result field rather than the mark
                        // field. The same arguments are used when the result is stored below.
                        byte first = (byte) (fieldBytes[17] - 1);
                        byte second = (byte) fieldBytes[17];
                        checkResult = (Object[]) cachedHolder.getField(decodeFieldName(first, second, (byte) second))
                                .get(null);
                        break resultReady;
                    }
                    int contextClassKey = 127 - Color.red(0);
                    byte[] contextClassIndices = {};
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassKey, null, contextClassIndices, null, contextClassName);
                    Class<?> contextSource = Class.forName((String) contextClassName[0]);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int contextMethodKey = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    byte[] contextMethodIndices = {};
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodKey, null, contextMethodIndices, null, contextMethodName);
                    Context context = (Context) contextSource.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    // The application context is preferred; if no context is available, the check
                    // is skipped and the text is returned directly.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break checkDone;
                    }
                    int instanceCode;
                    try {
                        // A reflected static method maps this instance to an int code, which
                        // becomes the second argument of the result call below.
                        Object[] codeArgs = {this};
                        byte classLengthKey = (byte) nameBytes[7];
                        byte classValueKey = (byte) nameBytes[32];
                        byte classIndexKey = (byte) nameIndexBase;
                        Object[] codeClassName = new Object[1];
                        decodeName(classLengthKey, classValueKey, classIndexKey, codeClassName);
                        Class<?> codeClass = Class.forName((String) codeClassName[0]);
                        byte methodLengthKey = (byte) nameBytes[7];
                        byte methodValueKey = (byte) (nameBytes[32] - 1);
                        byte methodIndexKey = (byte) nameBytes[0];
                        Object[] codeMethodName = new Object[1];
                        decodeName(methodLengthKey, methodValueKey, methodIndexKey, codeMethodName);
                        instanceCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class)
                                .invoke(null, codeArgs);
                    } catch (Throwable e) {
                        // Reflective invoke wraps the target's exception, so the cause is rethrown
                        // to surface the original failure; throwables without a cause pass through
                        // unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] resultArgs = new Object[3];
                        // The arguments are filled to match parameterTypes: the context for the
                        // decoded first type, then the instance code and the constant 4 for the
                        // two int parameters.
                        resultArgs[2] = 4;
                        resultArgs[1] = instanceCode;
                        resultArgs[0] = context;
                        byte classKey = (byte) (reflectionNameBytes[12] - 1);
                        Class<?> resultClass = Class.forName(
                                decodeReflectName(classKey, (byte) classKey, (byte) reflectionNameBytes[12]));
                        byte methodKey = (byte) reflectionNameBytes[12];
                        String resultMethod = decodeReflectName(methodKey, methodKey, (byte) (methodKey - 1));
                        Class[] parameterTypes = new Class[3];
                        byte typeKey = (byte) nameBytes[25];
                        Object[] typeName = new Object[1];
                        decodeName(typeKey, typeKey, (byte) typeKey, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkResult = (Object[]) resultClass.getMethod(resultMethod, parameterTypes)
                                .invoke(null, resultArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // View.getDefaultSize(0, 0) is 0, the max key code shifted right by 16 is 0,
                    // and a packed child position is negative. This lookup therefore reduces to
                    // 114, 0 and 24, matching the reads above.
                    int resultHolderId = View.getDefaultSize(0, 0) + 114;
                    char resultHolderKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class resultHolder = (Class) ClassRegistry.lookup(resultHolderId, resultHolderKey,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 25);
                    byte[] fieldBytes = fieldNameBytes;
                    byte first = (byte) (fieldBytes[17] - 1);
                    byte second = (byte) fieldBytes[17];
                    // The result is stored before the new mark, so the reuse path, which needs a
                    // present and recent mark, only finds a mark that was written after its
                    // result.
                    resultHolder.getField(decodeFieldName(first, second, (byte) second)).set(null, checkResult);
                    long currentMark;
                    try {
                        int markClassKey = (android.os.Process.myTid() >> 22) + 127;
                        byte[] markClassIndices = {};
                        Object[] markClassName = new Object[1];
                        decodeChars(markClassKey, null, markClassIndices, null, markClassName);
                        Class<?> markClass = Class.forName((String) markClassName[0]);
                        int markMethodKey = 126 - TextUtils.indexOf("", '0', 0, 0);
                        byte[] markMethodIndices = {};
                        Object[] markMethodName = new Object[1];
                        decodeChars(markMethodKey, null, markMethodIndices, null, markMethodName);
                        currentMark = ((Long) markClass.getDeclaredMethod((String) markMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Field.set takes an Object; reflection unboxes it into the primitive field
                    // that getLong reads in the reuse check.
                    Long boxedMark = currentMark;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // A positive timeout gives 114, complexToFloat(0) is 0.0, and 23 minus -1 is
                    // 24, so the mark goes to the holder it is read from. The field name uses the
                    // same key order as the read above.
                    Class markHolder = (Class) ClassRegistry.lookup(115
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            23 - TextUtils.indexOf("", '0', 0));
                    byte markFirst = (byte) fieldNameBytes[17];
                    byte markSecond = (byte) (markFirst - 1);
                    markHolder.getField(decodeFieldName(markFirst, markSecond, (byte) markSecond)).set(null, boxedMark);
                }
                // checkResult holds two int arrays, and only their first elements are compared:
                // index 1 is the expected value and index 0 the actual one.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    List results = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {checkResult};
                        // Both report lookups reduce to the same arguments, 1187, 16058 and 48.
                        // This is because the shifted slop and timeout values are 0 and the
                        // empty-string searches return -1. The two lookups differ only in the
                        // method invoked.
                        firstReport = ((Class) ClassRegistry.lookup((ViewConfiguration.getEdgeSlop() >> 16) + 1187,
                                (char) (16058 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                47 - TextUtils.indexOf("", '0', 0, 0))).getMethod("read", Object[].class)
                                .invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {checkResult};
                        int reportClassId = 1186 - TextUtils.lastIndexOf("", '0', 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        secondReport = ((Class) ClassRegistry.lookup(reportClassId,
                                (char) (16059 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                48 - ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondReport);
                    // After both reports have run, the mismatch ends the call with the actual
                    // value as the message.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // This point is reached when the check passes or is skipped. A non-null cached text on
            // the view is returned in preference to calling a() on a new jl built from view.write
            // and the view.
            PdfReaderView view = this.pdfView;
            String cachedText = view.AudioAttributesCompatParcelizer;
            if (cachedText != null) {
                return cachedText;
            }
            return new jl(view.write, view).a();
        } catch (Throwable th) {
            // Checked throwables from the reflected calls leave through rethrowUnchecked. That
            // method always throws, so this throw only satisfies the compiler.
            throw rethrowUnchecked(th);
        }
    }

    // Decodes a name by looking up masked characters through the given index array.
    private static void decodeChars(int key, char[] charIndices, byte[] byteIndices, int[] intIndices, Object[] out) {
        // Each output char comes from the index array read back to front. For example, with key 1
        // and byte indices {2, 5}, the first char is table[6] minus the mask and the second is
        // table[3] minus the mask.
        DecodeCursor cursor = new DecodeCursor();
        char[] table = charTable;
        if (table != null) {
            int length = table.length;
            char[] unmasked = new char[length];
            for (int index = 0; index < length; index++) {
                // XOR with the 64-bit constant is followed by the char cast, which keeps only the
                // low 16 bits.
                unmasked[index] = (char) (int) (table[index] ^ 0x81a0efc3191ad732L);
            }
            table = unmasked;
        }
        int mask = (int) (0x81a0efc3191ad732L ^ charKey);
        // Only the byte branch adds the key to each index; the char and int branches subtract it.
        if (useByteIndices) {
            cursor.length = byteIndices.length;
            char[] chars = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                chars[cursor.index] = (char) (table[byteIndices[cursor.length - 1
                        - cursor.index] + key] - mask);
                cursor.index++;
            }
            out[0] = new String(chars);
            return;
        }
        if (useCharIndices) {
            cursor.length = charIndices.length;
            char[] chars = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                chars[cursor.index] = (char) (table[charIndices[cursor.length - 1
                        - cursor.index] - key] - mask);
                cursor.index++;
            }
            out[0] = new String(chars);
            return;
        }
        cursor.length = intIndices.length;
        char[] chars = new char[cursor.length];
        cursor.index = 0;
        while (cursor.index < cursor.length) {
            chars[cursor.index] = (char) (table[intIndices[cursor.length - 1
                    - cursor.index] - key] - mask);
            cursor.index++;
        }
        out[0] = new String(chars);
    }

    // Decodes a field name from the delta-encoded field name bytes.
    private static String decodeFieldName(byte indexKey, short lengthKey, byte valueKey) {
        // The keys set the shape. lengthKey 1 gives 4 bytes and 0 gives 28, while larger keys make
        // the length negative so the allocation fails. valueKey sets the first byte as
        // valueKey*32+82, and indexKey sets the table offset as indexKey*3+4.
        int length = 28 - lengthKey * 24;
        int value = valueKey * 32 + 82;
        int index = indexKey * 3 + 4;
        byte[] deltas = fieldNameBytes;
        byte[] out = new byte[length];
        decoded: {
            int delta;
            int written;
            if (deltas == null) {
                delta = value;
                written = 0;
                value = index;
            } else {
                int position = 0;
                written = position + 1;
                out[position] = (byte) value;
                if (written == length) {
                    break decoded;
                }
                delta = deltas[index];
            }
            // Each later byte is the previous one minus the next table entry, so a start of 100
            // with entries 3, -2 and 1 yields 100, 97, 99, 98.
            while (true) {
                index++;
                value += -delta;
                int position = written;
                written = position + 1;
                out[position] = (byte) value;
                if (written == length) {
                    break;
                }
                delta = deltas[index];
            }
        }
        // The hibyte constructor with 0 maps each byte to the char of the same unsigned value.
        return new String(out, 0);
    }

    public DataConstraints(PdfReaderView pdfView) {
        this.pdfView = pdfView;
    }

    // Decodes a class or method name from the delta-encoded reflection name bytes.
    private static String decodeReflectName(short lengthKey, short indexKey, short valueKey) {
        // The keys give a start value of 114-valueKey*15, a length of 70-lengthKey*66 (4 for key
        // 1) and an offset of 7-indexKey*3. Each next byte subtracts the table entry, so a start
        // of 99 with entries 1 and -2 gives 99, 98, 100.
        int value = 114 - valueKey * 15;
        int length = 70 - lengthKey * 66;
        byte[] deltas = reflectionNameBytes;
        int index = 7 - indexKey * 3;
        byte[] out = new byte[length];
        int written;
        if (deltas == null) {
            int nextIndex = index;
            nextIndex++;
            written = 0;
            value = -index + value;
            index = nextIndex;
        } else {
            written = 0;
        }
        while (true) {
            out[written] = (byte) value;
            if (++written == length) {
                return new String(out, 0);
            }
            byte delta = deltas[index];
            index++;
            value = -delta + value;
        }
    }

    // Decodes a name from the delta-encoded name bytes into out[0].
    private static void decodeName(byte lengthKey, short valueKey, int indexKey, Object[] out) {
        // The length is 23-lengthKey*7 (16 for key 1), the offset is indexKey+4 and the first byte
        // is valueKey+97. Each next byte adds the entry minus 4, so entries 5, 4 and 2 after 97
        // give 98, 98, 96.
        int length = 23 - lengthKey * 7;
        int index = indexKey + 4;
        int value = valueKey + 97;
        byte[] deltas = nameBytes;
        byte[] chars = new byte[length];
        int last = length - 1;
        int written;
        if (deltas == null) {
            value = last + index - 4;
            index++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            chars[written] = (byte) value;
            int next = written + 1;
            // The loop stops after writing index length-1, so a length of 1 returns just the first
            // byte and reads no table entry.
            if (written == last) {
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = deltas[index];
            index++;
            written = next;
            value = value + delta - 4;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable,
        // checked or not, propagates unchanged.
        throw (T) thrown;
    }

    static {
        // These are the seeds, offsets, keys and flags that the decoders and call() read. Both
        // flags are set true, so decodeChars takes its byte-index branch.
        reflectionNameSeed = 179;
        fieldNameBytes = new byte[]{};
        fieldNameSeed = 40;
        nameBytes = new byte[]{};
        nameIndexBase = 37;
        useByteIndices = true;
        charTable = new char[]{};
        useCharIndices = true;
        charKey = 421189440;
    }
}
