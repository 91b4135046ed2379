/*
 * Holds a topic feed item that Jackson fills from JSON properties: a description, an image URL,
 * like and comment counts, and permission flags. Getters expose these values, and equals and
 * hashCode compare them by value. Before isCanEdit returns the edit flag, it fetches or reuses a
 * cached pair of checksum arrays through reflection. It rebuilds the class and member names it
 * needs at run time with decryptString and the three decodeName helpers, which read the static
 * tables at the end. The pair and a stamp live in static fields of reflectively resolved classes,
 * so later calls skip the recomputation until the stamp goes stale. Because equals and hashCode
 * call isCanEdit, they share its cost and its exceptions.
 */
package com.prirero.android.modules.feed.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import o.BlowfishHelper;
import o.ClassResolver;

/**
 * Video URL, video aspect ratio and image aspect ratio, used in equals, come from the
 * TopLevelFeedContent superclass.
 */
public class TopicContent extends TopLevelFeedContent {
    @JsonProperty("description")
    private String description;

    @JsonProperty("image_url")
    private String imageUrl;

    @JsonProperty("likes_count")
    private int likesCount;

    @JsonProperty("comments_count")
    private int commentsCount;

    /**
     * The field is named isLiked in Java, but the annotation binds it to the JSON key liked, so
     * renaming the field does not change which key is read.
     */
    @JsonProperty("liked")
    private boolean isLiked;

    /**
     * isCanEdit returns this flag only after its checksum comparison passes, or when no Context is
     * available.
     */
    @JsonProperty("can_edit")
    private boolean canEdit;

    @JsonProperty("can_like")
    private boolean canLike;

