/*
 * An immutable parcelable report that links a place id to a tag and a source string. Reports made
 * with create always carry version 1 and source "unknown". Equality, hashing and toString use the
 * three strings but not versionCode, and writeToParcel stores all four values as SafeParcel fields
 * 1 to 4. Before comparing fields, equals runs a reflective check. It reads a timestamp and cached
 * checksum arrays from a class obtained through ClassResolver, or recomputes them when the
 * timestamp is -1 or too old. It then compares two stored ints. The three decode helpers turn the
 * static tables into the class, method and field names that check uses.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import o.IntegrityViolation;
import o.ClassResolver;
import internal.DecodeState;

public class PlaceReport extends AbstractSafeParcelable implements ReflectedParcelable {

    /**
     * Source table for decodeChars, indexed from a caller-given offset; assigned in initFields.
     */
    static char[] charTable;
    /**
     * Combined with a fixed 64-bit constant in decodeChars to form a per-position mask.
     */
    static long xorKey;
    /**
     * Read by decodeName as the table of successive differences between output bytes.
     */
    public static final byte[] encodedBytes = {};
    /**
     * Only its low two bits are used: 117 & 3 = 1, the key that names the checksum field in
     * equals.
     */
    public static final int seed;
    /**
     * Read by decodeBytes; element 5 also feeds the keys for the hash lookup in equals.
     */
    private static byte[] byteTable;
    public static final int readKey;
    public static final Parcelable.Creator<PlaceReport> CREATOR;
    /**
     * Written to the parcel as field 1 but ignored by equals, hashCode and toString.
     */
    private final int versionCode;
    private final String placeId;

    private final String tag;
    private final String source;

    static {
        // Runs in order so that the tables and xorKey are set, through initFields, before CREATOR
        // exists and before any instance can call equals.
        seed = 117;
        byteTable = new byte[]{};
        readKey = 105;
        initFields();
        CREATOR = new zza();
    }

    /**
     * Performs no validation, unlike create, so any strings, including null, can be passed in
     * here.
     */
    PlaceReport(final int versionCode, final String placeId, final String tag,
            final String source) {
        this.versionCode = versionCode;
        this.placeId = placeId;
        this.tag = tag;
        this.source = source;
    }

    /**
     * placeId must be non-null but may be empty, while tag must be non-empty. The next two checks
     * test constants and so always pass.
     */
    public static PlaceReport create(final String placeId, final String tag) {
        Preconditions.checkNotNull(placeId);
        Preconditions.checkNotEmpty(tag);
        Preconditions.checkNotEmpty("unknown");
        Preconditions.checkArgument(true, "Invalid source");
        return new PlaceReport(1, placeId, tag, "unknown");
    }

    @Override
    public boolean equals(Object other) {
        try {
            integrityCheck: {
                Object[] checksums;
                checksumsLoaded: {
                    byte nameKey;
                    byte nameKey2;
                    byte nameKey3;
                    // Falls out of this block when the cached check data is missing or too old
                    cacheStale: {
                        try {
                            // With a zero-length vector the sign term is 0, the mirror of '0' is
                            // '0' itself, and indexOf on an empty range gives -1. The arguments
                            // are therefore 96, 0 and 18, which every later ClassResolver call in
                            // this method also works out to.
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            java.lang.Class<?> holderClass = (java.lang.Class<?>) ClassResolver.resolve((zeroLength > 0.0F ? 1
                                    : zeroLength == 0.0F ? 0 : -1) + 96, (char) (48 - AndroidCharacter.getMirror('0')),
                                    17 - TextUtils.indexOf("", '0', 0, 0));
                            // All three keys are 0. The same decoded name is used for the
                            // timestamp field, the recompute method and the timestamp write-back.
                            nameKey = (byte) 0;
                            nameKey2 = (byte) nameKey;
                            nameKey3 = (byte) nameKey2;
                            long lastCheck = holderClass.getField(decodeName(nameKey, nameKey2, nameKey3)).getLong(null);
                            // A stored -1 means no check has been recorded yet, so the checksums
                            // must be recomputed.
                            if (lastCheck == -1L) {
                                break cacheStale;
                            }
                            // With argb 0 and an empty indexOf, the class name is 22 chars from
                            // offset 0. For process ids below 2^22 the shift adds nothing to the
                            // key.
                            int timeClassLength = Color.argb(0, 0, 0, 0) + 22;
                            int timeClassOffset = TextUtils.indexOf("", "");
                            char timeClassKey = (char) ((android.os.Process.myPid() >> 22) + 47126);
                            Object[] timeClassName = new Object[1];
                            decodeChars(timeClassLength, timeClassOffset, timeClassKey, timeClassName);
                            java.lang.Class<?> timeClass = java.lang.Class.forName((String) timeClassName[0]);
                            int timeMethodLength = 14 - ImageFormat.getBitsPerPixel(0);
                            int timeMethodOffset = View.resolveSize(0, 0) + 22;
                            float zeroLength2 = PointF.length(0.0F, 0.0F);
                            char timeMethodKey = (char) ((zeroLength2 > 0.0F ? 1 : zeroLength2 == 0.0F ? 0 : -1) + 35956);
                            Object[] timeMethodName = new Object[1];
                            decodeChars(timeMethodLength, timeMethodOffset, timeMethodKey, timeMethodName);
                            // The cache is treated as stale once more than 1853 units of the
                            // reflected clock have passed since the stored timestamp.
                            if (lastCheck + 1853L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                    .invoke(null)).longValue()) {
                                break cacheStale;
                            }
                        } catch (Exception e) {
                            // Any reflection failure is rethrown as a bare RuntimeException
                            // without its cause.
                            throw new RuntimeException();
                        }
                        // Fresh path: the checksum array is read from the holder's static field
                        // and the recompute section is skipped.
                        java.lang.Class<?> holderClass = (java.lang.Class<?>) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                                >> 16) + 96, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 18 - Color.blue(0));
                        byte fieldKey = (byte) (seed & 3);
                        byte fieldKey2 = (byte) fieldKey;
                        checksums = (Object[]) holderClass.getField(decodeName(fieldKey, fieldKey2, (byte) fieldKey2)).get(null);
                        break checksumsLoaded;
                    }
                    // Stale path. Elapsed CPU time is positive, giving a 26-char class name, and a
                    // zero fraction gives offset 37.
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int contextClassLength = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 25;
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int contextClassOffset = 37 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    char contextClassKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassLength, contextClassOffset, contextClassKey, contextClassName);
                    java.lang.Class<?> contextSourceClass = java.lang.Class.forName((String) contextClassName[0]);
                    int contextMethodLength = 17 - (byte) KeyEvent.getModifierMetaStateMask();
                    int contextMethodOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 63;
                    char contextMethodKey = (char) ExpandableListView.getPackedPositionType(0L);
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodName);
                    Context context = (Context) contextSourceClass.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    // The application context is used where possible. If no context is returned at
                    // all, the whole check is skipped and only the field comparison runs.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break integrityCheck;
                    }
                    int hash;
                    try {
                        // The hash comes from a reflectively found static method that takes an
                        // Object, called with this report.
                        Object[] hashArgs = {this};
                        byte hashClassKey = (byte) (byteTable[5] - 1);
                        byte hashClassKey2 = (byte) (byteTable[5] - 1);
                        Object[] hashClassName = new Object[1];
                        decodeBytes(hashClassKey, (byte) (hashClassKey | 0xe), hashClassKey2, hashClassName);
                        java.lang.Class<?> hashClass = java.lang.Class.forName((String) hashClassName[0]);
                        byte hashMethodKey = (byte) byteTable[5];
                        byte hashMethodOffset = (byte) -hashMethodKey;
                        Object[] hashMethodName = new Object[1];
                        decodeBytes(hashMethodKey, hashMethodOffset, (byte) (hashMethodOffset + 1), hashMethodName);
                        hash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checksumArgs = new Object[2];
                        checksumArgs[1] = hash;
                        checksumArgs[0] = context;
                        // The recompute method takes the context and the hash. Its array result is
                        // stored back into the checksum field and the current time into the
                        // timestamp field, so later calls within the window take the fresh path.
                        checksums = (Object[]) ((java.lang.Class<?>) ClassResolver.resolve(96 - KeyEvent.getDeadChar(0, 0),
                                (char) (AndroidCharacter.getMirror('0') - 48), KeyEvent.getDeadChar(0, 0) + 18))
                                .getMethod(decodeName(nameKey, nameKey2, nameKey3), Context.class, int.class)
                                .invoke(null, checksumArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    java.lang.Class<?> holderClass = (java.lang.Class<?>) ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0,
                            0) + 96, (char) Gravity.getAbsoluteGravity(0, 0), TextUtils.getTrimmedLength("") + 18);
                    byte fieldKey = (byte) (seed & 3);
                    byte fieldKey2 = (byte) fieldKey;
                    holderClass.getField(decodeName(fieldKey, fieldKey2, (byte) fieldKey2)).set(null, checksums);
                    long now;
                    try {
                        // An empty string has caps mode 0 and an unknown axis name gives -1, so
                        // these give the same 22 and 0 as the first clock lookup.
                        int timeClassLength = TextUtils.getCapsMode("", 0, 0) + 22;
                        int timeClassOffset = -1 - MotionEvent.axisFromString("");
                        char timeClassKey = (char) (View.MeasureSpec.getSize(0) + 47126);
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeClassLength, timeClassOffset, timeClassKey, timeClassName);
                        java.lang.Class<?> timeClass = java.lang.Class.forName((String) timeClassName[0]);
                        int timeMethodLength = TextUtils.lastIndexOf("", '0', 0, 0) + 16;
                        int timeMethodOffset = ExpandableListView.getPackedPositionGroup(0L) + 22;
                        char timeMethodKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 35956);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodLength, timeMethodOffset, timeMethodKey, timeMethodName);
                        now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    int resolverKey = View.MeasureSpec.getSize(0) + 96;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((java.lang.Class<?>) ClassResolver.resolve(resolverKey,
                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            Color.green(0) + 18)).getField(decodeName(nameKey, nameKey2, nameKey3)).set(null, checkTime);
                }
                // Element 1 of the checksum array holds the expected int and element 0 the actual
                // one. On a mismatch an IntegrityViolation is built with both values and code 4.
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    new IntegrityViolation(actual, expected, 4);
                    int[] trap = new int[actual];
                    int last = actual - 1;
                    trap[last] = 1;
                    Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
                }
            }
            // Only the three strings are compared, and Objects.equal treats two nulls as equal. A
            // subclass instance can therefore equal a PlaceReport.
            if (!(other instanceof PlaceReport)) {
                return false;
            }
            PlaceReport report = (PlaceReport) other;
            return Objects.equal(placeId, report.placeId)
                    && Objects.equal(tag, report.tag)
                    && Objects.equal(source, report.source);
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones from the unwrapped causes,
            // without declaring them.
            throw rethrowUnchecked(thrown);
        }
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Builds a string of length 5 - key2. The first byte is 119 - 5*key3, and each following byte
     * is the previous value minus data[index] minus 2, with index starting at 6 - 3*key1 and
     * advancing before each read. The arithmetic runs in int and is truncated to a byte when
     * stored. The String(byte[], hibyte) constructor with hibyte 0 maps each byte to a char with a
     * zero high byte.
     */
    private static String decodeName(byte key1, short key2, int key3) {
        byte[] data = encodedBytes;
        int index = 6 - key1 * 3;
        int length = 5 - key2;
        int value = 119 - key3 * 5;
        byte[] tmpData = new byte[length];
        int last = length - 1;
        int i;
        if (data == null) {
            value = last + -index - 2;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            index++;
            tmpData[i] = (byte) value;
            int next = i + 1;
            if (i == last) {
                return new String(tmpData, 0);
            }
            value = value + -data[index] - 2;
            i = next;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal reports get equal hash
        // codes.
        return Objects.hashCode(placeId, tag, source);
    }

    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("placeId", placeId);
        toStringHelper.add("tag", tag);
        // The source is printed only when it differs from the default that create assigns.
        if (!"unknown".equals(source)) {
            toStringHelper.add("source", source);
        }
        return toStringHelper.toString();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The header begun here must be closed by finishObjectHeader, which records the total
        // length. Passing false means a null string is left out instead of being written as an
        // explicit null.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, versionCode);
        SafeParcelWriter.writeString(out, 2, getPlaceId(), false);
        SafeParcelWriter.writeString(out, 3, getTag(), false);
        SafeParcelWriter.writeString(out, 4, source, false);
        SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }

    /**
     * Works like decodeName but the other way round. It starts at 106 - key1, reads from offset +
     * 4, produces 16 - 3*key2 bytes and adds 2 after subtracting each table entry. The result is
     * returned through eventArray[0].
     */
    private static void decodeBytes(byte key1, int offset, short key2, Object[] eventArray) {
        int value = 106 - key1;
        int index = offset + 4;
        byte[] data = byteTable;
        int length = 16 - key2 * 3;
        byte[] tmpData = new byte[length];
        int last = length - 1;
        int i;
        if (data == null) {
            value = last - index + 2;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            tmpData[i] = (byte) value;
            index++;
            if (i == last) {
                eventArray[0] = new String(tmpData, 0);
                return;
            }
            byte next = data[index];
            i++;
            value = value - next + 2;
        }
    }

    /**
     * Each output char is charTable[offset + i] XOR a fixed constant, then XOR i times (constant
     * XOR xorKey), then XOR key. Because every step is a bitwise XOR, cutting the first term to a
     * char early does not change the low 16 bits that the second loop keeps.
     */
    private static void decodeChars(int length, int offset, char key, Object[] out) {
        DecodeState counter = new DecodeState();
        long[] decoded = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            decoded[counter.index] = (char) (int) (charTable[counter.index + offset] ^ 0x903f6631dbd07407L)
                    ^ counter.index * (0x903f6631dbd07407L ^ xorKey) ^ key;
            counter.index++;
        }

        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) (int) decoded[counter.index];
            counter.index++;
        }

        out[0] = new String(chars);
    }

    /**
     * Called only from the static initializer, so xorKey and charTable are set before decodeChars
     * is first used.
     */
    static void initFields() {
        xorKey = -2174218937166400130L;
        charTable = new char[]{};
    }

    /**
     * The cast to the type parameter is unchecked and erased, so t is thrown as it is. The
     * RuntimeException return type only lets callers write "throw rethrowUnchecked(t)", and no
     * value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