    @JsonProperty("can_comment")
    private boolean canComment;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    // Compares a pair of reflectively loaded checksums before answering; the stored pair is
    // reused unless its stamp is unset or stale, and a mismatch throws.
    public boolean isCanEdit() {
        // Any Throwable from the reflective steps reaches the outer catch, which rethrows it
        // unchanged without needing a throws clause.
        try {
            Object[] checksums;
            // The labeled blocks pick the path: leaving cached goes on to recompute the pair,
            // while leaving loaded skips straight to the comparison with checksums already set.
            loaded: {
                cached: {
                    try {
                        // Reads the stored stamp from a static long field; the name arguments
                        // match those used when the stamp is stored at the end of the recompute
                        // path.
                        long cachedStamp = ((Class) ClassResolver.resolve(114 - KeyEvent.getDeadChar(0, 0),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 24))
                                .getField(decodeNameA((byte) -lookupTableA[17], (byte) lookupTableA[9], (byte) -lookupTableA[17])).getLong(null);
                        // A value of -1 means no stamp was ever stored, so the pair must be
                        // computed.
                        if (cachedStamp == -1L) {
                            break cached;
                        }
                        // Decrypts a class name of length 22 and a no-argument static method name
                        // of length 15; that method's Long result is the current stamp, and the
                        // same lengths are used again when the stamp is stored.
                        int stampClassLength = Color.blue(0) + 22;
                        int[] stampClassData = {};
                        Object[] stampClassName = new Object[1];
                        decryptString(stampClassLength, stampClassData, stampClassName);
                        Class<?> stampClass = Class.forName((String) stampClassName[0]);
                        int stampMethodLength = TextUtils.getOffsetBefore("", 0) + 15;
                        int[] stampMethodData = {};
                        Object[] stampMethodName = new Object[1];
                        decryptString(stampMethodLength, stampMethodData, stampMethodName);
                        // The cached pair stays valid while the current stamp is at most 1944
                        // above the stored one: with a stored 10000, a current 11944 reuses the
                        // pair and 11945 recomputes it.
                        if (cachedStamp + 1944L < ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue()) {
                            break cached;
                        }
                    } catch (Exception e) {
                        // Any reflective failure during the staleness check becomes a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    Class checksumHolder = (Class) ClassResolver.resolve(114
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) KeyEvent.getDeadChar(0, 0),
                            23 - ExpandableListView.getPackedPositionChild(0L));
                    byte[] table = lookupTableA;
                    byte nameLength = (byte) (table[17] + 1);
                    byte nameOffset = (byte) table[17];
                    // Reuses the pair held in a static Object[] field; the name arguments equal
                    // those used to store it in the recompute path.
                    checksums = (Object[]) checksumHolder.getField(decodeNameA(nameLength, nameOffset, (byte) (nameOffset + 1))).get(null);
                    break loaded;
                }
                // On the recompute path, a static no-argument method on a decrypted class supplies
                // a Context, which is then narrowed to its application context.
                int contextClassLength = 26 - TextUtils.indexOf("", "", 0, 0);
                int[] contextClassData = {};
                Object[] contextClassName = new Object[1];
                decryptString(contextClassLength, contextClassData, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                float minVolume = AudioTrack.getMinVolume();
                int contextMethodLength = 18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int[] contextMethodData = {};
                Object[] contextMethodName = new Object[1];
                decryptString(contextMethodLength, contextMethodData, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) context = context.getApplicationContext();
                // Without a Context the check cannot run, so the flag is returned with nothing
                // compared or cached.
                if (context == null) return canEdit;
                int instanceValue;
                try {
                    // Passes this to a static method that takes an Object; its Integer result
                    // becomes the middle argument of the checksum call.
                    Object[] instanceArgs = {this};
                    byte classOffset = (byte) lookupTableC[25];
                    byte classKey = (byte) lookupTableC[9];
                    byte classSeed = (byte) lookupTableC[25];
                    Object[] className = new Object[1];
                    decodeNameC(classOffset, classKey, classSeed, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodOffset = (byte) -lookupTableC[31];
                    byte methodKey = (byte) lookupTableC[9];
                    Object[] methodName = new Object[1];
                    decodeNameC(methodOffset, methodKey, (byte) methodKey, methodName);
                    instanceValue = (Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, instanceArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the target's
                    // own exception; failures with no cause are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are (context, instanceValue, 4), in the order of the parameter
                    // types built below: a class whose name is decoded, then int, then int.
                    Object[] checksumArgs = new Object[3];
                    checksumArgs[2] = 4;
                    checksumArgs[1] = instanceValue;
                    checksumArgs[0] = context;
                    byte classLength = (byte) lookupTableB[5];
                    byte classKey = (byte) lookupTableB[60];
                    Class<?> checksumClass = Class.forName(decodeNameB(classLength, classKey, (byte) classKey));
                    byte methodLength = (byte) lookupTableB[60];
                    byte methodKey = (byte) lookupTableB[5];
                    String checksumMethod = decodeNameB(methodLength, methodKey, (byte) methodKey);
                    Class[] parameterTypes = new Class[3];
                    byte typeKey = (byte) lookupTableC[25];
                    byte typeSeed = (byte) -lookupTableC[32];
                    Object[] typeName = new Object[1];
                    decodeNameC(37, typeKey, typeSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The result is an Object[] whose first two elements are int arrays, compared
                    // after the labeled blocks.
                    checksums = (Object[]) checksumClass.getMethod(checksumMethod, parameterTypes).invoke(null, checksumArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new pair first and the current stamp after it, so the next call can
                // take the cached path until the stamp goes stale.
                Class checksumStore = (Class) ClassResolver.resolve(TextUtils.indexOf("", "") + 114,
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 23 - MotionEvent.axisFromString(""));
                byte[] table = lookupTableA;
                byte nameLength = (byte) (table[17] + 1);
                byte nameOffset = (byte) table[17];
                checksumStore.getField(decodeNameA(nameLength, nameOffset, (byte) (nameOffset + 1))).set(null, checksums);
                long stamp;
                try {
                    int stampClassLength = 22 - KeyEvent.getDeadChar(0, 0);
                    int[] stampClassData = {};
                    Object[] stampClassName = new Object[1];
                    decryptString(stampClassLength, stampClassData, stampClassName);
                    Class<?> stampClass = Class.forName((String) stampClassName[0]);
                    int stampMethodLength = 15 - TextUtils.getOffsetAfter("", 0);
                    int[] stampMethodData = {};
                    Object[] stampMethodName = new Object[1];
                    decryptString(stampMethodLength, stampMethodData, stampMethodName);
                    // This is the same stamp source as in the staleness check, so storing its
                    // value restarts the 1944 window.
                    stamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedStamp = stamp;
                long uptimeMillis = SystemClock.uptimeMillis();
                Class stampStore = (Class) ClassResolver.resolve((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 113,
                        (char) (ViewConfiguration.getTapTimeout() >> 16), 24 - (android.os.Process.myTid() >> 22));
                byte[] stampTable = lookupTableA;
                // Uses the same name arguments as the read at the start, so this is the field that
                // is tested for -1.
                stampStore.getField(decodeNameA((byte) -stampTable[17], (byte) stampTable[9], (byte) -stampTable[17])).set(null, boxedStamp);
            }
            // Only the first element of each int array is compared: element 1 holds the expected
            // value and element 0 the computed one.
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                // On a mismatch, the static methods read and RemoteActionCompatParcelizer each
                // receive the checksum pair before the exception is thrown.
                List<Object> reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {checksums};
                    firstReport = ((Class) ClassResolver.resolve(1186 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (char) (MotionEvent.axisFromString("") + 16059), android.os.Process.getGidForName("") + 49))
                            .getMethod("read", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {checksums};
                    int reportClassIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1187;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    secondReport = ((Class) ClassResolver.resolve(reportClassIndex,
                            (char) (16059 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            TextUtils.indexOf("", "") + 48)).getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                // The message is the computed value; the exception propagates out of isCanEdit and
                // so out of equals and hashCode.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached when the two values agree, whether the pair was cached or just computed.
            return canEdit;
        } catch (Throwable undeclared) {
            // rethrowUnchecked never returns; the throw keyword is there only to satisfy the
            // compiler.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decrypts pairs of ints with a 16-round Feistel cipher keyed by keyTable.
    private static void decryptString(int length, int[] data, Object[] results) {
        // data is read two ints at a time, so its length must be even; each pair yields four
        // chars, and length must not exceed 2 * data.length or the String constructor throws.
        BlowfishHelper state = new BlowfishHelper();
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] key = keyTable;
        if (key != null) {
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            // Only the low 32 bits of the long constant affect the result, because each XOR result
            // is narrowed back to int.
            for (int i = 0; i < keyLength; i++) {
                unmasked[i] = (int) (key[i] ^ 0x728e68dfe813df46L);
            }
            key = unmasked;
        }
        // Works on a copy, so reversing it never changes keyTable; the copy needs at least 18
        // entries, indexes 0 to 17.
        int[] roundKeys = (int[]) key.clone();
        state.count = 0;
        while (state.count < data.length) {
            // Each int is split into its high and low 16-bit chars and rejoined, so left and right
            // end up equal to data[count] and data[count + 1].
            block[0] = (char) (data[state.count] >> 16);
            block[1] = (char) data[state.count];
            block[2] = (char) (data[state.count + 1] >> 16);
            block[3] = (char) data[state.count + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // Reversing the round keys before each block and again after it gives every block the
            // same reversed order, so the rounds use the subkeys from last to first.
            BlowfishHelper.reverse(roundKeys);
            for (int step = 0; step < 16; step++) {
                state.left ^= roundKeys[step];
                state.right = BlowfishHelper.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // Undoes the last round's swap before the final two subkeys are mixed in.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int leftResult = state.left;
            int rightResult = state.right;
            // Unsigned shifts take the high halves, and the four chars of each block are written
            // starting at offset 2 * count.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlowfishHelper.reverse(roundKeys);
            chars[state.count << 1] = block[0];
            chars[(state.count << 1) + 1] = block[1];
            chars[(state.count << 1) + 2] = block[2];
            chars[(state.count << 1) + 3] = block[3];
            // count advances by two ints per block, so output offsets step by four chars; for
            // example, the block at count 2 fills chars 4 to 7.
            state.count += 2;
        }
        results[0] = new String(chars, 0, length);
    }

    // Builds a name by accumulating deltas from lookupTableA.
    private static String decodeNameA(byte len, byte key, short seed) {
        // Example: len 1 gives 28 bytes and len 0 gives 4; seed 1 makes the first byte 82 and seed
        // 0 makes it 114.
        int length = len * 24 + 4;
        byte[] lookupTable = lookupTableA;
        int value = 114 - seed * 32;
        // Deltas are read from index key + 5 onward, because index is incremented before each
        // read; each byte is the previous value plus that delta.
        int index = key + 4;
        byte[] chars = new byte[length];
        int last = length - 1;
        int position;
        // Both branches start at position 0; only a null table changes the first byte.
        if (lookupTable == null) {
            value = index + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to one char
                // in the range 0 to 255.
                return new String(chars, 0);
            }
            index++;
            byte delta = lookupTable[index];
            position++;
            value += delta;
        }
    }

    // Builds a name by subtracting deltas from lookupTableB.
    private static String decodeNameB(int len, short key, int seed) {
        // Example: seed 0 and len 0 give a 4-byte name starting at 105; with key 0 the deltas are
        // read from index 7 onward, and a delta of 2 makes the next byte 105 - 2 - 3 = 100.
        int initialValue = seed * 9 + 105;
        byte[] lookupTable = lookupTableB;
        int length = len * 61 + 4;
        int index = 7 - key * 3;
        byte[] chars = new byte[length];
        int current = length - 1;
        decoded: {
            int delta;
            int nextPosition;
            int last;
            if (lookupTable == null) {
                delta = initialValue;
                nextPosition = 0;
                last = current;
            } else {
                int position = 0;
                chars[position] = (byte) initialValue;
                nextPosition = position + 1;
                if (position == current) {
                    break decoded;
                }
                delta = lookupTable[index];
                last = current;
                current = initialValue;
            }
            while (true) {
                index++;
                int position = nextPosition;
                // Each byte is the previous value minus the current delta minus 3.
                current = current + -delta - 3;
                chars[position] = (byte) current;
                nextPosition = position + 1;
                if (position == last) {
                    break;
                }
                delta = lookupTable[index];
            }
        }
        // Uses the same high-byte-0 String constructor as decodeNameA, so each byte maps to one
        // char.
        return new String(chars, 0);
    }

    // Builds a name by subtracting deltas from lookupTableC.
    private static void decodeNameC(int len, short key, byte seed, Object[] results) {
        // The length depends on key, not len: key 0 gives 23 bytes and key 1 gives 16. len sets
        // the start index, so len 37 starts reading deltas at index 4.
        int value = 106 - seed;
        byte[] lookupTable = lookupTableC;
        int length = 23 - key * 7;
        int index = 41 - len;
        byte[] chars = new byte[length];
        int last = length - 1;
        int position;
        if (lookupTable == null) {
            int start = index;
            index++;
            value = start - last - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            if (position == last) {
                // The name is returned through results[0], in the same out-parameter style as
                // decryptString.
                results[0] = new String(chars, 0);
                return;
            }
            position++;
            byte delta = lookupTable[index];
            index++;
            // Each byte is the previous value minus the delta minus 4; for example, a first byte
            // of 106 and a delta of 1 give 101.
            value = value - delta - 4;
        }
    }

    public boolean isCanLike() {
        return canLike;
    }

    public boolean isCanComment() {
        return canComment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a TopicContent, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicContent content = (TopicContent) o;
        // Calling isCanEdit on both objects runs the checksum logic, so equals may do reflective
        // work or throw.
        return getLikesCount() == content.getLikesCount()
                && getCommentsCount() == content.getCommentsCount()
                && isLiked() == content.isLiked()
                && isCanEdit() == content.isCanEdit()
                && isCanLike() == content.isCanLike()
                && isCanComment() == content.isCanComment()
                && getImageAspectRatio() == content.getImageAspectRatio()
                && Objects.equals(getDescription(), content.getDescription())
                && Objects.equals(getImageUrl(), content.getImageUrl())
                && Objects.equals(getVideoUrl(), content.getVideoUrl())
                && getVideoAspectRatio() == content.getVideoAspectRatio();
    }

    @Override
    public int hashCode() {
        // Hashes a subset of what equals compares, leaving out the video URL and video aspect
        // ratio; equal objects still get equal hashes. Calling isCanEdit here brings the same
        // reflective work and possible exception.
        return Arrays.hashCode(new Object[]{super.hashCode(), getDescription(), getImageUrl(),
                getLikesCount(), getCommentsCount(), isLiked(),
                isCanEdit(), isCanLike(), isCanComment(),
                getImageAspectRatio()});
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is required; the
        // cast is erased at run time, and the original throwable is thrown whether it is checked
        // or not.
        throw (T) thrown;
    }

    /**
     * lookupTableB is set at its declaration and the other tables in the static block, so all of
     * them are assigned before any of the decode helpers, or decryptString with keyTable, can run.
     */
    public static final byte[] lookupTableB = {};
    public static final int lookupTableBConstant;
    public static final byte[] lookupTableA;
    public static final int lookupTableAConstant;
    private static byte[] lookupTableC;
    public static final int lookupTableCConstant;
    private static int[] keyTable;

    static {
        lookupTableBConstant = 218;
        lookupTableA = new byte[]{};
        lookupTableAConstant = 220;
        lookupTableC = new byte[]{};
        lookupTableCConstant = 121;
        keyTable = new int[]{};
    }
}
