package com.opentok.android;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import o.ClassResolver;
import java.nio.ByteBuffer;

import support.IndexHolder;

/**
 * A Runnable that carries a subscriber and an error, plus static helpers that checkEnvironment
 * uses to rebuild its strings and method names at run time rather than holding them as literals.
 */
public final class SubscriberKit$$ExternalSyntheticLambda12 implements Runnable {
    /**
     * Byte table that decodeMethodName walks when it builds a method name longer than one byte.
     * Every byte after the first is the running sum of earlier bytes and one entry of this table,
     * so changing any entry changes every such name.
     */
    public static final byte[] seedBytes = {};
    public static final int key;
    private static int counter;
    private static int read;
    /**
     * Mixed into the per-index term of decodeChars, so every string the class decodes depends on
     * this exact value; it is set once in the static initializer.
     */
    private static long mask;
    /**
     * Shared source table for every decoded string; decodeChars reads a window of it given by
     * offset and length. The static initializer fills it, so it has to run before any decodeChars
     * call.
     */
    private static char[] encodedChars;
    /**
     * Captured subscriber that run passes back to SubscriberKit; the constructor sets it and
     * nothing reassigns it.
     */
    public final SubscriberKit subscriber;
    /**
     * Captured error that run passes along with the subscriber.
     */
    public final OpentokError error;


    static {
        // Every step of static setup sits in one try so that a checked exception, such as the
        // UnsupportedEncodingException that getBytes declares, can leave through rethrow without a
        // throws clause. Any Throwable escaping a static initializer makes class initialization
        // fail, so none of the static methods can be used after a failure here.
        try {
            key = 103;
            counter = 0;
            read = 1;
            // Seed for decodeChars; it is combined with that method's fixed 64-bit constant and
            // multiplied by the char index, so each position in a decoded string gets a different
            // mask.
            mask = 8133755099911681206L;
            // The table always has exactly 2244 chars, and each decodeChars call must keep offset
            // plus length within that size or it throws ArrayIndexOutOfBoundsException.
            char[] chars = new char[2244];
            // ISO-8859-1 maps each char of the literal to exactly one byte from 0 to 255, and
            // asCharBuffer then joins each pair of bytes into one char in big-endian order, the
            // ByteBuffer default. Filling 2244 chars needs 4488 bytes; with fewer, get throws
            // BufferUnderflowException and the initializer fails.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2244);
            // Publishes the filled array only after the copy has finished, so decodeChars never
            // sees a half-filled table from this path.
            encodedChars = chars;
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword is there so the compiler accepts
            // that the block ends here and that the final fields have been handled on every path.
            throw rethrow(throwable);
        }
    }

    // Decodes "length" chars of encodedChars starting at "offset" into objects[0].
    private static void decodeChars(int length, int offset, char xorChar, Object[] objects) {
        // IndexHolder serves only as a mutable loop counter shared by the two passes below; each
        // pass resets index to 0 before it starts.
        IndexHolder holder = new IndexHolder();
        // Holds the 64-bit intermediate for each position before it is narrowed to a char in the
        // second pass.
        long[] newBytes = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            // Precedence matters here: only the first XOR with the constant is cast to char; the
            // index term and xorChar are then XORed in as longs. Narrowing at the second pass
            // keeps the low 16 bits, so in effect each output char is encoded ^ K ^ (index * (K ^
            // mask)) ^ xorChar in 16 bits. At index 0 the middle term is zero, so the first char
            // is just the low 16 bits of encodedChars[offset] ^ K ^ xorChar.
            newBytes[holder.index] = (char) (int) (encodedChars[holder.index
                    + offset] ^ 0x903f6631dbd07407L)
                    ^ holder.index * (0x903f6631dbd07407L ^ mask) ^ xorChar;
            holder.index++;
        }
        // Second pass: the (char)(int) cast keeps the low 16 bits of each long, which is where all
        // mixing above becomes the final char value.
        char[] newString = new char[length];
        holder.index = 0;
        while (holder.index < length) {
            newString[holder.index] = (char) (int) newBytes[holder.index];
            holder.index++;
        }
        // The decoded string goes out through objects[0] rather than a return value; callers pass
        // a fresh one-element array and read slot 0 right after the call. A length of 0 yields an
        // empty string.
        objects[0] = new String(newString);
    }

    /**
     * Builds a string of lengthSeed * 4 + 1 chars from a running byte sum: the first byte is
     * valueSeed + 97, and each later byte adds one entry of seedBytes to the previous running
     * value. offsetSeed only moves the starting read position in the table.
     */
    private static String decodeMethodName(byte offsetSeed, short lengthSeed, short valueSeed) {
        byte[] ial = seedBytes;
        // Output length: lengthSeed 0 gives 1 byte, 1 gives 5, 2 gives 9. With lengthSeed 0 the
        // loop returns after storing the first byte and never reads the table.
        int i1 = lengthSeed * 4 + 1;
        // The running value starts at valueSeed + 97; it is an int and is only narrowed when
        // stored into the byte array.
        int value = valueSeed + 97;
        // Read position before the first table access; it is incremented before each read, so the
        // first entry read is at 4 - 2 * offsetSeed, for example index 4 when offsetSeed is 0 and
        // index 2 when it is 1.
        int offset = 3 - offsetSeed * 2;
        byte[] bl = new byte[i1];
        int i;
        // When the table reference is null the first stored value is shifted by the output length;
        // in both branches writing starts at index 0.
        if (ial == null) {
            i = 0;
            value = i1 + value;
        } else {
            i = 0;
        }
        while (true) {
            // Stores the low 8 bits of the running value; the int keeps growing, so later bytes
            // are sums modulo 256 of the start value and every table entry read so far.
            bl[i] = (byte) value;
            if (++i == i1) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte b into
                // the char (b & 0xff), so the name is one char per byte and no charset is
                // involved.
                return new String(bl, 0);
            }
            offset++;
            // Adds the next table entry, sign-extended from byte, to the running value; the table
            // must be long enough for 4 - 2 * offsetSeed + (length - 2) or this throws
            // ArrayIndexOutOfBoundsException.
            value = ial[offset] + value;
        }
    }


    /**
     * Captures the two values that run will pass on; no checks are made, so null is stored as
     * given.
     */
    public SubscriberKit$$ExternalSyntheticLambda12(SubscriberKit subscriberKit,
                                                    OpentokError opentokError) {
        subscriber = subscriberKit;
        error = opentokError;
    }

    /**
     * Only its length and one element are read, and both go to decodeMethodName as a valueSeed, so
     * the chosen method name depends on this array's size.
     */
    public static final byte[] nameBytes = {};
    /**
     * Shared step counter: various points set it to (toggleCounterPeer + constant) % 128, and its
     * parity chooses between alternative arithmetic in several cipher loops. It persists between
     * calls, so the branch a call takes depends on earlier calls.
     */
    private static int toggleCounter;
    /**
     * Partner of toggleCounter, set at other points to (toggleCounter + constant) % 128; the two
     * fields feed each other, always staying between 0 and 127 while their sums stay non-negative.
     */
    private static int toggleCounterPeer;
    private static long keySeed;
    private static char[] charTable;

    /**
     * Runs a chain of environment checks. The result is a four-element array:
     * {int[]{code}, int[]{result}, list or null, list or null}; result equals code
     * when no check fired.
     */
    public static Object[] checkEnvironment(Context context, int code, int flags) {
        // The whole body is one try; any Throwable, including a target exception unwrapped from a
        // reflective call, is passed through rethrow at the end and reaches the caller unchanged
        // and unchecked.
        try {
            // Copy of the input code that each check reports when it does not fire; a check has
            // fired exactly when its result differs from code.
            int unchanged = code;
            // Length, offset and key of each decodeChars call are built from framework calls
            // combined with constants, so changing one of those expressions moves the window read
            // from encodedChars.
            int len3 = 15 - TextUtils.lastIndexOf("", '0', 0);
            int off4 = 24 - ~-(-KeyEvent.keyCodeFromString("")) - 1;
            char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] out = new Object[1];
            // Decodes the digit alphabet: later, each char of a key string is replaced by its
            // position in this alphabet, and two positions are joined into one byte.
            decodeChars(len3, off4, key, out);
            // Kept for every later key decode; a char absent from it yields indexOf -1, which
            // turns into an all-ones high nibble when shifted.
            String alphabet = (String) out[0];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int len5 = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int off6 = -(-(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
            char key1 = (char) ExpandableListView.getPackedPositionGroup(0L);
            Object[] out1 = new Object[1];
            // The identity (a & b) + (a | b) == a + b gives a length of len5 + 9, and (a ^ b) +
            // ((a & b) << 1) == a + b gives an offset of off6 + 0x1b2; this pattern recurs
            // throughout the method.
            decodeChars((len5 & 9) + (len5 | 9), (off6 ^ 0x1b2) + ((off6 & 0x1b2) << 1), key1, out1);
            // Decoded once and reused as the trailing candidate in several name groups further
            // down, so those groups all share one common match string.
            String commonEntry = (String) out1[0];
            // Declared outside the try so the seeds stay set for the rest of the method; most
            // later decodeMethodName calls pass nameSeed as offsetSeed and nameSeedAlt as
            // lengthSeed.
            byte nameSeed;
            byte nameSeedAlt;
            byte nameSeedLen;
            long longValue;
            try {
                // ClassResolver.resolve returns an Object that is cast to Class; a wrong type here
                // fails with ClassCastException, which goes to the outer catch.
                Class type2 = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 782,
                        (char) View.MeasureSpec.getMode(0), 3 - TextUtils.getTrimmedLength(""));
                // With nameSeed 0 and nameSeedAlt 0, decodeMethodName always produces a one-char
                // name and reads no table entry; only the third seed picks the char.
                nameSeed = (byte) 0;
                nameSeedAlt = (byte) nameSeed;
                nameSeedLen = (byte) (nameSeedAlt + 2);
                // Calls a static no-argument method (null receiver, null argument array) and
                // unboxes the result; a null return would fail at unboxing with
                // NullPointerException.
                longValue = (Long) type2.getMethod(decodeMethodName(nameSeed, nameSeedAlt, nameSeedLen), null).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps a target's exception in InvocationTargetException; throwing its
                // cause lets the caller see the original exception, while exceptions without a
                // cause, such as NoSuchMethodException, are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Decodes the first cipher key string, about len7 + 0x17 chars long, at offset green,
            // with a key of keyBase8 + 0x5120.
            int len7 = -TextUtils.lastIndexOf("", '0', 0);
            int green = Color.green(0);
            int keyBase8 = -ExpandableListView.getPackedPositionChild(0L);
            Object[] out2 = new Object[1];
            decodeChars((len7 & 0x17) + (len7 | 0x17), green,
                    (char) ((keyBase8 ^ 0x5120) + ((keyBase8 & 0x5120) << 1)), out2);
            char[] chars = ((String) out2[0]).toCharArray();
            // Two chars make one key byte; with an odd char count the last char is ignored. A key
            // string shorter than 2 chars gives a zero-length key, and the modulo in the schedule
            // would then throw ArithmeticException.
            int keyLen9 = chars.length / 2;
            byte[] bytes = new byte[keyLen9];
            int next10;
            // hex-decode the key through the decoded alphabet
            for (int pos11 = 0; pos11 < chars.length - 1; pos11 = (next10 ^ 0x10) + ((next10 & 0x10) << 1)) {
                int indexOf = alphabet.indexOf(chars[pos11]);
                // (pos & 1) + (pos | 1) equals pos + 1, the second char of the pair.
                int indexOf1 = alphabet.indexOf(chars[(pos11 & 1) + (pos11 | 1)]);
                int slot12 = pos11 / 2;
                int high13 = indexOf << 4;
                // (a & b) | (a ^ b) equals a | b; with the high digit already shifted by four and
                // the low digit below 16 this is high * 16 + low. Example: positions 3 and 10 give
                // 0x3A, which is 58.
                bytes[slot12] = (byte) (indexOf1 & high13 | high13 ^ indexOf1);
                next10 = ((pos11 | 0xfffffff2) << 1) - (pos11 ^ 0xfffffff2);
            }
            // Splits the reflective long into 8 bytes, most significant first: index 7 gets the
            // low byte and each step shifts right by 8. For 0x0102030405060708 the array becomes 1
            // through 8.
            byte[] bytes1 = new byte[8];
            for (int pos11 = 7; pos11 >= 0; pos11 += 0, pos11--) {
                bytes1[pos11] = (byte) (int) (longValue & 0xffL);
                longValue >>= 8;
            }
            byte[] bytes2 = bytes;
            // The S-box for the first cipher; the loop below first fills it with 0 to 255 and only
            // then runs the schedule.
            byte[] bytes3 = new byte[256];
            int pos11 = 0;
            while (true) {
                // True only once pos11 reaches 256. Until then control falls to the tail of this
                // loop, which stores bytes3[pos11] = pos11; so the whole remaining method runs
                // inside this branch after the identity fill, and every path through it ends in a
                // return or a throw.
                if ((pos11 < 256 ? 56 : 40) != 56) {
                    // RC4 key schedule, then eight bytes of keystream over the value
                    int mix12 = 0;
                    // The step ((p & 1) << 1) + (p ^ 1) equals p + 1, so this visits all 256
                    // entries once.
                    for (int pos13 = 0; pos13 < 256; pos13 = ((pos13 & 1) << 1) + (pos13 ^ 1)) {
                        int low14 = mix12 & 0xff;
                        byte swap3 = bytes3[pos13];
                        // ((a | b) << 1) - (a ^ b) equals a + b. The S-box entry is a signed byte,
                        // but the & 0xff below reduces the sum modulo 256, so the index comes out
                        // the same as with unsigned bytes.
                        int sum15 = ((low14 | swap3) << 1) - (low14 ^ swap3);
                        // Key bytes repeat every keyLen9 positions, so for an 8-byte key, position
                        // 9 uses key byte 1.
                        int keyPart16 = -(-bytes2[pos13 % keyLen9]);
                        // j = (j + S[i] + key[i mod len]) & 0xff, the RC4 key schedule; the two
                        // sums are written with the a & b plus a | b identity.
                        mix12 = (sum15 & keyPart16) + (sum15 | keyPart16) & 0xff;
                        byte swap4 = bytes3[pos13];
                        bytes3[pos13] = bytes3[mix12];
                        bytes3[mix12] = swap4;
                    }
                    byte[] bytes4 = new byte[8];
                    int mix13 = 0;
                    int mix14 = 0;
                    // (p & ~0x5d) + (p | 0xffffffa2) equals p - 94 because ~0x5d is 0xffffffa2,
                    // and adding 95 gives p + 1, so eight output bytes are made.
                    for (int pos15 = 0; pos15 < 8; pos15 = (pos15 & ~0x5d) + (pos15 | 0xffffffa2) + 96 - 1) {
                        // ((a | 1) << 1) - (a ^ 1) is a + 1, so i steps by one modulo 256 before
                        // each output byte, as in RC4.
                        mix13 = ((mix13 | 1) << 1) - (mix13 ^ 1) & 0xff;
                        // x - ~y - 1 equals x + y, and the nested negations cancel to mix14, so j
                        // = (S[i] + j) & 0xff.
                        mix14 = bytes3[mix13] - ~-(-mix14) - 1 & 0xff;
                        byte swap3 = bytes3[mix13];
                        bytes3[mix13] = bytes3[mix14];
                        bytes3[mix14] = swap3;
                        byte swap4 = bytes3[mix13];
                        byte swap5 = bytes3[mix14];
                        // The keystream byte is the sum of the two swapped entries truncated to a
                        // byte; the sum itself is used here, not the table entry at that sum.
                        byte stream6 = (byte) ((swap4 & swap5) + (swap4 | swap5));
                        byte src7 = bytes1[pos15];
                        // (~a & b) | (~b & a) is a XOR b, so each byte of the reflective long is
                        // XORed with the keystream byte.
                        bytes4[pos15] = (byte) (~src7 & stream6 | ~stream6 & src7);
                    }
                    long packed = 0L;
                    // ((p | 0x54) << 1) - (p ^ 0x54) is p + 84; subtracting 83 leaves p + 1.
                    // Packing reverses the earlier split, so packed is the original long with each
                    // byte XORed.
                    for (int pos15 = 0; pos15 < 8; pos15 = ((pos15 | 0x54) << 1) - (pos15 ^ 0x54) - 82 - 1) {
                        packed = packed << 8 | bytes4[pos15] & 0xff;
                    }
                    // 0x55aa55aa and 0xaa55aa55 are bitwise complements, so each bit of the result
                    // comes from exactly one half: the high word supplies the bits where the first
                    // mask is set, the low word the rest. The result is negative whenever bit 31
                    // of the low word is set.
                    int folded15 = (int) (packed >> 32) & 0x55aa55aa | (int) packed & 0xaa55aa55;
                    int result16;
                    // Only a strictly positive fold counts as a finding here; zero and negative
                    // values keep code unchanged.
                    if (folded15 > 0) {
                        int sum17 = -(-(folded15 - 0 - 1));
                        int sum18 = (sum17 & 0xc8) + (sum17 | 0xc8);
                        // sum17 is folded - 1 and sum18 adds 0xc8, giving folded + 199; the last
                        // expression is XOR. Folded 1 gives code ^ 200. For any folded from 1 up
                        // to Integer.MAX_VALUE the added value is never zero, even when it wraps,
                        // so every positive fold makes result16 differ from code.
                        result16 = ~sum18 & code | sum18 & ~code;
                    } else {
                        result16 = unchanged;
                    }
                    // Early return for the first check: a one-element int array holding the input
                    // code, another holding the changed code, and two null slots; callers tell
                    // which check fired from the XOR between the two codes.
                    if (result16 != code) {
                        Object[] out3 = new Object[4];
                        out3[0] = new int[1];
                        out3[1] = new int[1];
                        Object[] out4 = out3;
                        ((int[]) out4[0])[0] = code;
                        ((int[]) out4[1])[0] = result16;
                        out4[2] = null;
                        out4[3] = null;
                        return out4;
                    }
                    // Four names for the next check, each decoded from its own window of the
                    // table; the lengths and offsets again rely on sum identities, such as (a ^
                    // 0x1f) + ((a & 0x1f) << 1) giving len17 + 31.
                    String[] names = new String[4];
                    int len17 = -TextUtils.getOffsetBefore("", 0);
                    int off18 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    int keyBase19 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] out3 = new Object[1];
                    decodeChars((len17 ^ 0x1f) + ((len17 & 0x1f) << 1),
                            ((off18 | 0x28) << 1) - (off18 ^ 0x28), (char) ((keyBase19 & 0xeeaf) + (0xeeaf | keyBase19)), out3);
                    names[0] = (String) out3[0];
                    int len20 = -(-(ViewConfiguration.getWindowTouchSlop() >> 8));
                    int off21 = TextUtils.lastIndexOf("", '0', 0, 0) + 72;
                    char key2 = (char) TextUtils.getTrimmedLength("");
                    Object[] out4 = new Object[1];
                    decodeChars((len20 & 0x17) + (len20 | 0x17), off21, key2, out4);
                    names[1] = (String) out4[0];
                    int len22 = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int off23 = 94 - ~-ExpandableListView.getPackedPositionGroup(0L) - 1;
                    char key3 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] out5 = new Object[1];
                    decodeChars((len22 ^ 0x1c) + ((len22 & 0x1c) << 1), off23, key3, out5);
                    names[2] = (String) out5[0];
                    int len24 = -Color.blue(0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int off25 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 122;
                    char key4 = (char) TextUtils.getTrimmedLength("");
                    Object[] out6 = new Object[1];
                    decodeChars((len24 & 0xe) + (len24 | 0xe), off25, key4, out6);
                    names[3] = (String) out6[0];
                    String[] names1 = names;
                    int pos26 = 0;
                    // Tries the four names in order and leaves with result27, either a changed
                    // code for the first name whose fold is zero or the unchanged code when all
                    // four pass.
                    while (true) {
                        int result27;
                        String alphabet2;
                        // The 1 and 0 tokens only encode pos26 < 4.
                        if ((pos26 < 4 ? 1 : 0) == 1) {
                            String text3 = names1[pos26];
                            long longValue1;
                            try {
                                Object[] out7 = {text3};
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                float length = PointF.length(0.0F, 0.0F);
                                // Resolves a class and calls its static method that takes one
                                // String, passing the current name; the long it returns is the
                                // input of the cipher below.
                                longValue1 = (Long) ((Class) ClassResolver.resolve(819
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) (36333 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3))
                                        .getMethod(decodeMethodName(nameSeed, nameSeedAlt, (byte) nameBytes.length), String.class).invoke(null, out7);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int len28 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int off29 = 136 - ~-(convertQuartSecToDecDegrees1 > 0.0 ? 1
                                    : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1) - 1;
                            char key5 = (char) (Drawable.resolveOpacity(0, 0) + 47403);
                            Object[] out7 = new Object[1];
                            // Length works out to len28 + 0x1c and offset to 136 - sign, since 136
                            // - ~-(s) - 1 reduces to 136 - s.
                            decodeChars(((len28 | 0x1c) << 1) - (len28 ^ 0x1c), off29, key5, out7);
                            char[] chars1 = ((String) out7[0]).toCharArray();
                            // Same two-chars-per-byte rule as the first key: an odd trailing char
                            // is dropped.
                            int keyLen30 = chars1.length / 2;
                            byte[] bytes5 = new byte[keyLen30];
                            int pos31 = 0;
                            while (true) {
                                int length = chars1.length;
                                // (a & ~0) + (a | 0xffffffff) is a - 1, so the loop stops before
                                // the last char and never reads past the array.
                                if (pos31 >= (length & ~0) + (length | 0xffffffff)) {
                                    break;
                                }
                                int indexOf = alphabet.indexOf(chars1[pos31]);
                                // (p ^ 1) + ((p & 1) << 1) is p + 1, the low digit of the pair.
                                int indexOf1 = alphabet.indexOf(chars1[(pos31 ^ 1) + ((pos31 & 1) << 1)]);
                                int slot32 = pos31 / 2;
                                int high33 = indexOf << 4;
                                bytes5[slot32] = (byte) (high33 ^ indexOf1 | indexOf1 & high33);
                                // Net step is +2: add 49, subtract 1, then the final expression
                                // adds 0xffffffd2, which is -46.
                                pos31 += 49;
                                int next34 = pos31 - 1;
                                pos31 = ((next34 | 0xffffffd2) << 1) - (next34 ^ 0xffffffd2);
                            }
                            String[] names2 = names1;
                            byte[] bytes6 = new byte[8];
                            int next32;
                            // next32 is p + 85 and the update adds 0xffffffaa, which is -86, so p
                            // goes down by one from 7 to 0, filling the bytes most significant
                            // first.
                            for (int pos33 = 7; pos33 >= 0; pos33 = (next32 & ~0x55) + (next32 | 0xffffffaa)) {
                                bytes6[pos33] = (byte) (int) (longValue1 & 0xffL);
                                longValue1 >>= 8;
                                next32 = ((pos33 | 0x55) << 1) - (pos33 ^ 0x55);
                            }
                            alphabet2 = alphabet;
                            byte[] bytes7 = new byte[256];
                            // (p & 0x37) + (p | 0x37) is p + 55; subtracting 54 leaves p + 1, so
                            // entries 0 to 255 are filled with their own index.
                            for (int pos33 = 0; pos33 < 256; pos33 = (pos33 & 0x37) + (pos33 | 0x37) - 53 - 1) {
                                bytes7[pos33] = (byte) pos33;
                            }
                            int mix33 = 0;
                            // The 74 and 80 tokens just test pos34 < 256; the step is p + 0x71 -
                            // 112, which is p + 1.
                            for (int pos34 = 0; (pos34 < 256 ? 74 : 80) != 80; pos34 = ((pos34 | 0x71) << 1) - (pos34 ^ 0x71)
                                    - 111 - 1) {
                                int low35 = mix33 & 0xff;
                                int sbox36 = -(-bytes7[pos34]);
                                int sum37 = (low35 ^ sbox36) + ((low35 & sbox36) << 1);
                                int keyPart38 = -(-bytes5[pos34 % keyLen30]);
                                // j = (j + S[i] + key[i mod keyLen30]) & 0xff; keyLen30 must be at
                                // least 1 or the modulo throws ArithmeticException.
                                mix33 = (sum37 & keyPart38) + (keyPart38 | sum37) & 0xff;
                                byte swap3 = bytes7[pos34];
                                bytes7[pos34] = bytes7[mix33];
                                bytes7[mix33] = swap3;
                            }
                            byte[] bytes8 = new byte[8];
                            int mix34 = 0;
                            int mix35 = 0;
                            int next36;
                            // next36 is p + 9 and the update adds 0xfffffff8, which is -8, so p +
                            // 1.
                            for (int pos37 = 0; pos37 < 8; pos37 = ((next36 | 0xfffffff8) << 1) - (next36 ^ 0xfffffff8)) {
                                mix34 = (mix34 ^ 1) + ((mix34 & 1) << 1) & 0xff;
                                mix35 = bytes7[mix34] + mix35 & 0xff;
                                byte swap3 = bytes7[mix34];
                                bytes7[mix34] = bytes7[mix35];
                                bytes7[mix35] = swap3;
                                // step38 is toggleCounterPeer + 47; toggleCounter takes it modulo
                                // 128, so the next counter-driven branch anywhere in the method
                                // depends on this value.
                                int step38 = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer + 47;
                                toggleCounter = step38 % 128;
                                // On an odd step the keystream byte is the Java remainder S[i] %
                                // S[j], which takes the sign of S[i]; on an even step it is the
                                // byte sum. The fold below therefore depends on the counter state
                                // as well as the key.
                                byte stream4 = (byte) (step38 % 2 != 0 ? bytes7[mix34] % bytes7[mix35] : bytes7[mix34] + bytes7[mix35]);
                                byte src5 = bytes6[pos37];
                                // (a | b) & ~(a & b) is a XOR b.
                                bytes8[pos37] = (byte) ((stream4 | src5) & ~(src5 & stream4));
                                next36 = ((pos37 | 9) << 1) - (pos37 ^ 9);
                            }
                            long packed1 = 0L;
                            int next37;
                            // next37 is p + 0x51 and the update adds 0xffffffb0, which is -80, so
                            // p + 1.
                            for (int pos38 = 0; pos38 < 8; pos38 = (next37 & ~0x4f) + (next37 | 0xffffffb0)) {
                                packed1 = packed1 << 8 | bytes8[pos38] & 0xff;
                                next37 = ((pos38 | 0x51) << 1) - (pos38 ^ 0x51);
                            }
                            int half38 = 0x55aa55aa & (int) (packed1 >> 32);
                            int half39 = 0xaa55aa55 & (int) packed1;
                            // (a & b) | (a ^ b) equals a | b, so this tests whether the fold is
                            // non-zero. A non-zero fold means this name did not trigger; the
                            // reassignments only carry values into the next pass.
                            if ((half39 & half38 | half38 ^ half39) != 0) {
                                pos26++;
                                alphabet = alphabet2;
                                names1 = names2;
                                continue;
                            }
                            // ((p | 0xfc) << 1) - (p ^ 0xfc) is p + 252, so a zero fold on name
                            // index 2 gives code ^ 254; each of the four names has its own
                            // constant.
                            result27 = code ^ ((pos26 | 0xfc) << 1) - (pos26 ^ 0xfc);
                        } else {
                            // All four names gave a non-zero fold, so this check does not fire.
                            result27 = unchanged;
                            alphabet2 = alphabet;
                        }
                        // Early return when a name triggered; same four-slot shape as before, with
                        // no list.
                        if (result27 != code) {
                            Object[] out7 = new Object[4];
                            out7[0] = new int[1];
                            out7[1] = new int[1];
                            Object[] out8 = out7;
                            ((int[]) out8[0])[0] = code;
                            ((int[]) out8[1])[0] = result27;
                            out8[2] = null;
                            out8[3] = null;
                            return out8;
                        }
                        int len28 = -TextUtils.indexOf("", "");
                        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                        char key5 = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 3734);
                        Object[] out7 = new Object[1];
                        // Length is len28 + 0xd and offset normalizeMetaState + 0xa4, again
                        // written through sum identities.
                        decodeChars((len28 ^ 0xd) + ((len28 & 0xd) << 1),
                                ((normalizeMetaState | 0xa4) << 1) - (normalizeMetaState ^ 0xa4), key5, out7);
                        String text3 = (String) out7[0];
                        String text4;
                        try {
                            int len29 = -(-(ViewConfiguration.getLongPressTimeout() >> 16));
                            int off30 = -View.combineMeasuredStates(0, 0);
                            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                            char key6 = (char) (34126
                                    - ~-(zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) - 1);
                            Object[] out8 = new Object[1];
                            decodeChars(((len29 | 0x1b) << 1) - (len29 ^ 0x1b),
                                    (off30 & 0xb1) + (off30 | 0xb1), key6, out8);
                            // Loads a class by its decoded name; ClassNotFoundException is an
                            // Exception and falls to the catch below, giving no result.
                            Class<?> type7 = Class.forName((String) out8[0]);
                            int len31 = (KeyEvent.getMaxKeyCode() >> 16) + 3;
                            int off32 = -ImageFormat.getBitsPerPixel(0);
                            char key8 = (char) TextUtils.getTrimmedLength("");
                            Object[] out9 = new Object[1];
                            decodeChars(len31, (off32 ^ 0xcb) + ((off32 & 0xcb) << 1), key8, out9);
                            // Looks up a method of that class taking one String, including
                            // non-public ones because getDeclaredMethod is used;
                            // setAccessible(true) lets the static call below succeed even when it
                            // is not public.
                            Method declaredMethod = type7.getDeclaredMethod((String) out9[0], String.class);
                            declaredMethod.setAccessible(true);
                            // Static call with null receiver; its String result is searched for a
                            // decoded substring.
                            text4 = (String) declaredMethod.invoke(null, text3);
                        } catch (Exception e) {
                            // Any Exception here, from lookup through invocation, leaves text4
                            // null, which the next step treats as no finding.
                            text4 = null;
                        }
                        int result29;
                        if (text4 != null) {
                            int len30 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int off31 = 206 - ~(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                            int keyBase32 = -TextUtils.indexOf("", "");
                            Object[] out8 = new Object[1];
                            decodeChars((len30 & 9) + (len30 | 9), off31,
                                    (char) (((keyBase32 | 0x4510) << 1) - (keyBase32 ^ 0x4510)), out8);
                            // Searches the returned string for a decoded marker; String.contains
                            // matches anywhere in it.
                            if (text4.contains((String) out8[0])) {
                                // ~(a & b) & (a | b) is a XOR b, so a match reports code ^ 0xfa;
                                // for code 0 that is 250.
                                result29 = ~(code & 0xfa) & (code | 0xfa);
                            } else {
                                result29 = unchanged;
                            }
                        } else {
                            result29 = unchanged;
                        }
                        if (result29 != code) {
                            Object[] out8 = new Object[4];
                            out8[0] = new int[1];
                            out8[1] = new int[1];
                            Object[] out9 = out8;
                            ((int[]) out9[0])[0] = code;
                            ((int[]) out9[1])[0] = result29;
                            out9[2] = null;
                            out9[3] = null;
                            return out9;
                        }
                        // Decodes the path of a file to inspect; the needle to look for follows.
                        int len30 = -(-TextUtils.indexOf("", '0'));
                        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                        int off31 = -(packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1);
                        char key6 = (char) ((android.os.Process.getThreadPriority(0) + 21 - 1 >> 6) + 22412);
                        Object[] out8 = new Object[1];
                        decodeChars(((len30 | 0x12) << 1) - (len30 ^ 0x12), (off31 & 0xd8) + (off31 | 0xd8),
                                key6, out8);
                        String text5 = (String) out8[0];
                        float minVolume = AudioTrack.getMinVolume();
                        int len32 = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        int off33 = -(-TextUtils.lastIndexOf("", '0', 0));
                        char key7 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] out9 = new Object[1];
                        decodeChars((len32 & 6) + (len32 | 6), (off33 & 0xea) + (off33 | 0xea), key7, out9);
                        // Needle searched for in the file's first token.
                        String text6 = (String) out9[0];
                        File file = new File(text5);
                        int found34;
                        fileCheck: {
                            // Only an existing regular file is read; a missing path or a directory
                            // counts as not found.
                            if (file.exists() && file.isFile()) {
                                readFailed: {
                                    Scanner scanner;
                                    String text7;
                                    IOException e;
                                    readDone: {
                                        try {
                                            int len35 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                                            char key8 = (char) (ImageFormat.getBitsPerPixel(0) + 15641);
                                            Object[] out10 = new Object[1];
                                            decodeChars(((len35 | 2) << 1) - (len35 ^ 2),
                                                    ((packedPositionChild | 0xf0) << 1) - (packedPositionChild ^ 0xf0),
                                                    key8, out10);
                                            String text8 = (String) out10[0];
                                            // The Scanner splits the file on the decoded delimiter
                                            // pattern, so only the text before the first delimiter
                                            // match is examined. A FileNotFoundException from the
                                            // stream is an IOException and ends in not found.
                                            scanner = new Scanner(new FileInputStream(file)).useDelimiter(text8);
                                            // An empty file or one with no token gives an empty
                                            // string, which cannot contain a non-empty needle; the
                                            // labeled break goes straight to close.
                                            if (!scanner.hasNext()) {
                                                text7 = "";
                                                break readDone;
                                            }
                                        } catch (IOException e1) {
                                            e = e1;
                                            // Leaves both inner blocks so that found34 ends as 0;
                                            // no Scanner exists on this path.
                                            break readFailed;
                                        }
                                        // Advances the shared counters; the parity computed here
                                        // is not used for any branch in this block.
                                        int step35 = toggleCounter + 51;
                                        SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step35 % 128;
                                        int parity36 = step35 % 2;
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            // Reads the first token, which ends at the first
                                            // delimiter match or at end of input.
                                            text7 = scanner.next();
                                        } catch (IOException e1) {
                                            e = e1;
                                            break readFailed;
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (IOException) null;
                                        }
                                        // Closes the scanner, and with it the file stream, before
                                        // testing the token.
                                        scanner.close();
                                        if (text7.contains(text6)) {
                                            found34 = 1;
                                            // A match sets found34 to 1 and breaks out of
                                            // fileCheck, skipping the default 0 below.
                                            break fileCheck;
                                        }
                                    } catch (IOException e1) {
                                        e = e1;
                                    }
                                }
                            }
                            // Reached on every route except a match: no file, empty token without
                            // the needle, or a read error.
                            found34 = 0;
                        }
                        int result35;
                        if (found34 == 1) {
                            // (a & ~b) | (~a & b) is a XOR b, so a match reports code ^ 0xfb.
                            result35 = code & ~0xfb | ~code & 0xfb;
                        } else {
                            result35 = unchanged;
                        }
                        if (result35 != code) {
                            Object[] out10 = new Object[4];
                            out10[0] = new int[1];
                            out10[1] = new int[1];
                            Object[] out11 = out10;
                            ((int[]) out11[0])[0] = code;
                            ((int[]) out11[1])[0] = result35;
                            out11[2] = null;
                            out11[3] = null;
                            return out11;
                        }
                        byte nameByte3;
                        long longValue1;
                        try {
                            // Another class from ClassResolver; its static no-argument method is
                            // called with a name built from seeds all equal to 0.
                            Class type8 = (Class) ClassResolver.resolve(893
                                    - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    3 - TextUtils.getOffsetAfter("", 0));
                            nameByte3 = (byte) nameSeedAlt;
                            longValue1 = (Long) type8.getMethod(decodeMethodName(nameSeed, nameSeedAlt, nameByte3), null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // 18 - ~-(x) - 1 reduces to 18 - x; the key char reduces in the same way.
                        int len36 = 18 - ~-(ViewConfiguration.getPressedStateDuration() >> 16) - 1;
                        int off37 = -(-TextUtils.indexOf("", '0'));
                        char key8 = (char) (-1 - ~-TextUtils.indexOf("", '0', 0) - 1);
                        Object[] out10 = new Object[1];
                        decodeChars(len36, ((off37 | 0xf2) << 1) - (off37 ^ 0xf2), key8, out10);
                        char[] chars1 = ((String) out10[0]).toCharArray();
                        // step38 is toggleCounter + 63, and its parity sets the key length: odd
                        // gives chars / 2 as in the other keys, even gives chars % 5. For 16 chars
                        // that is 8 or 1.
                        int step38 = toggleCounter + 63;
                        SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step38 % 128;
                        byte[] bytes5 = new byte[step38 % 2 == 0 ? chars1.length % 5 : chars1.length / 2];
                        // ((p | 2) << 1) - (p ^ 2) is p + 2, one pair per pass.
                        for (int pos39 = 0; pos39 < chars1.length - 1; pos39 = ((pos39 | 2) << 1) - (pos39 ^ 2)) {
                            int indexOf = alphabet2.indexOf(chars1[pos39]);
                            // ((p | 1) << 1) - (p ^ 1) is p + 1.
                            int indexOf1 = alphabet2.indexOf(chars1[((pos39 | 1) << 1) - (pos39 ^ 1)]);
                            // Plain OR of high and low digits; slot pos39 / 2 must be inside
                            // bytes5, so the key array has to be long enough for chars.length / 2
                            // slots.
                            bytes5[pos39 / 2] = (byte) (indexOf << 4 | indexOf1);
                        }
                        byte[] bytes6 = new byte[8];
                        // ~p + (p << 1) equals p - 1, so the long is split most significant byte
                        // first.
                        for (int pos39 = 7; pos39 >= 0; pos39 = ~pos39 + ((pos39 & ~0) << 1)) {
                            bytes6[pos39] = (byte) (int) (longValue1 & 0xffL);
                            longValue1 >>= 8;
                        }
                        byte[] bytes7 = new byte[256];
                        // ((p & 1) << 1) + (p ^ 1) is p + 1.
                        for (int pos39 = 0; pos39 < 256; pos39 = ((pos39 & 1) << 1) + (pos39 ^ 1)) {
                            bytes7[pos39] = (byte) pos39;
                        }
                        int mix39 = 0;
                        for (int pos40 = 0; pos40 < 256; pos40++) {
                            int low41 = mix39 & 0xff;
                            int sbox42 = -(-bytes7[pos40]);
                            int sum43 = (low41 ^ sbox42) + ((low41 & sbox42) << 1);
                            // The key index wraps on the actual array length, which here may
                            // differ from half the char count.
                            byte keyByte4 = bytes5[pos40 % bytes5.length];
                            mix39 = (sum43 & keyByte4) + (keyByte4 | sum43) & 0xff;
                            byte swap5 = bytes7[pos40];
                            bytes7[pos40] = bytes7[mix39];
                            bytes7[mix39] = swap5;
                        }
                        byte[] bytes8 = new byte[8];
                        int mix40 = 0;
                        int mix41 = 0;
                        // Adding 2 then subtracting 1 is a plain increment.
                        for (int pos42 = 0; pos42 < 8; pos42 += 2, pos42--) {
                            // (a & 1) + (a | 1) is a + 1, so i steps modulo 256.
                            mix40 = (mix40 & 1) + (mix40 | 1) & 0xff;
                            mix41 = bytes7[mix40] + mix41 & 0xff;
                            byte swap4 = bytes7[mix40];
                            int counter43 = toggleCounter;
                            // ((c | 0xf) << 1) - (c ^ 0xf) is toggleCounter + 15; its parity
                            // chooses between the two branches that follow.
                            int step44 = ((counter43 | 0xf) << 1) - (counter43 ^ 0xf);
                            SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step44 % 128;
                            if (step44 % 2 == 0) {
                                bytes7[mix40] = bytes7[mix41];
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            } else {
                                bytes7[mix40] = bytes7[mix41];
                            }
                            // Completes the swap of S[i] and S[j] started above; both branches
                            // write S[i] the same way.
                            bytes7[mix41] = swap4;
                            // Keystream byte is the truncated sum of the swapped entries, XORed
                            // into the long's bytes below.
                            byte stream5 = (byte) (bytes7[mix40] + bytes7[mix41]);
                            byte src6 = bytes6[pos42];
                            bytes8[pos42] = (byte) (stream5 & ~src6 | ~stream5 & src6);
                        }
                        long packed1 = 0L;
                        // (p & ~0x1c) + (p | 0xffffffe3) is p - 29 because ~0x1c is 0xffffffe3;
                        // adding 30 gives p + 1.
                        for (int pos42 = 0; pos42 < 8; pos42 = (pos42 & ~0x1c) + (pos42 | 0xffffffe3) + 31 - 1) {
                            packed1 = packed1 << 8 | bytes8[pos42] & 0xff;
                        }
                        int half42 = 0x55aa55aa & (int) (packed1 >> 32);
                        int half43 = 0xaa55aa55 & (int) packed1;
                        // The 0 and 1 tokens reduce to a test of fold <= 0. Only then do the
                        // remaining checks run; a positive fold skips all of them and reaches the
                        // final return below, which reports code unchanged.
                        if (((half43 & half42 | half42 ^ half43) > 0 ? 0 : 1) != 0) {
                            long longValue2;
                            try {
                                // Passes the int 1 to a static method taking an int; the method
                                // name comes from the negated element 3 of nameBytes as the
                                // valueSeed.
                                Object[] out11 = {1};
                                longValue2 = (Long) ((Class) ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength()
                                        >> 16) + 559, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        2 - MotionEvent.axisFromString("")))
                                        .getMethod(decodeMethodName(nameSeed, nameSeedAlt, (byte) -nameBytes[3]), int.class).invoke(null, out11);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int len44 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                            int off45 = 259 - (ViewConfiguration.getEdgeSlop() >> 16);
                            char key9 = (char) KeyEvent.getDeadChar(0, 0);
                            Object[] out11 = new Object[1];
                            // Length is len44 + 0x1a and the offset 259 minus a shifted framework
                            // value.
                            decodeChars(((len44 | 0x1a) << 1) - (len44 ^ 0x1a), off45, key9, out11);
                            char[] chars2 = ((String) out11[0]).toCharArray();
                            int keyLen46 = chars2.length / 2;
                            byte[] bytes9 = new byte[keyLen46];
                            int pos47 = 0;
                            while (true) {
                                int length = chars2.length;
                                // ~a + (a << 1) equals a - 1, the usual bound that keeps pos47 + 1
                                // inside the array.
                                if (pos47 < ~length + ((length & ~0) << 1)) {
                                    int indexOf = alphabet2.indexOf(chars2[pos47]);
                                    int indexOf1 = alphabet2.indexOf(chars2[pos47 + 1]);
                                    int slot48 = pos47 / 2;
                                    int high49 = indexOf << 4;
                                    bytes9[slot48] = (byte) (high49 ^ indexOf1 | high49 & indexOf1);
                                    // Adding 3 then subtracting 1 steps one pair forward.
                                    pos47 += 3;
                                    pos47--;
                                    continue;
                                }
                                byte[] bytes10 = new byte[8];
                                int pos48 = 7;
                                // The 88 and 81 tokens test pos48 >= 0.
                                while ((pos48 >= 0 ? 88 : 81) != 81) {
                                    int peerValue = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                    // (a & 0x51) + (a | 0x51) is toggleCounterPeer + 81; its
                                    // parity decides how each byte of the long is taken.
                                    int step49 = (peerValue & 0x51) + (peerValue | 0x51);
                                    toggleCounter = step49 % 128;
                                    if (step49 % 2 != 0) {
                                        // Odd step: stores the low byte of 255 times the value,
                                        // shifts it right by 62 and adds 0x68 to the index, since
                                        // ((a & b) << 1) + (a ^ b) is a + b.
                                        bytes10[pos48] = (byte) (int) (255L * longValue2);
                                        longValue2 >>= 62;
                                        pos48 = ((pos48 & 0x68) << 1) + (pos48 ^ 0x68);
                                        continue;
                                    }
                                    // Even step: stores the low byte and shifts right by 8, the
                                    // normal big-endian split.
                                    bytes10[pos48] = (byte) (int) (0xffL & longValue2);
                                    longValue2 >>= 8;
                                    int next50 = ((pos48 | 0x3d) << 1) - (pos48 ^ 0x3d);
                                    // next50 is p + 0x3d and this adds 0xffffffc2, which is -62,
                                    // so p - 1.
                                    pos48 = (next50 & ~0x3d) + (next50 | 0xffffffc2);
                                }
                                byte[] bytes11 = new byte[256];
                                for (int pos49 = 0; pos49 < 256; pos49++) {
                                    bytes11[pos49] = (byte) pos49;
                                }
                                int mix49 = 0;
                                // Identity S-box fill above, then this schedule; adding 2 and
                                // subtracting 1 is a plain increment, and 64 versus 46 only
                                // encodes pos50 < 256.
                                for (int pos50 = 0; (pos50 < 256 ? 64 : 46) != 46; pos50 += 2, pos50--) {
                                    int sum51 = (mix49 & 0xff) + bytes11[pos50];
                                    byte keyByte4 = bytes9[pos50 % keyLen46];
                                    // j = (j + S[i] + key[i mod keyLen46]) & 0xff via the a & b
                                    // plus a | b identity.
                                    mix49 = (sum51 & keyByte4) + (sum51 | keyByte4) & 0xff;
                                    byte swap5 = bytes11[pos50];
                                    bytes11[pos50] = bytes11[mix49];
                                    bytes11[mix49] = swap5;
                                }
                                byte[] bytes12 = new byte[8];
                                int pos50 = 0;
                                int mix51 = 0;
                                int mix52 = 0;
                                while (pos50 < 8) {
                                    // i = (i + 1) & 0xff, via ((a | 1) << 1) - (a ^ 1).
                                    mix51 = ((mix51 | 1) << 1) - (mix51 ^ 1) & 0xff;
                                    byte swap4 = bytes11[mix51];
                                    int prev53 = -(-mix52);
                                    mix52 = (swap4 & prev53) + (swap4 | prev53) & 0xff;
                                    byte swap5 = bytes11[mix51];
                                    bytes11[mix51] = bytes11[mix52];
                                    bytes11[mix52] = swap5;
                                    byte swap6 = bytes11[mix51];
                                    byte swap7 = bytes11[mix52];
                                    // step54 is toggleCounter + 119; an even step makes the
                                    // keystream byte the product of the two swapped entries, an
                                    // odd step their sum.
                                    int step54 = toggleCounter + 119;
                                    byte[] bytes13 = bytes11;
                                    SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step54 % 128;
                                    byte stream8;
                                    if (step54 % 2 == 0) {
                                        stream8 = (byte) (swap6 * swap7);
                                    } else {
                                        stream8 = (byte) (((swap6 | swap7) << 1) - (swap6 ^ swap7));
                                    }
                                    byte src9 = bytes10[pos50];
                                    bytes12[pos50] = (byte) (stream8 & ~src9 | ~stream8 & src9);
                                    // (p & 1) + (p | 1) is p + 1.
                                    pos50 = (pos50 & 1) + (pos50 | 1);
                                    bytes11 = bytes13;
                                }
                                long packed2 = 0L;
                                for (int pos53 = 0; pos53 < 8; pos53++) {
                                    packed2 = packed2 << 8 | bytes12[pos53] & 0xff;
                                }
                                int half53 = 0x55aa55aa & (int) (packed2 >> 32);
                                int half54 = 0xaa55aa55 & (int) packed2;
                                int result55;
                                // Unlike the first check, any non-zero fold fires here, and it
                                // reports code ^ 0xdc.
                                if ((half54 & half53 | half53 ^ half54) != 0) {
                                    result55 = code & ~0xdc | ~code & 0xdc;
                                } else {
                                    // Zero fold: no finding, so the method goes on to the next
                                    // check.
                                    result55 = unchanged;
                                }
                                // Early return with the 0xdc result and no list.
                                if (result55 != code) {
                                    Object[] out12 = new Object[4];
                                    out12[0] = new int[1];
                                    out12[1] = new int[1];
                                    Object[] out13 = out12;
                                    ((int[]) out13[0])[0] = code;
                                    ((int[]) out13[1])[0] = result55;
                                    out13[2] = null;
                                    out13[3] = null;
                                    return out13;
                                }
                                // Fallback token for the second file read near the end of the
                                // method when that file has no token.
                                String emptyText = "";
                                // Decodes a string of roughly 24 chars passed to the next
                                // reflective call.
                                int len56 = TextUtils.indexOf("", '0') + 24;
                                int off57 = -TextUtils.indexOf("", "", 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int keyBase58 = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                Object[] out12 = new Object[1];
                                decodeChars(len56, (off57 ^ 0x11d) + ((off57 & 0x11d) << 1),
                                        (char) ((keyBase58 ^ 1) + ((keyBase58 & 1) << 1)), out12);
                                String text8 = (String) out12[0];
                                Object found;
                                try {
                                    Object[] out13 = {text8};
                                    // Calls a static method taking one String and keeps its Object
                                    // result; a null result skips the nested check and leaves
                                    // flag59 at 0.
                                    found = ((Class) ClassResolver.resolve(View.getDefaultSize(0, 0) + 778,
                                            (char) (TextUtils.indexOf("", "", 0) + 10663),
                                            3 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                            .getMethod(decodeMethodName(nameSeed, nameSeedAlt, (byte) nameBytes.length), String.class).invoke(null, out13);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int flag59;
                                if (found != null) {
                                    long longValue3;
                                    try {
                                        Object[] out13 = new Object[2];
                                        // Boxes 42 as the int argument; the order of the two lines
                                        // does not matter because slots are written by index.
                                        out13[1] = 42;
                                        out13[0] = found;
                                        int index60 = View.MeasureSpec.getMode(0) + 769;
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        // Static method taking a String and an int, called with
                                        // the string form of the object above and 42, returning
                                        // the long fed to the cipher.
                                        longValue3 = (Long) ((Class) ClassResolver.resolve(index60,
                                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 43154),
                                                (byte) KeyEvent.getModifierMetaStateMask() + 4))
                                                .getMethod(decodeMethodName(nameSeed, nameSeedAlt, nameSeedLen), String.class, int.class).invoke(null, out13);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    int len60 = -View.resolveSize(0, 0);
                                    int off61 = 308 - TextUtils.getOffsetAfter("", 0);
                                    float minVolume1 = AudioTrack.getMinVolume();
                                    int keyBase62 = -(minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
                                    Object[] out13 = new Object[1];
                                    decodeChars((len60 & 0x1a) + (len60 | 0x1a), off61,
                                            (char) (((keyBase62 | 0x8f91) << 1) - (0x8f91 ^ keyBase62)), out13);
                                    char[] chars3 = ((String) out13[0]).toCharArray();
                                    int keyLen63 = chars3.length / 2;
                                    byte[] bytes13 = new byte[keyLen63];
                                    // The 0 and 1 tokens test pos64 < length - 1, and the step is
                                    // +2.
                                    for (int pos64 = 0; (pos64 < chars3.length + 0 - 1 ? 0 : 1) != 1; pos64 += 2) {
                                        int indexOf = alphabet2.indexOf(chars3[pos64]);
                                        int counter65 = toggleCounter;
                                        // (c ^ 0x43) + ((c & 0x43) << 1) is toggleCounter + 67; it
                                        // only updates the partner counter.
                                        int step66 = (counter65 ^ 0x43) + ((counter65 & 0x43) << 1);
                                        SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step66 % 128;
                                        int parity67 = step66 % 2;
                                        int indexOf1 = alphabet2.indexOf(chars3[((pos64 | 1) << 1) - (pos64 ^ 1)]);
                                        int slot68 = pos64 / 2;
                                        int high69 = indexOf << 4;
                                        bytes13[slot68] = (byte) (indexOf1 & high69 | high69 ^ indexOf1);
                                    }
                                    long packed3 = longValue3;
                                    byte[] bytes14 = new byte[8];
                                    // ((p | -1) << 1) - ~p is -2 + p + 1, that is p - 1.
                                    for (int pos64 = 7; pos64 >= 0; pos64 = ((pos64 | 0xffffffff) << 1) - ~pos64) {
                                        bytes14[pos64] = (byte) (int) (packed3 & 0xffL);
                                        packed3 >>= 8;
                                    }
                                    byte[] bytes15 = new byte[256];
                                    for (int pos64 = 0; pos64 < 256; pos64++) {
                                        bytes15[pos64] = (byte) pos64;
                                    }
                                    int pos64 = 0;
                                    int mix65 = 0;
                                    // The 65 and 84 tokens test pos64 < 256; the loop is the key
                                    // schedule with two counter updates inside that do not touch
                                    // the swap.
                                    while ((pos64 < 256 ? 65 : 84) == 65) {
                                        byte[] bytes16 = bytes14;
                                        int low66 = mix65 & 0xff;
                                        int sbox67 = -(-bytes15[pos64]);
                                        int sum68 = (low66 & sbox67) + (low66 | sbox67);
                                        int peerValue = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                        int step69 = (peerValue & 0x17) + (peerValue | 0x17);
                                        toggleCounter = step69 % 128;
                                        int parity70 = step69 % 2;
                                        byte keyByte4 = bytes13[pos64 % keyLen63];
                                        // j = (j + S[i] + key[i mod keyLen63]) & 0xff.
                                        mix65 = (sum68 ^ keyByte4) + ((keyByte4 & sum68) << 1) & 0xff;
                                        byte swap5 = bytes15[pos64];
                                        int step71 = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer + 103;
                                        toggleCounter = step71 % 128;
                                        int parity72 = step71 % 2;
                                        bytes15[pos64] = bytes15[mix65];
                                        bytes15[mix65] = swap5;
                                        // ((p | 1) << 1) - (p ^ 1) is p + 1.
                                        pos64 = ((pos64 | 1) << 1) - (pos64 ^ 1);
                                        bytes14 = bytes16;
                                    }
                                    byte[] bytes16 = new byte[8];
                                    int mix66 = 0;
                                    int mix67 = 0;
                                    // (p ^ 1) + ((p & 1) << 1) is p + 1; eight keystream bytes are
                                    // used.
                                    for (int pos68 = 0; pos68 < 8; pos68 = (pos68 ^ 1) + ((pos68 & 1) << 1)) {
                                        mix66 = (mix66 & 1) + (mix66 | 1) & 0xff;
                                        byte swap4 = bytes15[mix66];
                                        mix67 = (swap4 ^ mix67) + ((swap4 & mix67) << 1) & 0xff;
                                        byte swap5 = bytes15[mix66];
                                        bytes15[mix66] = bytes15[mix67];
                                        bytes15[mix67] = swap5;
                                        byte swap6 = bytes15[mix66];
                                        int sbox69 = -(-bytes15[mix67]);
                                        // Keystream byte is the truncated sum of S[i] and S[j].
                                        byte stream7 = (byte) (((swap6 | sbox69) << 1) - (swap6 ^ sbox69));
                                        byte src8 = bytes14[pos68];
                                        // ~(a & b) & (a | b) is a XOR b.
                                        bytes16[pos68] = (byte) (~(src8 & stream7) & (stream7 | src8));
                                    }
                                    long packed4 = 0L;
                                    // The 24 and 47 tokens test pos68 < 8; the step is +1.
                                    for (int pos68 = 0; (pos68 < 8 ? 24 : 47) == 24; pos68 = ((pos68 | 1) << 1) - (pos68 ^ 1)) {
                                        packed4 = packed4 << 8 | bytes16[pos68] & 0xff;
                                    }
                                    // Only an exact match of the fold with this fixed constant
                                    // sets the flag; every other value, including a negative one,
                                    // leaves it 0.
                                    if (((int) (packed4 >> 32) & 0x55aa55aa | 0xaa55aa55 & (int) packed4) == 1986687685) {
                                        flag59 = 1;
                                    } else {
                                        flag59 = 0;
                                    }
                                } else {
                                    flag59 = 0;
                                }
                                byte nameByte4;
                                byte nameByte5;
                                String alphabet9;
                                // The tokens reduce to flag59 != 0: with the flag set, the
                                // 24-group scan is skipped and only the current seeds and alphabet
                                // are carried forward.
                                if ((flag59 == 0 ? 84 : 34) != 84) {
                                    nameByte4 = nameByte3;
                                    nameByte5 = nameSeedLen;
                                    alphabet9 = alphabet2;
                                } else {
                                    // Twenty-four groups are built below; in each, element 0 is
                                    // the argument for a reflective call and any further elements
                                    // are substrings to look for in its result.
                                    String[][] groups2 = new String[24][];
                                    String[] names3 = new String[4];
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int len60 = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    int off61 = 285 - ~(ViewConfiguration.getTouchSlop() >> 8) - 1;
                                    char key10 = (char) KeyEvent.getDeadChar(0, 0);
                                    Object[] out13 = new Object[1];
                                    decodeChars(((len60 | 0x18) << 1) - (len60 ^ 0x18), off61, key10, out13);
                                    names3[0] = (String) out13[0];
                                    int len62 = 10 - Color.argb(0, 0, 0, 0);
                                    int off63 = ViewConfiguration.getWindowTouchSlop() >> 8;
                                    int keyBase64 = -TextUtils.indexOf("", '0');
                                    Object[] out14 = new Object[1];
                                    decodeChars(len62, ((off63 | 0x14e) << 1) - (off63 ^ 0x14e),
                                            (char) (((keyBase64 | 0xbb15) << 1) - (0xbb15 ^ keyBase64)), out14);
                                    names3[1] = (String) out14[0];
                                    float minVolume1 = AudioTrack.getMinVolume();
                                    int len65 = 7 - ~-(-(minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1)) - 1;
                                    int off66 = 344 - ~-KeyEvent.normalizeMetaState(0) - 1;
                                    char key11 = (char) (-1 - android.os.Process.getGidForName(""));
                                    Object[] out15 = new Object[1];
                                    decodeChars(len65, off66, key11, out15);
                                    names3[2] = (String) out15[0];
                                    int len67 = -Color.red(0);
                                    int off68 = TextUtils.indexOf("", "") + 351;
                                    char key12 = (char) View.resolveSize(0, 0);
                                    Object[] out16 = new Object[1];
                                    decodeChars(((len67 | 8) << 1) - (len67 ^ 8), off68, key12, out16);
                                    names3[3] = (String) out16[0];
                                    // Group 0 holds four decoded strings; the slot index of a
                                    // group later sets the reported code.
                                    groups2[0] = names3;
                                    String[] names4 = new String[5];
                                    int len69 = 18 - ~(byte) KeyEvent.getModifierMetaStateMask() - 1;
                                    int off70 = -TextUtils.indexOf("", "", 0);
                                    char key13 = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                    Object[] out17 = new Object[1];
                                    decodeChars(len69, (off70 & 0x167) + (off70 | 0x167), key13, out17);
                                    names4[0] = (String) out17[0];
                                    int len71 = 7 - Color.green(0);
                                    int off72 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                    int keyBase73 = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                    Object[] out18 = new Object[1];
                                    decodeChars(len71, ((off72 | 0x178) << 1) - (off72 ^ 0x178),
                                            (char) ((keyBase73 ^ 0xe593) + ((0xe593 & keyBase73) << 1)), out18);
                                    names4[1] = (String) out18[0];
                                    int len74 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                                    int off75 = -TextUtils.indexOf("", "", 0, 0);
                                    char key14 = (char) (24824 - ~-(ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1);
                                    Object[] out19 = new Object[1];
                                    decodeChars((len74 & 7) + (len74 | 7),
                                            ((off75 | 0x17f) << 1) - (off75 ^ 0x17f), key14, out19);
                                    names4[2] = (String) out19[0];
                                    int len76 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                                    int off77 = 390 - ~-(-View.MeasureSpec.getMode(0)) - 1;
                                    long uptimeMillis1 = SystemClock.uptimeMillis();
                                    char key15 = (char) (1 - ~-(uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) - 1);
                                    Object[] out20 = new Object[1];
                                    decodeChars(((len76 | 0xb) << 1) - (len76 ^ 0xb), off77, key15, out20);
                                    names4[3] = (String) out20[0];
                                    int len78 = -(-(ViewConfiguration.getDoubleTapTimeout() >> 16));
                                    long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                    int off79 = 402 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                                    char key16 = (char) (7689 - ~-(-Color.blue(0)) - 1);
                                    Object[] out21 = new Object[1];
                                    decodeChars((len78 & 0xe) + (len78 | 0xe), off79, key16, out21);
                                    names4[4] = (String) out21[0];
                                    groups2[1] = names4;
                                    String[] names5 = new String[6];
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int len80 = -(currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1);
                                    int off81 = -16776801 - ~-Color.rgb(0, 0, 0) - 1;
                                    char key17 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                    Object[] out22 = new Object[1];
                                    decodeChars(((len80 | 0x11) << 1) - (len80 ^ 0x11), off81, key17, out22);
                                    names5[0] = (String) out22[0];
                                    int len82 = 3 - ~-(-(KeyEvent.getMaxKeyCode() >> 16)) - 1;
                                    int offsetBefore = TextUtils.getOffsetBefore("", 0);
                                    char key18 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    Object[] out23 = new Object[1];
                                    decodeChars(len82,
                                            (offsetBefore ^ 0x1af) + ((offsetBefore & 0x1af) << 1), key18, out23);
                                    names5[1] = (String) out23[0];
                                    // Shares the string decoded at the start of the method as one
                                    // candidate; several later groups end with the same entry.
                                    names5[2] = commonEntry;
                                    int len83 = TextUtils.indexOf("", '0', 0, 0) + 23;
                                    int off84 = ImageFormat.getBitsPerPixel(0) + 443;
                                    double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int keyBase85 = -(-(convertQuartSecToDecDegrees1 > 0.0 ? 1
                                            : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1));
                                    Object[] out24 = new Object[1];
                                    decodeChars(len83, off84,
                                            (char) ((keyBase85 ^ 0x9cad) + ((keyBase85 & 0x9cad) << 1)), out24);
                                    names5[3] = (String) out24[0];
                                    int len86 = 25 - ~-(-Drawable.resolveOpacity(0, 0)) - 1;
                                    int off87 = 463 - ~-TextUtils.lastIndexOf("", '0', 0, 0) - 1;
                                    int indexOf = TextUtils.indexOf("", '0');
                                    Object[] out25 = new Object[1];
                                    decodeChars(len86, off87,
                                            (char) ((indexOf ^ 1) + ((indexOf & 1) << 1)), out25);
                                    names5[4] = (String) out25[0];
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int len88 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                    int off89 = 489 - ~View.MeasureSpec.getMode(0) - 1;
                                    char key19 = (char) (1 - ~-(-ImageFormat.getBitsPerPixel(0)) - 1);
                                    Object[] out26 = new Object[1];
                                    decodeChars((len88 ^ 0x1d) + ((len88 & 0x1d) << 1), off89, key19, out26);
                                    names5[5] = (String) out26[0];
                                    groups2[2] = names5;
                                    String[] names6 = new String[4];
                                    long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                                    int len90 = 12 - (currentThreadTimeMillis1 < -1L ? -1
                                            : currentThreadTimeMillis1 == -1L ? 0 : 1);
                                    int off91 = 517 - ~-(-TextUtils.getOffsetBefore("", 0)) - 1;
                                    char key20 = (char) Color.alpha(0);
                                    Object[] out27 = new Object[1];
                                    decodeChars(len90, off91, key20, out27);
                                    names6[0] = (String) out27[0];
                                    int len92 = -ExpandableListView.getPackedPositionChild(0L);
                                    int off93 = Color.green(0) + 528;
                                    char key21 = (char) (-16777216 - ~-Color.rgb(0, 0, 0) - 1);
                                    Object[] out28 = new Object[1];
                                    decodeChars(((len92 | 7) << 1) - (len92 ^ 7), off93, key21, out28);
                                    names6[1] = (String) out28[0];
                                    int threadPriority = android.os.Process.getThreadPriority(0);
                                    int len94 = -((threadPriority & 0x14) + (threadPriority | 0x14) >> 6);
                                    int off95 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                    char key22 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    Object[] out29 = new Object[1];
                                    decodeChars((len94 ^ 6) + ((len94 & 6) << 1),
                                            ((off95 | 0x218) << 1) - (off95 ^ 0x218), key22, out29);
                                    names6[2] = (String) out29[0];
                                    int len96 = android.os.Process.getGidForName("") + 7;
                                    int off97 = 542 - ~-KeyEvent.normalizeMetaState(0) - 1;
                                    long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                                    char key23 = (char) (9993 - (currentThreadTimeMillis2 < -1L ? -1
                                            : currentThreadTimeMillis2 == -1L ? 0 : 1));
                                    Object[] out30 = new Object[1];
                                    decodeChars(len96, off97, key23, out30);
                                    names6[3] = (String) out30[0];
                                    groups2[3] = names6;
                                    String[] names7 = new String[3];
                                    int len98 = -(-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                    int blue = Color.blue(0);
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    char key24 = (char) (38032
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                    Object[] out31 = new Object[1];
                                    decodeChars((len98 & 0x10) + (len98 | 0x10),
                                            (blue & 0x224) + (blue | 0x224), key24, out31);
                                    names7[0] = (String) out31[0];
                                    int len99 = AndroidCharacter.getMirror('0') - 41;
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int off100 = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    int keyBase101 = -(ViewConfiguration.getEdgeSlop() >> 16);
                                    Object[] out32 = new Object[1];
                                    decodeChars(len99, (off100 ^ 0x180) + ((off100 & 0x180) << 1),
                                            (char) (((keyBase101 | 0x60f8) << 1) - (keyBase101 ^ 0x60f8)), out32);
                                    names7[1] = (String) out32[0];
                                    int offsetAfter = TextUtils.getOffsetAfter("", 0);
                                    int off102 = Color.alpha(0) + 351;
                                    char key25 = (char) TextUtils.getOffsetBefore("", 0);
                                    Object[] out33 = new Object[1];
                                    decodeChars((offsetAfter ^ 8) + ((offsetAfter & 8) << 1), off102,
                                            key25, out33);
                                    names7[2] = (String) out33[0];
                                    groups2[4] = names7;
                                    String[] names8 = new String[2];
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int len103 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                                    int off104 = 564 - ~Color.alpha(0) - 1;
                                    int keyBase105 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                                    Object[] out34 = new Object[1];
                                    decodeChars(((len103 | 0xe) << 1) - (len103 ^ 0xe), off104,
                                            (char) ((keyBase105 ^ 0xa741) + ((0xa741 & keyBase105) << 1)), out34);
                                    names8[0] = (String) out34[0];
                                    int len106 = TextUtils.getOffsetAfter("", 0) + 1;
                                    int off107 = ExpandableListView.getPackedPositionType(0L) + 578;
                                    char key26 = (char) (20402 - ~-MotionEvent.axisFromString("") - 1);
                                    Object[] out35 = new Object[1];
                                    decodeChars(len106, off107, key26, out35);
                                    names8[1] = (String) out35[0];
                                    groups2[5] = names8;
                                    String[] names9 = new String[2];
                                    int len108 = 9 - TextUtils.getCapsMode("", 0, 0);
                                    int off109 = -TextUtils.getOffsetAfter("", 0);
                                    char key27 = (char) (android.os.Process.getGidForName("") + 49183);
                                    Object[] out36 = new Object[1];
                                    decodeChars(len108, (off109 ^ 0x243) + ((off109 & 0x243) << 1), key27,
                                            out36);
                                    names9[0] = (String) out36[0];
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int len110 = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                                    int off111 = 587 - ~-android.os.Process.getGidForName("") - 1;
                                    int keyBase112 = -(-TextUtils.lastIndexOf("", '0'));
                                    Object[] out37 = new Object[1];
                                    decodeChars(len110, off111, (char) ((keyBase112 & 1) + (keyBase112 | 1)), out37);
                                    names9[1] = (String) out37[0];
                                    groups2[6] = names9;
                                    String[] names10 = new String[6];
                                    float scrollFriction1 = ViewConfiguration.getScrollFriction();
                                    int len113 = -(scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                                    int off114 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    char key28 = (char) Gravity.getAbsoluteGravity(0, 0);
                                    Object[] out38 = new Object[1];
                                    decodeChars((len113 ^ 0x11) + ((len113 & 0x11) << 1),
                                            (off114 ^ 0x24d) + ((off114 & 0x24d) << 1), key28, out38);
                                    names10[0] = (String) out38[0];
                                    int len115 = 3 - ~Gravity.getAbsoluteGravity(0, 0) - 1;
                                    int off116 = 431 - ~-Color.argb(0, 0, 0, 0) - 1;
                                    long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
                                    char key29 = (char) (1 - ~-(currentThreadTimeMillis3 < -1L ? -1
                                            : currentThreadTimeMillis3 == -1L ? 0 : 1) - 1);
                                    Object[] out39 = new Object[1];
                                    decodeChars(len115, off116, key29, out39);
                                    names10[1] = (String) out39[0];
                                    int len117 = -Color.alpha(0);
                                    int off118 = 375 - TextUtils.indexOf("", '0', 0);
                                    long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                    int keyBase119 = -(elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
                                    Object[] out40 = new Object[1];
                                    decodeChars((len117 ^ 7) + ((len117 & 7) << 1), off118,
                                            (char) ((keyBase119 ^ 0xe594) + ((0xe594 & keyBase119) << 1)), out40);
                                    names10[2] = (String) out40[0];
                                    int len120 = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                                    int off121 = 605 - ~-(ViewConfiguration.getLongPressTimeout() >> 16) - 1;
                                    int keyBase122 = -ExpandableListView.getPackedPositionChild(0L);
                                    Object[] out41 = new Object[1];
                                    decodeChars(((len120 | 8) << 1) - (len120 ^ 8), off121,
                                            (char) (((keyBase122 | 0xc566) << 1) - (0xc566 ^ keyBase122)), out41);
                                    names10[3] = (String) out41[0];
                                    int len123 = -View.MeasureSpec.getSize(0);
                                    int off124 = -(android.os.Process.myTid() >> 22);
                                    char key30 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    Object[] out42 = new Object[1];
                                    decodeChars((len123 ^ 0xb) + ((len123 & 0xb) << 1),
                                            ((off124 | 0x186) << 1) - (off124 ^ 0x186), key30, out42);
                                    names10[4] = (String) out42[0];
                                    int len125 = -Color.argb(0, 0, 0, 0);
                                    int off126 = TextUtils.indexOf("", '0') + 402;
                                    int axisFromString = MotionEvent.axisFromString("");
                                    Object[] out43 = new Object[1];
                                    decodeChars((len125 ^ 0xe) + ((len125 & 0xe) << 1), off126,
                                            (char) ((axisFromString & 0x1e0a) + (axisFromString | 0x1e0a)), out43);
                                    names10[5] = (String) out43[0];
                                    groups2[7] = names10;
                                    String[] names11 = new String[7];
                                    float minVolume2 = AudioTrack.getMinVolume();
                                    int len127 = 20 - ~-(minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1) - 1;
                                    int off128 = 613 - TextUtils.getOffsetAfter("", 0);
                                    int threadPriority1 = android.os.Process.getThreadPriority(0);
                                    int keyBase129 = (threadPriority1 & 0x14) + (threadPriority1 | 0x14) >> 6;
                                    Object[] out44 = new Object[1];
                                    decodeChars(len127, off128,
                                            (char) (((keyBase129 | 0x5d26) << 1) - (keyBase129 ^ 0x5d26)), out44);
                                    names11[0] = (String) out44[0];
                                    int len130 = -Drawable.resolveOpacity(0, 0);
                                    int blue1 = Color.blue(0);
                                    float length1 = PointF.length(0.0F, 0.0F);
                                    int keyBase131 = -(length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
                                    Object[] out45 = new Object[1];
                                    decodeChars((len130 & 0x13) + (len130 | 0x13),
                                            ((blue1 | 0x279) << 1) - (blue1 ^ 0x279),
                                            (char) ((keyBase131 ^ 0x55e3) + ((keyBase131 & 0x55e3) << 1)), out45);
                                    names11[1] = (String) out45[0];
                                    int len132 = -(-TextUtils.indexOf("", '0'));
                                    int off133 = 651 - ~-android.os.Process.getGidForName("") - 1;
                                    char key31 = (char) (-16777216 - ~-Color.rgb(0, 0, 0) - 1);
                                    Object[] out46 = new Object[1];
                                    decodeChars((len132 & 0x20) + (len132 | 0x20), off133, key31, out46);
                                    names11[2] = (String) out46[0];
                                    long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
                                    int len134 = (currentThreadTimeMillis4 < -1L ? -1
                                            : currentThreadTimeMillis4 == -1L ? 0 : 1) + 25;
                                    int off135 = -(-(ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    int keyBase136 = -View.resolveSize(0, 0);
                                    Object[] out47 = new Object[1];
                                    decodeChars(len134, ((off135 | 0x2ab) << 1) - (off135 ^ 0x2ab),
                                            (char) ((keyBase136 & 0x45e4) + (keyBase136 | 0x45e4)), out47);
                                    names11[3] = (String) out47[0];
                                    int len137 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                                    long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                    int off138 = -(zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
                                    char key32 = (char) View.combineMeasuredStates(0, 0);
                                    Object[] out48 = new Object[1];
                                    decodeChars((len137 ^ 0x17) + ((len137 & 0x17) << 1),
                                            (off138 ^ 0x2c6) + ((off138 & 0x2c6) << 1), key32, out48);
                                    int peerValue = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                    int step139 = (peerValue ^ 0x45) + ((peerValue & 0x45) << 1);
                                    toggleCounter = step139 % 128;
                                    int parity140 = step139 % 2;
                                    names11[4] = (String) out48[0];
                                    int len141 = 32 - ImageFormat.getBitsPerPixel(0);
                                    int off142 = (ViewConfiguration.getLongPressTimeout() >> 16) + 732;
                                    char key33 = (char) (65304 - ~-(-TextUtils.getOffsetBefore("", 0)) - 1);
                                    Object[] out49 = new Object[1];
                                    decodeChars(len141, off142, key33, out49);
                                    names11[5] = (String) out49[0];
                                    names11[6] = commonEntry;
                                    groups2[8] = names11;
                                    String[] names12 = new String[2];
                                    int len143 = (android.os.Process.myTid() >> 22) + 13;
                                    int off144 = 765 - ~View.resolveSize(0, 0) - 1;
                                    char key34 = (char) View.MeasureSpec.getSize(0);
                                    Object[] out50 = new Object[1];
                                    decodeChars(len143, off144, key34, out50);
                                    names12[0] = (String) out50[0];
                                    int size = View.MeasureSpec.getSize(0);
                                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                                    int off145 = -(elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1);
                                    char key35 = (char) TextUtils.getTrimmedLength("");
                                    Object[] out51 = new Object[1];
                                    decodeChars((size & 7) + (size | 7),
                                            (off145 ^ 0x159) + ((off145 & 0x159) << 1), key35, out51);
                                    names12[1] = (String) out51[0];
                                    groups2[9] = names12;
                                    String[] names13 = new String[2];
                                    double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int len146 = 30 - ~-(convertQuartSecToDecDegrees2 > 0.0 ? 1
                                            : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1) - 1;
                                    int off147 = -ImageFormat.getBitsPerPixel(0);
                                    char key36 = (char) View.resolveSizeAndState(0, 0, 0);
                                    Object[] out52 = new Object[1];
                                    decodeChars(len146, (off147 & 0x309) + (off147 | 0x309), key36, out52);
                                    names13[0] = (String) out52[0];
                                    int len148 = 12 - ~TextUtils.lastIndexOf("", '0') - 1;
                                    int off149 = 807 - android.os.Process.getGidForName("");
                                    char key37 = (char) (42529 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    Object[] out53 = new Object[1];
                                    decodeChars(len148, off149, key37, out53);
                                    names13[1] = (String) out53[0];
                                    groups2[10] = names13;
                                    String[] names14 = new String[2];
                                    int len150 = 20 - ~-(-ImageFormat.getBitsPerPixel(0)) - 1;
                                    int off151 = TextUtils.indexOf("", '0', 0, 0) + 820;
                                    char key38 = (char) TextUtils.indexOf("", "");
                                    Object[] out54 = new Object[1];
                                    decodeChars(len150, off151, key38, out54);
                                    names14[0] = (String) out54[0];
                                    int len152 = -Color.green(0);
                                    int off153 = -View.getDefaultSize(0, 0);
                                    char key39 = (char) (KeyEvent.normalizeMetaState(0) + 27909);
                                    Object[] out55 = new Object[1];
                                    decodeChars((len152 ^ 5) + ((len152 & 5) << 1),
                                            (off153 & 0x346) + (off153 | 0x346), key39, out55);
                                    names14[1] = (String) out55[0];
                                    groups2[11] = names14;
                                    String[] names15 = new String[1];
                                    int len154 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int off155 = TextUtils.getCapsMode("", 0, 0) + 843;
                                    char key40 = (char) ExpandableListView.getPackedPositionGroup(0L);
                                    Object[] out56 = new Object[1];
                                    decodeChars((len154 & 0x13) + (len154 | 0x13), off155, key40, out56);
                                    names15[0] = (String) out56[0];
                                    groups2[12] = names15;
                                    String[] names16 = new String[1];
                                    int len156 = 16 - ~-View.MeasureSpec.makeMeasureSpec(0, 0) - 1;
                                    int alpha = Color.alpha(0);
                                    char key41 = (char) KeyEvent.normalizeMetaState(0);
                                    Object[] out57 = new Object[1];
                                    decodeChars(len156, (alpha & 0x35e) + (alpha | 0x35e), key41, out57);
                                    names16[0] = (String) out57[0];
                                    groups2[13] = names16;
                                    String[] names17 = new String[1];
                                    int len157 = -(-(ViewConfiguration.getWindowTouchSlop() >> 8));
                                    int off158 = 878 - View.resolveSize(0, 0);
                                    int keyBase159 = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                                    Object[] out58 = new Object[1];
                                    decodeChars(((len157 | 0x13) << 1) - (len157 ^ 0x13), off158,
                                            (char) ((keyBase159 ^ 0x6019) + ((keyBase159 & 0x6019) << 1)), out58);
                                    names17[0] = (String) out58[0];
                                    groups2[14] = names17;
                                    String[] names18 = new String[1];
                                    int len160 = 18 - (byte) KeyEvent.getModifierMetaStateMask();
                                    int off161 = -(-(ViewConfiguration.getLongPressTimeout() >> 16));
                                    char key42 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    Object[] out59 = new Object[1];
                                    decodeChars(len160, (off161 ^ 0x381) + ((off161 & 0x381) << 1), key42,
                                            out59);
                                    names18[0] = (String) out59[0];
                                    groups2[15] = names18;
                                    String[] names19 = new String[1];
                                    int len162 = 24 - ~-(-TextUtils.lastIndexOf("", '0')) - 1;
                                    int off163 = -(android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                                    Object[] out60 = new Object[1];
                                    decodeChars(len162, (off163 ^ 0x394) + ((off163 & 0x394) << 1),
                                            (char) (((lastIndexOf | 0x847e) << 1) - (lastIndexOf ^ 0x847e)), out60);
                                    names19[0] = (String) out60[0];
                                    groups2[16] = names19;
                                    String[] names20 = new String[1];
                                    int len164 = 21 - Drawable.resolveOpacity(0, 0);
                                    int off165 = -(-KeyEvent.normalizeMetaState(0));
                                    int keyBase166 = -(-TextUtils.indexOf("", '0'));
                                    Object[] out61 = new Object[1];
                                    decodeChars(len164, (off165 ^ 0x3ab) + ((off165 & 0x3ab) << 1),
                                            (char) ((keyBase166 ^ 1) + ((keyBase166 & 1) << 1)), out61);
                                    names20[0] = (String) out61[0];
                                    groups2[17] = names20;
                                    String[] names21 = new String[2];
                                    int len167 = -AndroidCharacter.getMirror('0');
                                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                    char key43 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    Object[] out62 = new Object[1];
                                    decodeChars(((len167 | 0x48) << 1) - (len167 ^ 0x48),
                                            (resolveSizeAndState & 0x3c0) + (resolveSizeAndState | 0x3c0), key43, out62);
                                    names21[0] = (String) out62[0];
                                    names21[1] = commonEntry;
                                    groups2[18] = names21;
                                    String[] names22 = new String[2];
                                    int len168 = -Color.argb(0, 0, 0, 0);
                                    int off169 = -Color.alpha(0);
                                    int keyBase170 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                    Object[] out63 = new Object[1];
                                    decodeChars((len168 ^ 0x1c) + ((len168 & 0x1c) << 1),
                                            ((off169 | 0x3d8) << 1) - (off169 ^ 0x3d8),
                                            (char) ((keyBase170 & 0xc02d) + (0xc02d | keyBase170)), out63);
                                    names22[0] = (String) out63[0];
                                    names22[1] = commonEntry;
                                    groups2[19] = names22;
                                    String[] names23 = new String[2];
                                    long elapsedRealtime3 = SystemClock.elapsedRealtime();
                                    int len171 = 28 - (elapsedRealtime3 < 0L ? -1 : elapsedRealtime3 == 0L ? 0 : 1);
                                    int off172 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1012;
                                    int keyBase173 = -(-TextUtils.lastIndexOf("", '0', 0));
                                    Object[] out64 = new Object[1];
                                    decodeChars(len171, off172, (char) ((keyBase173 ^ 1) + ((keyBase173 & 1) << 1)),
                                            out64);
                                    names23[0] = (String) out64[0];
                                    names23[1] = commonEntry;
                                    groups2[20] = names23;
                                    String[] names24 = new String[2];
                                    int len174 = -(-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                    int off175 = -KeyEvent.keyCodeFromString("");
                                    int keyBase176 = -(byte) KeyEvent.getModifierMetaStateMask();
                                    Object[] out65 = new Object[1];
                                    decodeChars((len174 ^ 0x1f) + ((len174 & 0x1f) << 1),
                                            ((off175 | 0x40f) << 1) - (off175 ^ 0x40f), (char) (~keyBase176 + ((keyBase176 & ~0) << 1)),
                                            out65);
                                    names24[0] = (String) out65[0];
                                    names24[1] = commonEntry;
                                    groups2[21] = names24;
                                    String[] names25 = new String[2];
                                    int len177 = -ExpandableListView.getPackedPositionType(0L);
                                    long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                                    int off178 = -(elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1);
                                    float scrollFriction2 = ViewConfiguration.getScrollFriction();
                                    int keyBase179 = -(scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1);
                                    Object[] out66 = new Object[1];
                                    decodeChars((len177 ^ 0x1b) + ((len177 & 0x1b) << 1),
                                            (off178 ^ 0x42f) + ((off178 & 0x42f) << 1),
                                            (char) ((keyBase179 ^ 0x583f) + ((keyBase179 & 0x583f) << 1)), out66);
                                    names25[0] = (String) out66[0];
                                    names25[1] = commonEntry;
                                    groups2[22] = names25;
                                    String[] names26 = new String[2];
                                    int len180 = ViewConfiguration.getScrollBarSize() >> 8;
                                    int off181 = -View.getDefaultSize(0, 0);
                                    long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
                                    char key44 = (char) ((elapsedCpuTime3 < 0L ? -1 : elapsedCpuTime3 == 0L ? 0 : 1) - 1);
                                    Object[] out67 = new Object[1];
                                    decodeChars((len180 ^ 0x20) + ((len180 & 0x20) << 1),
                                            (off181 & 0x449) + (off181 | 0x449), key44, out67);
                                    names26[0] = (String) out67[0];
                                    names26[1] = commonEntry;
                                    groups2[23] = names26;
                                    String[][] groups27 = groups2;
                                    // Collects one entry per matching group; it is returned only
                                    // when enough groups match.
                                    AbstractCollection collection = new ArrayList<>();
                                    // result182 keeps the code of the last matching group; it
                                    // starts unchanged so that no match reports nothing.
                                    int result182 = unchanged;
                                    int pos183 = 0;
                                    int count184 = 0;
                                    // Visits every group in order; the reassignments at the end
                                    // only carry values through the labeled blocks.
                                    while (pos183 < 24) {
                                        String[] entry28 = groups27[pos183];
                                        String text10 = entry28[0];
                                        String[][] groups29;
                                        byte nameByte6;
                                        byte nameByte7;
                                        String alphabet11;
                                        String text12;
                                        // Four nested labels route every failure to text12 = null
                                        // and the one success path past it; the nested order lets
                                        // each failure skip exactly the assignments that were not
                                        // reached.
                                        resolved: {
                                            invokeFailed: {
                                                classFailed: {
                                                    setupFailed: {
                                                        int len185;
                                                        int off186;
                                                        try {
                                                            // 27 - ~-(x) - 1 reduces to 27 - x; these values
                                                            // pick the decoded class name used below.
                                                            len185 = 27 - ~-(ViewConfiguration.getMinimumFlingVelocity()
                                                                    >> 16) - 1;
                                                            float length2 = PointF.length(0.0F, 0.0F);
                                                            groups29 = groups27;
                                                            off186 = 177 - (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                                                        } catch (Exception e) {
                                                            nameByte6 = nameByte3;
                                                            groups29 = groups27;
                                                            break setupFailed;
                                                        }
                                                        char key45;
                                                        try {
                                                            int myTid = android.os.Process.myTid();
                                                            nameByte6 = nameByte3;
                                                            // The key char is derived from the current thread id
                                                            // shifted right by 22, plus 0x854d.
                                                            int keyBase187 = -(myTid >> 22);
                                                            key45 = (char) ((keyBase187 & 0x854d) + (keyBase187 | 0x854d));
                                                            nameByte7 = nameSeedLen;
                                                        } catch (Exception e) {
                                                            nameByte6 = nameByte3;
                                                            break setupFailed;
                                                        }
                                                        Class type46;
                                                        int len187;
                                                        int off188;
                                                        try {
                                                            Object[] out68 = new Object[1];
                                                            decodeChars(len185, off186, key45, out68);
                                                            // Loads the decoded class; any Exception here breaks
                                                            // to classFailed and the group yields no result.
                                                            type46 = Class.forName((String) out68[0]);
                                                            len187 = 3 - ~-(-KeyEvent.normalizeMetaState(0)) - 1;
                                                            int off189 = -TextUtils.indexOf("", "", 0, 0);
                                                            off188 = (off189 & 0xcc) + (off189 | 0xcc);
                                                            alphabet11 = alphabet2;
                                                        } catch (Exception e) {
                                                            break classFailed;
                                                        }
                                                        try {
                                                            int keyBase189 = -(-TextUtils.lastIndexOf("", '0', 0));
                                                            Object[] out68 = new Object[1];
                                                            decodeChars(len187, off188,
                                                                    (char) ((keyBase189 ^ 1) + ((keyBase189 & 1) << 1)), out68);
                                                            // A method of that class taking one String, looked
                                                            // up with getDeclaredMethod so non-public methods
                                                            // are found, then made accessible.
                                                            Method declaredMethod = type46.getDeclaredMethod((String) out68[0],
                                                                    String.class);
                                                            declaredMethod.setAccessible(true);
                                                            // Static call with the group's first entry; success
                                                            // jumps straight past the null assignment.
                                                            text12 = (String) declaredMethod.invoke(null, text10);
                                                            break resolved;
                                                        } catch (Exception e) {
                                                            // Any failure during lookup or invocation gives no
                                                            // result for this group.
                                                            break invokeFailed;
                                                        }
                                                    }
                                                    nameByte7 = nameSeedLen;
                                                }
                                                alphabet11 = alphabet2;
                                            }
                                            text12 = null;
                                        }
                                        // Candidates are everything after element 0; a one-element
                                        // group gives an empty array.
                                        String[] candidates30 = Arrays.copyOfRange(entry28, 1, entry28.length);
                                        matchCheck: {
                                            // A null or empty result never matches, whatever the
                                            // group contains.
                                            if (text12 != null && text12.length() != 0) {
                                                // A group with no candidates matches on any
                                                // non-empty result; otherwise at least one candidate
                                                // must appear in it.
                                                if (entry28.length != 1) {
                                                    int length2 = candidates30.length;
                                                    int pos185 = 0;
                                                    int matched186;
                                                    // Stops at the first candidate contained in the
                                                    // result with matched186 = 1; running past the end
                                                    // sets it to 0.
                                                    while (true) {
                                                        if (pos185 >= length2) {
                                                            matched186 = 0;
                                                            break;
                                                        }
                                                        int missing187 = text12.contains(candidates30[pos185]) ? 0 : 1;
                                                        matched186 = 1;
                                                        if (missing187 != 1) {
                                                            break;
                                                        }
                                                        // (p ^ 0xffffffcc) + ((p & ~0x33) << 1) is p - 52,
                                                        // since ~0x33 is 0xffffffcc, and the next line adds
                                                        // 53, so p + 1.
                                                        int next188 = (pos185 ^ 0xffffffcc) + ((pos185 & ~0x33) << 1);
                                                        pos185 = (next188 & 0x35) + (next188 | 0x35);
                                                    }
                                                    if (matched186 == 0) {
                                                        break matchCheck;
                                                    }
                                                }
                                                // (a ^ 1) + ((a & 1) << 1) is count + 1.
                                                int count185 = (count184 ^ 1) + ((count184 & 1) << 1);
                                                // ((p | 0xa) << 1) - (p ^ 0xa) is the group index
                                                // plus 10, and the next line XORs it into code; a
                                                // match in group 5 gives code ^ 15.
                                                int offset186 = ((pos183 | 0xa) << 1) - (pos183 ^ 0xa);
                                                result182 = ~(code & offset186) & (offset186 | code);
                                                // The entry is built from the returned value, a
                                                // decoded separator and the returned value again.
                                                StringBuilder builder = new StringBuilder().append(text12);
                                                int len187 = 1 - ~-(ViewConfiguration.getDoubleTapTimeout() >> 16) - 1;
                                                int off188 = -View.resolveSizeAndState(0, 0, 0);
                                                char key45 = (char) View.getDefaultSize(0, 0);
                                                Object[] out68 = new Object[1];
                                                decodeChars(len187,
                                                        ((off188 | 0x469) << 1) - (off188 ^ 0x469), key45, out68);
                                                collection.add(builder.append((String) out68[0]).append(text12).toString());
                                                count184 = count185;
                                            }
                                        }
                                        // Next group; the assignments copy the carried values back
                                        // into the names used at the top of the loop.
                                        pos183++;
                                        groups27 = groups29;
                                        nameSeedLen = nameByte7;
                                        nameByte3 = nameByte6;
                                        alphabet2 = alphabet11;
                                    }
                                    nameByte4 = nameByte3;
                                    nameByte5 = nameSeedLen;
                                    alphabet9 = alphabet2;
                                    Object[] out68;
                                    // More than two matching groups are needed. The result is then
                                    // the code of the last matching group: matches in groups 0, 3
                                    // and 7 give code ^ 17, with the collected entries in slot 2.
                                    if (count184 > 2) {
                                        Object[] out69 = new Object[4];
                                        out69[0] = new int[1];
                                        out69[1] = new int[1];
                                        Object[] out70 = out69;
                                        ((int[]) out70[0])[0] = code;
                                        ((int[]) out70[1])[0] = result182;
                                        out70[2] = collection;
                                        out70[3] = null;
                                        out68 = out70;
                                    } else {
                                        // Two or fewer matches report code unchanged with no list;
                                        // the counter update in between only changes the static
                                        // counters.
                                        Object[] out69 = new Object[4];
                                        out69[0] = new int[1];
                                        int peerValue1 = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                        int step185 = ((peerValue1 | 0x4d) << 1) - (peerValue1 ^ 0x4d);
                                        toggleCounter = step185 % 128;
                                        int parity186 = step185 % 2;
                                        out69[1] = new int[1];
                                        out68 = out69;
                                        ((int[]) out68[0])[0] = code;
                                        ((int[]) out68[1])[0] = code;
                                        out68[2] = null;
                                        out68[3] = null;
                                    }
                                    int result185 = ((int[]) out68[1])[0];
                                    // Returns early when the scan fired, copying the list from
                                    // slot 2 into a fresh array.
                                    if (result185 != code) {
                                        Object[] out69 = new Object[4];
                                        out69[0] = new int[1];
                                        out69[1] = new int[1];
                                        Object[] out70 = out69;
                                        List list = (List) out68[2];
                                        ((int[]) out70[0])[0] = code;
                                        ((int[]) out70[1])[0] = result185;
                                        out70[2] = list;
                                        out70[3] = null;
                                        return out70;
                                    }
                                }
                                Object[] out13;
                                String alphabet10;
                                byte nameByte6;
                                permissionScan: {
                                    String alphabet11;
                                    skipScan: {
                                        // On API level 29 and lower the method first asks an
                                        // int-returning call; that call decides whether the group
                                        // scan below runs.
                                        if (Build.VERSION.SDK_INT <= 29) {
                                            int len60 = 35 - ~-(ViewConfiguration.getDoubleTapTimeout() >> 16) - 1;
                                            int off61 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                            char key10 = (char) TextUtils.getOffsetBefore("", 0);
                                            Object[] out14 = new Object[1];
                                            decodeChars(len60, (off61 & 0x46a) + (off61 | 0x46a), key10,
                                                    out14);
                                            String text12 = (String) out14[0];
                                            int intValue;
                                            checkDone: {
                                                checkFailed: {
                                                    Class type11;
                                                    int len62;
                                                    int off63;
                                                    int resolveSizeAndState;
                                                    Exception e;
                                                    try {
                                                        int len64 = -TextUtils.getOffsetBefore("", 0);
                                                        int off65 = 1165
                                                                - ~-(-(ViewConfiguration.getMinimumFlingVelocity() >> 16))
                                                                - 1;
                                                        char key12 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                                        Object[] out15 = new Object[1];
                                                        decodeChars((len64 & 0x1a) + (len64 | 0x1a),
                                                                off65, key12, out15);
                                                        // Loads a decoded class; any Exception here ends
                                                        // this check with intValue -1.
                                                        type11 = Class.forName((String) out15[0]);
                                                        len62 = (ViewConfiguration.getTouchSlop() >> 8) + 18;
                                                        off63 = 1191 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                                        resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                                    } catch (Exception e1) {
                                                        e = e1;
                                                        break checkFailed;
                                                    }
                                                    int counter64 = toggleCounter;
                                                    // ((c | 0x11) << 1) - (c ^ 0x11) is toggleCounter +
                                                    // 17; only the partner counter changes.
                                                    int step65 = ((counter64 | 0x11) << 1) - (counter64 ^ 0x11);
                                                    SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step65 % 128;
                                                    int parity66 = step65 % 2;
                                                    try {
                                                        Object[] out15 = new Object[1];
                                                        decodeChars(len62, off63,
                                                                (char) resolveSizeAndState, out15);
                                                        // Calls a public static no-argument method of that
                                                        // class and keeps the object it returns.
                                                        Object instance = type11.getMethod((String) out15[0])
                                                                .invoke(null, (Object[]) null);
                                                        try {
                                                            Object[] out16 = {text12};
                                                            int len67 = -Color.alpha(0);
                                                            int off68 = 1210 - ~TextUtils.indexOf("", '0', 0) - 1;
                                                            int keyBase69 = -TextUtils.lastIndexOf("", '0', 0);
                                                            Object[] out17 = new Object[1];
                                                            decodeChars((len67 & 0x17) + (len67 | 0x17),
                                                                    off68,
                                                                    (char) (((keyBase69 | 0xe2ad) << 1) - (keyBase69 ^ 0xe2ad)),
                                                                    out17);
                                                            Class<?> type12 = Class.forName((String) out17[0]);
                                                            float complexToFraction = TypedValue.complexToFraction(0,
                                                                    0.0F, 0.0F);
                                                            int len70 = -(-(complexToFraction > 0.0F ? 1
                                                                    : complexToFraction == 0.0F ? 0 : -1));
                                                            int off71 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                            char key13 = (char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                                                    >> 24);
                                                            Object[] out18 = new Object[1];
                                                            decodeChars((len70 & 0x1c) + (len70 | 0x1c),
                                                                    (off71 ^ 0x4d0) + ((off71 & 0x4d0) << 1), key13, out18);
                                                            // Calls a method taking one String on that object,
                                                            // passing the decoded string, and unboxes the int it
                                                            // returns.
                                                            intValue = ((Integer) type12.getMethod((String) out18[0],
                                                                    String.class).invoke(instance, out16)).intValue();
                                                            break checkDone;
                                                        } catch (Throwable e1) {
                                                            // Unwraps the reflective wrapper; a cause that is an
                                                            // Exception is caught by the catch below and turns
                                                            // into -1, while an Error propagates out of the
                                                            // method.
                                                            Throwable cause = e1.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw e1;
                                                        }
                                                    } catch (Exception e1) {
                                                        e = e1;
                                                    }
                                                }
                                                // Every failure counts as -1, which is non-zero.
                                                intValue = -1;
                                            }
                                            // Any non-zero answer, including the -1 for failure,
                                            // skips the group scan, which then reports code
                                            // unchanged.
                                            if (intValue != 0) {
                                                alphabet11 = alphabet9;
                                                break skipScan;
                                            }
                                        }
                                        // On API level 30 and higher the decision comes from a
                                        // cipher check instead; for lower levels with a zero
                                        // answer the else branch goes straight to the scan.
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            int len60 = -(-TextUtils.indexOf("", "", 0, 0));
                                            int off61 = 1260 - ~-(ViewConfiguration.getScrollDefaultDelay() >> 16) - 1;
                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            char key10 = (char) (1 - (elapsedRealtimeNanos < 0L ? -1
                                                    : elapsedRealtimeNanos == 0L ? 0 : 1));
                                            Object[] out14 = new Object[1];
                                            decodeChars((len60 ^ 0x25) + ((len60 & 0x25) << 1), off61,
                                                    key10, out14);
                                            String text12 = (String) out14[0];
                                            long longValue3;
                                            try {
                                                Object[] out15 = {text12};
                                                int index62 = (ViewConfiguration.getPressedStateDuration() >> 16) + 382;
                                                char key11 = (char) (KeyEvent.getDeadChar(0, 0) + 55078);
                                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                // Static String-taking method returning a long,
                                                // which is fed to the cipher below.
                                                longValue3 = (Long) ((Class) ClassResolver.resolve(index62, key11,
                                                        4 - (globalActionKeyTimeout < 0L ? -1
                                                        : globalActionKeyTimeout == 0L ? 0 : 1)))
                                                        .getMethod(decodeMethodName(nameSeed, nameSeedAlt, (byte) nameBytes.length), String.class)
                                                        .invoke(null, out15);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e;
                                            }
                                            int len62 = 26 - ~View.MeasureSpec.makeMeasureSpec(0, 0) - 1;
                                            int off63 = -(-(ViewConfiguration.getKeyRepeatDelay() >> 16));
                                            int keyBase64 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                                            Object[] out15 = new Object[1];
                                            decodeChars(len62, (off63 ^ 0x511) + ((off63 & 0x511) << 1),
                                                    (char) ((keyBase64 & 0xa91d) + (0xa91d | keyBase64)), out15);
                                            char[] chars3 = ((String) out15[0]).toCharArray();
                                            int keyLen65 = chars3.length / 2;
                                            byte[] bytes13 = new byte[keyLen65];
                                            int pos66 = 0;
                                            // Two chars per key byte; pos66 steps by 2 and stays
                                            // below length - 1.
                                            while (pos66 < chars3.length - 1) {
                                                char digit11 = chars3[pos66];
                                                String alphabet13 = alphabet9;
                                                int indexOf = alphabet13.indexOf(digit11);
                                                int indexOf1 = alphabet13.indexOf(chars3[pos66 + 1]);
                                                int slot67 = pos66 / 2;
                                                int high68 = indexOf << 4;
                                                bytes13[slot67] = (byte) (high68 & indexOf1 | high68 ^ indexOf1);
                                                pos66 += 2;
                                                alphabet9 = alphabet13;
                                            }
                                            alphabet11 = alphabet9;
                                            byte[] bytes14 = new byte[8];
                                            // The 2 and 24 tokens test pos67 >= 0; index 7 gets
                                            // the low byte.
                                            for (int pos67 = 7; (pos67 >= 0 ? 2 : 24) == 2; pos67--) {
                                                bytes14[pos67] = (byte) (int) (0xffL & longValue3);
                                                longValue3 >>= 8;
                                            }
                                            byte[] bytes15 = new byte[256];
                                            int next67;
                                            // Net +1: the body subtracts 1, next67 subtracts
                                            // another, and ((n & 3) << 1) + (n ^ 3) adds 3.
                                            for (int pos68 = 0; pos68 < 256; pos68 = ((next67 & 3) << 1) + (next67 ^ 3)) {
                                                bytes15[pos68] = (byte) pos68;
                                                pos68--;
                                                next67 = pos68 - 1;
                                            }
                                            int mix68 = 0;
                                            int next69;
                                            // next69 is p - 64 via the 0xffffffc0 constant and the
                                            // update adds 0x41, so p + 1.
                                            for (int pos70 = 0; (pos70 < 256 ? 25 : 41) != 41; pos70 = (next69 ^ 0x41)
                                                    + ((next69 & 0x41) << 1)) {
                                                int low71 = mix68 & 0xff;
                                                byte swap7 = bytes15[pos70];
                                                int sum72 = (low71 & swap7) + (low71 | swap7);
                                                int keyPart73 = -(-bytes13[pos70 % keyLen65]);
                                                mix68 = (sum72 ^ keyPart73) + ((keyPart73 & sum72) << 1) & 0xff;
                                                byte swap8 = bytes15[pos70];
                                                bytes15[pos70] = bytes15[mix68];
                                                bytes15[mix68] = swap8;
                                                next69 = ((pos70 | 0xffffffc0) << 1) - (pos70 ^ 0xffffffc0);
                                            }
                                            byte[] bytes16 = new byte[8];
                                            int mix70 = 0;
                                            int mix71 = 0;
                                            // (p ^ 0x30) + ((p & 0x30) << 1) is p + 48;
                                            // subtracting 47 gives p + 1.
                                            for (int pos72 = 0; pos72 < 8; pos72 = (pos72 ^ 0x30) + ((pos72 & 0x30) << 1) - 46 - 1) {
                                                mix70 = mix70 + 1 & 0xff;
                                                byte swap7 = bytes15[mix70];
                                                mix71 = (swap7 & mix71) + (swap7 | mix71) & 0xff;
                                                byte swap8 = bytes15[mix70];
                                                bytes15[mix70] = bytes15[mix71];
                                                bytes15[mix71] = swap8;
                                                byte swap9 = bytes15[mix70];
                                                int sbox73 = -(-bytes15[mix71]);
                                                // Keystream byte is the truncated sum of S[i] and
                                                // S[j], XORed into the long's bytes below.
                                                byte stream10 = (byte) ((swap9 & sbox73) + (swap9 | sbox73));
                                                byte src11 = bytes14[pos72];
                                                bytes16[pos72] = (byte) (stream10 & ~src11 | ~stream10 & src11);
                                            }
                                            long packed3 = 0L;
                                            for (int pos72 = 0; (pos72 < 8 ? 0 : 1) == 0; pos72 = ((pos72 & 1) << 1) + (pos72 ^ 1)) {
                                                packed3 = packed3 << 8 | bytes16[pos72] & 0xff;
                                            }
                                            int half72 = (int) (packed3 >> 32) & 0x55aa55aa;
                                            int half73 = (int) packed3 & 0xaa55aa55;
                                            // A non-zero fold skips the group scan; only a zero
                                            // fold lets it run.
                                            if ((half72 & half73 | half72 ^ half73) != 0) {
                                                break skipScan;
                                            }
                                        } else {
                                            alphabet11 = alphabet9;
                                        }
                                        // Five groups for the next scan, holding 17, 2, 2, 2 and 4
                                        // decoded strings.
                                        String[][] groups2 = new String[5][];
                                        String[] names3 = new String[17];
                                        int len60 = AndroidCharacter.getMirror('0') - 34;
                                        float length1 = PointF.length(0.0F, 0.0F);
                                        int off61 = 1323 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
                                        int keyBase62 = ViewConfiguration.getWindowTouchSlop() >> 8;
                                        Object[] out14 = new Object[1];
                                        decodeChars(len60, off61,
                                                (char) ((keyBase62 ^ 0x56cc) + ((keyBase62 & 0x56cc) << 1)), out14);
                                        names3[0] = (String) out14[0];
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        int len63 = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                        double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int off64 = 1337 - ~-(-(convertQuartSecToDecDegrees1 > 0.0 ? 1
                                                : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1)) - 1;
                                        int keyBase65 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                        Object[] out15 = new Object[1];
                                        decodeChars(((len63 | 0xc) << 1) - (len63 ^ 0xc), off64,
                                                (char) ((keyBase65 ^ 0x413a) + ((keyBase65 & 0x413a) << 1)), out15);
                                        names3[1] = (String) out15[0];
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        int len66 = 12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        int off67 = -(-(currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1));
                                        char key10 = (char) View.MeasureSpec.getMode(0);
                                        Object[] out16 = new Object[1];
                                        decodeChars(len66, (off67 ^ 0x543) + ((off67 & 0x543) << 1), key10,
                                                out16);
                                        names3[2] = (String) out16[0];
                                        int len68 = -Color.blue(0);
                                        int off69 = -(-ExpandableListView.getPackedPositionGroup(0L));
                                        char key11 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                        Object[] out17 = new Object[1];
                                        decodeChars((len68 & 0xb) + (len68 | 0xb),
                                                (off69 ^ 0x54f) + ((off69 & 0x54f) << 1), key11, out17);
                                        names3[3] = (String) out17[0];
                                        int len70 = View.getDefaultSize(0, 0) + 11;
                                        long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                        int off71 = 1371 - ~-(elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1)
                                                - 1;
                                        char key12 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        Object[] out18 = new Object[1];
                                        decodeChars(len70, off71, key12, out18);
                                        names3[4] = (String) out18[0];
                                        int len72 = KeyEvent.getMaxKeyCode() >> 16;
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        int off73 = 1381
                                                - ~-(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                                - 1;
                                        char key13 = (char) (38594 - ~-Color.green(0) - 1);
                                        Object[] out19 = new Object[1];
                                        decodeChars((len72 ^ 0xb) + ((len72 & 0xb) << 1), off73, key13,
                                                out19);
                                        names3[5] = (String) out19[0];
                                        int len74 = 59 - AndroidCharacter.getMirror('0');
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int off75 = 1393
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                        int keyBase76 = -TextUtils.indexOf("", '0', 0);
                                        Object[] out20 = new Object[1];
                                        decodeChars(len74, off75,
                                                (char) ((keyBase76 & ~0) + (keyBase76 | 0xffffffff)), out20);
                                        names3[6] = (String) out20[0];
                                        int indexOf = TextUtils.indexOf("", "");
                                        long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                                        int off77 = (packedPositionForGroup2 < 0L ? -1
                                                : packedPositionForGroup2 == 0L ? 0 : 1) + 1403;
                                        char key14 = (char) View.resolveSizeAndState(0, 0, 0);
                                        Object[] out21 = new Object[1];
                                        decodeChars((indexOf & 0xb) + (indexOf | 0xb), off77, key14,
                                                out21);
                                        names3[7] = (String) out21[0];
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int len78 = 12 - ~(packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) - 1;
                                        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                                        int off79 = currentThreadTimeMillis1 < -1L ? -1
                                                : currentThreadTimeMillis1 == -1L ? 0 : 1;
                                        int keyBase80 = -ImageFormat.getBitsPerPixel(0);
                                        Object[] out22 = new Object[1];
                                        decodeChars(len78, (off79 & 0x585) + (off79 | 0x585),
                                                (char) ((keyBase80 & ~0) + (keyBase80 | 0xffffffff)), out22);
                                        names3[8] = (String) out22[0];
                                        double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int len81 = -(convertQuartSecToDecDegrees2 > 0.0 ? 1
                                                : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1);
                                        int off82 = 1425 - ~(KeyEvent.getMaxKeyCode() >> 16) - 1;
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int keyBase83 = -(globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1);
                                        Object[] out23 = new Object[1];
                                        decodeChars(((len81 | 0xb) << 1) - (len81 ^ 0xb), off82,
                                                (char) ((keyBase83 ^ 1) + ((keyBase83 & 1) << 1)), out23);
                                        names3[9] = (String) out23[0];
                                        int len84 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                                        int off85 = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                                        char key15 = (char) (54753 - ~-View.getDefaultSize(0, 0) - 1);
                                        Object[] out24 = new Object[1];
                                        decodeChars(((len84 | 0xb) << 1) - (len84 ^ 0xb),
                                                (off85 ^ 0x59c) + ((off85 & 0x59c) << 1), key15, out24);
                                        names3[10] = (String) out24[0];
                                        float length2 = PointF.length(0.0F, 0.0F);
                                        int len86 = -(length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                                        int off87 = -Drawable.resolveOpacity(0, 0);
                                        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
                                        int keyBase88 = -(packedPositionForGroup3 < 0L ? -1
                                                : packedPositionForGroup3 == 0L ? 0 : 1);
                                        Object[] out25 = new Object[1];
                                        decodeChars((len86 & 0xb) + (len86 | 0xb),
                                                (off87 ^ 0x5a7) + ((off87 & 0x5a7) << 1),
                                                (char) ((keyBase88 ^ 0x8f26) + ((0x8f26 & keyBase88) << 1)), out25);
                                        names3[11] = (String) out25[0];
                                        int len89 = -KeyEvent.getDeadChar(0, 0);
                                        int off90 = -(-View.getDefaultSize(0, 0));
                                        char key16 = (char) (62884 - View.MeasureSpec.getSize(0));
                                        Object[] out26 = new Object[1];
                                        decodeChars(((len89 | 0xb) << 1) - (len89 ^ 0xb),
                                                (off90 & 0x5b2) + (off90 | 0x5b2), key16, out26);
                                        names3[12] = (String) out26[0];
                                        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int len91 = -(globalActionKeyTimeout1 < 0L ? -1
                                                : globalActionKeyTimeout1 == 0L ? 0 : 1);
                                        int argb = Color.argb(0, 0, 0, 0);
                                        char key17 = (char) View.MeasureSpec.getSize(0);
                                        Object[] out27 = new Object[1];
                                        decodeChars((len91 & 0xc) + (len91 | 0xc),
                                                (argb & 0x5bd) + (argb | 0x5bd), key17, out27);
                                        names3[13] = (String) out27[0];
                                        int len92 = -(-View.resolveSize(0, 0));
                                        int off93 = 1432 - ~-(-AndroidCharacter.getMirror('0')) - 1;
                                        char key18 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                        Object[] out28 = new Object[1];
                                        decodeChars(((len92 | 0xb) << 1) - (len92 ^ 0xb), off93, key18,
                                                out28);
                                        names3[14] = (String) out28[0];
                                        int len94 = (android.os.Process.myTid() >> 22) + 11;
                                        int off95 = 1491 - (android.os.Process.myPid() >> 22);
                                        char key19 = (char) Color.green(0);
                                        Object[] out29 = new Object[1];
                                        decodeChars(len94, off95, key19, out29);
                                        names3[15] = (String) out29[0];
                                        int indexOf1 = TextUtils.indexOf("", "", 0, 0);
                                        int off96 = -(-TextUtils.getCapsMode("", 0, 0));
                                        int keyBase97 = -KeyEvent.getDeadChar(0, 0);
                                        Object[] out30 = new Object[1];
                                        decodeChars((indexOf1 & 0xb) + (indexOf1 | 0xb),
                                                (off96 & 0x5de) + (off96 | 0x5de),
                                                (char) ((keyBase97 ^ 0x68be) + ((keyBase97 & 0x68be) << 1)), out30);
                                        names3[16] = (String) out30[0];
                                        groups2[0] = names3;
                                        String[] names4 = new String[2];
                                        int len98 = -View.resolveSizeAndState(0, 0, 0);
                                        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                                        int off99 = 1514 - ~-(currentThreadTimeMillis2 < -1L ? -1
                                                : currentThreadTimeMillis2 == -1L ? 0 : 1) - 1;
                                        char key20 = (char) (Gravity.getAbsoluteGravity(0, 0) + 48618);
                                        Object[] out31 = new Object[1];
                                        decodeChars(((len98 | 0x16) << 1) - (len98 ^ 0x16), off99, key20,
                                                out31);
                                        names4[0] = (String) out31[0];
                                        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                                        int len100 = -(-(elapsedRealtimeNanos1 < 0L ? -1
                                                : elapsedRealtimeNanos1 == 0L ? 0 : 1));
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        int off101 = 1535 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                        char key21 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                        Object[] out32 = new Object[1];
                                        decodeChars(((len100 | 6) << 1) - (len100 ^ 6), off101, key21, out32);
                                        names4[1] = (String) out32[0];
                                        groups2[1] = names4;
                                        String[] names5 = new String[2];
                                        float length3 = PointF.length(0.0F, 0.0F);
                                        int len102 = (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1) + 18;
                                        int off103 = -Drawable.resolveOpacity(0, 0);
                                        char key22 = (char) (Color.blue(0) + 33638);
                                        Object[] out33 = new Object[1];
                                        decodeChars(len102, ((off103 | 0x606) << 1) - (off103 ^ 0x606),
                                                key22, out33);
                                        names5[0] = (String) out33[0];
                                        int len104 = 20 - View.resolveSizeAndState(0, 0, 0);
                                        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int off105 = -(globalActionKeyTimeout2 < 0L ? -1
                                                : globalActionKeyTimeout2 == 0L ? 0 : 1);
                                        int offsetBefore = TextUtils.getOffsetBefore("", 0);
                                        Object[] out34 = new Object[1];
                                        decodeChars(len104, ((off105 | 0x619) << 1) - (off105 ^ 0x619),
                                                (char) (((offsetBefore | 0x8e3e) << 1) - (0x8e3e ^ offsetBefore)), out34);
                                        names5[1] = (String) out34[0];
                                        groups2[2] = names5;
                                        String[] names6 = new String[2];
                                        int len106 = -ImageFormat.getBitsPerPixel(0);
                                        int off107 = -(-KeyEvent.normalizeMetaState(0));
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int keyBase108 = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        Object[] out35 = new Object[1];
                                        decodeChars(((len106 | 0xe) << 1) - (len106 ^ 0xe),
                                                ((off107 | 0x62c) << 1) - (off107 ^ 0x62c),
                                                (char) ((keyBase108 & 0xca04) + (0xca04 | keyBase108)), out35);
                                        names6[0] = (String) out35[0];
                                        int len109 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15;
                                        int off110 = -(-TextUtils.indexOf("", '0', 0));
                                        char key23 = (char) Gravity.getAbsoluteGravity(0, 0);
                                        Object[] out36 = new Object[1];
                                        decodeChars(len109, (off110 & 0x63c) + (off110 | 0x63c), key23,
                                                out36);
                                        names6[1] = (String) out36[0];
                                        groups2[3] = names6;
                                        String[] names7 = new String[4];
                                        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                        int len111 = 12
                                                - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
                                        long uptimeMillis1 = SystemClock.uptimeMillis();
                                        int off112 = -(uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1);
                                        char key24 = (char) KeyEvent.keyCodeFromString("");
                                        Object[] out37 = new Object[1];
                                        decodeChars(len111, ((off112 | 0x64b) << 1) - (off112 ^ 0x64b),
                                                key24, out37);
                                        names7[0] = (String) out37[0];
                                        int len113 = android.os.Process.myTid() >> 22;
                                        int resolveOpacity = Drawable.resolveOpacity(0, 0);
                                        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
                                        char key25 = (char) ((zoomControlsTimeout2 < 0L ? -1
                                                : zoomControlsTimeout2 == 0L ? 0 : 1) + 21160);
                                        Object[] out38 = new Object[1];
                                        decodeChars(((len113 | 0xf) << 1) - (len113 ^ 0xf),
                                                (resolveOpacity & 0x655) + (resolveOpacity | 0x655), key25, out38);
                                        names7[1] = (String) out38[0];
                                        int len114 = 16 - View.combineMeasuredStates(0, 0);
                                        int off115 = -KeyEvent.getDeadChar(0, 0);
                                        double convertQuartSecToDecDegrees3 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int keyBase116 = -(-(convertQuartSecToDecDegrees3 > 0.0 ? 1
                                                : convertQuartSecToDecDegrees3 == 0.0 ? 0 : -1));
                                        Object[] out39 = new Object[1];
                                        decodeChars(len114, (off115 & 0x664) + (off115 | 0x664),
                                                (char) ((keyBase116 & 0x29d3) + (keyBase116 | 0x29d3)), out39);
                                        names7[2] = (String) out39[0];
                                        int len117 = -TextUtils.indexOf("", '0', 0, 0);
                                        int off118 = 1652 - View.resolveSizeAndState(0, 0, 0);
                                        char key26 = (char) (49103 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                        Object[] out40 = new Object[1];
                                        decodeChars(((len117 | 0xe) << 1) - (len117 ^ 0xe), off118, key26,
                                                out40);
                                        names7[3] = (String) out40[0];
                                        groups2[4] = names7;
                                        String[][] groups8 = groups2;
                                        // Which groups are queried when the level gate is on: only
                                        // the first two.
                                        boolean[] enabled = {true, true, false, false, false};
                                        AbstractCollection collection = new ArrayList<>();
                                        int gate119;
                                        // The gate is on for API level 29 and higher; below that
                                        // all five groups are queried.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            gate119 = 1;
                                        } else {
                                            gate119 = 0;
                                        }
                                        int result120 = unchanged;
                                        int pos121 = 0;
                                        int count122 = 0;
                                        while (pos121 < 5) {
                                            String[][] groups9;
                                            int gate123;
                                            boolean[] enabled1;
                                            // A group disabled by the gate is skipped, and its
                                            // carried values pass through unchanged.
                                            if (gate119 != 0 && !enabled[pos121]) {
                                                groups9 = groups8;
                                                gate123 = gate119;
                                                alphabet10 = alphabet11;
                                                nameByte6 = nameByte5;
                                                enabled1 = enabled;
                                            } else {
                                                String[] names10 = groups8[pos121];
                                                String text12 = names10[0];
                                                // Everything after the group's first entry goes to
                                                // the reflective call as a String array.
                                                String[] names11 = Arrays.copyOfRange(names10, 1, names10.length);
                                                groups9 = groups8;
                                                String text13;
                                                try {
                                                    Object[] out41 = new Object[2];
                                                    out41[1] = names11;
                                                    out41[0] = text12;
                                                    Class type27 = (Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("")
                                                            + 815, (char) (KeyEvent.getMaxKeyCode() >> 16),
                                                            3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                                    nameByte6 = nameByte5;
                                                    String text14 = decodeMethodName(nameSeed, nameSeedAlt, nameByte6);
                                                    enabled1 = enabled;
                                                    gate123 = gate119;
                                                    // Static method taking a String and a String[],
                                                    // returning a String; a non-null result counts as a
                                                    // finding for this group.
                                                    text13 = (String) type27.getMethod(text14, String.class, String[].class)
                                                            .invoke(null, out41);
                                                } catch (Throwable e) {
                                                    Throwable cause = e.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e;
                                                }
                                                if (text13 != null) {
                                                    int offset124 = pos121 + 100;
                                                    // pos + 100 XORed into code, so a finding in group 1
                                                    // reports code ^ 101.
                                                    result120 = ~offset124 & code | offset124 & ~code;
                                                    StringBuilder builder = new StringBuilder().append(text12);
                                                    int len125 = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                                                    int off126 = 1129 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                                    char key27 = (char) (ViewConfiguration.getScrollBarFadeDuration()
                                                            >> 16);
                                                    alphabet10 = alphabet11;
                                                    Object[] out41 = new Object[1];
                                                    decodeChars(((len125 | 1) << 1) - (len125 ^ 1),
                                                            off126, key27, out41);
                                                    // Entry combines the group's first string, a decoded
                                                    // separator and the returned string.
                                                    collection.add(builder.append((String) out41[0]).append(text13)
                                                            .toString());
                                                    // A second finding ends the scan at once with code ^
                                                    // (group + 100) for the group that made it, and the
                                                    // collection goes in slot 3.
                                                    if (++count122 > 1) {
                                                        int peerValue = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                                        int step127 = (peerValue & 0x6d) + (peerValue | 0x6d);
                                                        toggleCounter = step127 % 128;
                                                        int parity128 = step127 % 2;
                                                        Object[] out42 = new Object[4];
                                                        out42[0] = new int[1];
                                                        out42[1] = new int[1];
                                                        out13 = out42;
                                                        ((int[]) out13[0])[0] = code;
                                                        ((int[]) out13[1])[0] = result120;
                                                        out13[2] = null;
                                                        out13[3] = collection;
                                                        break permissionScan;
                                                    }
                                                } else {
                                                    alphabet10 = alphabet11;
                                                }
                                            }
                                            pos121++;
                                            groups8 = groups9;
                                            enabled = enabled1;
                                            gate119 = gate123;
                                            alphabet11 = alphabet10;
                                            nameByte5 = nameByte6;
                                        }
                                        alphabet10 = alphabet11;
                                        nameByte6 = nameByte5;
                                        if (count122 > 1) {
                                            Object[] out41 = new Object[4];
                                            out41[0] = new int[1];
                                            out41[1] = new int[1];
                                            out13 = out41;
                                            ((int[]) out13[0])[0] = code;
                                            ((int[]) out13[1])[0] = result120;
                                            out13[2] = null;
                                            out13[3] = collection;
                                            break permissionScan;
                                        }
                                        // With at most one finding the check reports code
                                        // unchanged and no list.
                                        Object[] out41 = new Object[4];
                                        out41[0] = new int[1];
                                        out41[1] = new int[1];
                                        out13 = out41;
                                        ((int[]) out13[0])[0] = code;
                                        ((int[]) out13[1])[0] = code;
                                        out13[2] = null;
                                        out13[3] = null;
                                        break permissionScan;
                                    }
                                    // Reached through skipScan: the pre-check decided against the
                                    // scan, so code is reported unchanged.
                                    Object[] out14 = new Object[4];
                                    out14[0] = new int[1];
                                    out14[1] = new int[1];
                                    out13 = out14;
                                    ((int[]) out13[0])[0] = code;
                                    ((int[]) out13[1])[0] = code;
                                    out13[2] = null;
                                    out13[3] = null;
                                    alphabet10 = alphabet11;
                                    nameByte6 = nameByte5;
                                }
                                int result60 = ((int[]) out13[1])[0];
                                // Returns early when the scan fired; slot 3 holds the collected
                                // list.
                                if (result60 != code) {
                                    Object[] out14 = new Object[4];
                                    out14[0] = new int[1];
                                    out14[1] = new int[1];
                                    Object[] out15 = out14;
                                    List list = (List) out13[3];
                                    ((int[]) out15[0])[0] = code;
                                    int peerValue = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                    // ((p | 0x4f) << 1) - (p ^ 0x4f) is toggleCounterPeer + 79.
                                    // The parity only picks which slot is set to null before slot
                                    // 3 is overwritten with the list, so both branches return the
                                    // same contents: slot 2 null and the list in slot 3.
                                    int step61 = ((peerValue | 0x4f) << 1) - (peerValue ^ 0x4f);
                                    toggleCounter = step61 % 128;
                                    int slot62;
                                    if (step61 % 2 != 0) {
                                        ((int[]) out15[1])[0] = result60;
                                        slot62 = 3;
                                    } else {
                                        ((int[]) out15[1])[0] = result60;
                                        slot62 = 2;
                                    }
                                    out15[slot62] = null;
                                    out15[3] = list;
                                    return out15;
                                }
                                int len61 = 16 - ~-TextUtils.getOffsetBefore("", 0) - 1;
                                int off62 = 415 - ~-KeyEvent.getDeadChar(0, 0) - 1;
                                char key10 = (char) (48 - ~-AndroidCharacter.getMirror('0') - 1);
                                Object[] out14 = new Object[1];
                                // Length and offset reduce to 16 minus one value and 415 minus
                                // another via the x - ~-y - 1 form.
                                decodeChars(len61, off62, key10, out14);
                                String text11 = (String) out14[0];
                                String text12;
                                propertyRead: {
                                    propertyFailed: {
                                        Method declaredMethod;
                                        Object[] out15;
                                        Exception e;
                                        try {
                                            int len63 = -ExpandableListView.getPackedPositionType(0L);
                                            int off64 = 177 - Color.red(0);
                                            int keyBase65 = -(byte) KeyEvent.getModifierMetaStateMask();
                                            Object[] out16 = new Object[1];
                                            decodeChars((len63 ^ 0x1b) + ((len63 & 0x1b) << 1), off64,
                                                    (char) ((keyBase65 ^ 0x854c) + ((0x854c & keyBase65) << 1)), out16);
                                            // Loads a decoded class; any Exception here breaks to
                                            // propertyFailed and gives no string.
                                            Class<?> type11 = Class.forName((String) out16[0]);
                                            int red = Color.red(0);
                                            int off66 = (ViewConfiguration.getLongPressTimeout() >> 16) + 204;
                                            char key12 = (char) KeyEvent.getDeadChar(0, 0);
                                            Object[] out17 = new Object[1];
                                            decodeChars((red & 3) + (red | 3), off66, key12, out17);
                                            // Looks up a possibly non-public method taking one
                                            // String and makes it accessible for the static call
                                            // below.
                                            declaredMethod = type11.getDeclaredMethod((String) out17[0], String.class);
                                            declaredMethod.setAccessible(true);
                                            out15 = new Object[1];
                                        } catch (Exception e1) {
                                            e = e1;
                                            break propertyFailed;
                                        }
                                        // toggleCounter + 49 goes to the partner counter; both
                                        // parity branches below make the same call with the same
                                        // argument.
                                        int step63 = toggleCounter + 50 - 1;
                                        SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step63 % 128;
                                        int parity64 = step63 % 2;
                                        try {
                                            if (parity64 == 0) {
                                                out15[0] = text11;
                                                text12 = (String) declaredMethod.invoke(null, out15);
                                                break propertyRead;
                                            }
                                            out15[0] = text11;
                                            text12 = (String) declaredMethod.invoke(null, out15);
                                            break propertyRead;
                                        } catch (Exception e1) {
                                            e = e1;
                                        }
                                    }
                                    // Any lookup or invocation failure leaves no string, which
                                    // later counts as a fold of 0.
                                    text12 = null;
                                }
                                String alphabet13;
                                int folded63;
                                if (text12 != null) {
                                    long longValue3;
                                    try {
                                        Object[] out15 = new Object[2];
                                        out15[1] = 42;
                                        out15[0] = text12;
                                        // Static method taking a String and an int, called with
                                        // the string and 42, returning the long fed to the cipher.
                                        longValue3 = (Long) ((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L)
                                                + 770, (char) (TextUtils.indexOf("", "", 0) + 43155),
                                                3 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                                .getMethod(decodeMethodName(nameSeed, nameSeedAlt, nameByte6), String.class, int.class).invoke(null, out15);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int sign64 = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                                    int step65 = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer + 99;
                                    toggleCounter = step65 % 128;
                                    int len66;
                                    int off67;
                                    // Counter parity picks the key's length and offset. On an even
                                    // step, ((n | 0x1b) << 1) - (n ^ 0x1b) gives 27 - sign and the
                                    // offset becomes the indexOf result plus 0x135.
                                    if (step65 % 2 != 0) {
                                        len66 = sign64 * 27;
                                        off67 = TextUtils.indexOf("", 'X', 0, 1) * 14176;
                                    } else {
                                        int neg68 = -sign64;
                                        len66 = ((neg68 | 0x1b) << 1) - (neg68 ^ 0x1b);
                                        int offBase69 = -(-TextUtils.indexOf("", '0', 0, 0));
                                        off67 = (offBase69 | 0x135) + (offBase69 & 0x135);
                                    }
                                    char key11 = (char) (36753 - (android.os.Process.myPid() >> 22));
                                    Object[] out15 = new Object[1];
                                    decodeChars(len66, off67, key11, out15);
                                    char[] chars3 = ((String) out15[0]).toCharArray();
                                    int keyLen68 = chars3.length / 2;
                                    byte[] bytes13 = new byte[keyLen68];
                                    int pos69 = 0;
                                    while (true) {
                                        int length1 = chars3.length;
                                        // ((a | -1) << 1) - ~a is a - 1, the usual pair bound.
                                        if (pos69 >= ((length1 | 0xffffffff) << 1) - ~length1) {
                                            break;
                                        }
                                        char digit12 = chars3[pos69];
                                        String alphabet14 = alphabet10;
                                        int indexOf = alphabet14.indexOf(digit12);
                                        int indexOf1 = alphabet14.indexOf(chars3[(pos69 & 1) + (pos69 | 1)]);
                                        int slot70 = pos69 / 2;
                                        int high71 = indexOf << 4;
                                        bytes13[slot70] = (byte) (high71 & indexOf1 | high71 ^ indexOf1);
                                        // (p ^ 0xffffff97) + ((p & ~0x68) << 1) is p - 105, since
                                        // ~0x68 is 0xffffff97; adding 107 gives p + 2.
                                        pos69 = (pos69 ^ 0xffffff97) + ((pos69 & ~0x68) << 1) + 108 - 1;
                                    }
                                    alphabet13 = alphabet10;
                                    byte[] bytes14 = new byte[8];
                                    // The 0 and 1 tokens test pos70 >= 0, and the step is p - 1.
                                    for (int pos70 = 7; (pos70 >= 0 ? 0 : 1) == 0; pos70 = ((pos70 | 0xffffffff) << 1) - ~pos70) {
                                        bytes14[pos70] = (byte) (int) (longValue3 & 0xffL);
                                        longValue3 >>= 8;
                                    }
                                    byte[] bytes15 = new byte[256];
                                    for (int pos70 = 0; pos70 < 256; pos70 = ((pos70 | 1) << 1) - (pos70 ^ 1)) {
                                        bytes15[pos70] = (byte) pos70;
                                    }
                                    int mix70 = 0;
                                    int next71;
                                    // The 74 and 37 tokens test pos72 < 256; after pos72 += 83 and
                                    // next71 = pos72 - 1, adding 0xffffffaf, which is -81, makes
                                    // the net step +1.
                                    for (int pos72 = 0; (pos72 < 256 ? 74 : 37) == 74; pos72 = (next71 | 0xffffffaf)
                                            + (next71 & ~0x50)) {
                                        int low73 = mix70 & 0xff;
                                        byte swap7 = bytes15[pos72];
                                        int sum74 = (low73 ^ swap7) + ((low73 & swap7) << 1);
                                        byte keyByte8 = bytes13[pos72 % keyLen68];
                                        mix70 = (sum74 & keyByte8) + (sum74 | keyByte8) & 0xff;
                                        byte swap9 = bytes15[pos72];
                                        bytes15[pos72] = bytes15[mix70];
                                        bytes15[mix70] = swap9;
                                        pos72 += 83;
                                        next71 = pos72 - 1;
                                    }
                                    byte[] bytes16 = new byte[8];
                                    int mix72 = 0;
                                    int mix73 = 0;
                                    for (int pos74 = 0; pos74 < 8; pos74 = ((pos74 & 1) << 1) + (pos74 ^ 1)) {
                                        // Adding 2 then subtracting 1 before the mask is i = (i +
                                        // 1) & 0xff.
                                        mix72 += 2;
                                        mix72 = mix72 - 1 & 0xff;
                                        byte swap7 = bytes15[mix72];
                                        int prev75 = -(-mix73);
                                        mix73 = (swap7 ^ prev75) + ((prev75 & swap7) << 1) & 0xff;
                                        byte swap8 = bytes15[mix72];
                                        bytes15[mix72] = bytes15[mix73];
                                        bytes15[mix73] = swap8;
                                        // Keystream byte is the truncated sum of the swapped
                                        // entries.
                                        byte stream9 = (byte) (bytes15[mix72] + bytes15[mix73]);
                                        byte src10 = bytes14[pos74];
                                        bytes16[pos74] = (byte) (stream9 & ~src10 | ~stream9 & src10);
                                    }
                                    int pos74 = 0;
                                    long packed3 = 0L;
                                    while ((pos74 < 8 ? 0 : 1) == 0) {
                                        byte nameByte7 = nameSeedAlt;
                                        byte nameByte8 = nameByte4;
                                        // toggleCounter + 123 picks how each byte is packed. An
                                        // odd step does the normal shift-left-8 pack and p + 1; an
                                        // even step mixes the byte with 0x4048 into a
                                        // right-shifted value and adds 0x3c to p, which ends the
                                        // loop.
                                        int step75 = toggleCounter + 123;
                                        SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step75 % 128;
                                        if (step75 % 2 == 0) {
                                            byte src9 = bytes16[pos74];
                                            packed3 = packed3 >> 41 & (~src9 & 0x4048 | src9 & ~0x4048);
                                            pos74 = (pos74 | 0x3c) + (pos74 & 0x3c);
                                        } else {
                                            packed3 = packed3 << 8 | bytes16[pos74] & 0xff;
                                            pos74 = (pos74 & ~0x4b) + (pos74 | 0xffffffb4) + 78 - 1;
                                        }
                                        nameByte4 = nameByte8;
                                        nameSeedAlt = nameByte7;
                                    }
                                    // Same complementary-mask fold as the other checks.
                                    folded63 = (int) (packed3 >> 32) & 0x55aa55aa | (int) packed3 & 0xaa55aa55;
                                } else {
                                    alphabet13 = alphabet10;
                                    folded63 = 0;
                                }
                                byte nameByte7;
                                // The name check below runs unless the fold equals one of two
                                // fixed constants; no string, fold 0, also runs it.
                                if ((folded63 != 1986687685 && folded63 != -1514516938 ? 0 : 1) == 0) {
                                    // Nineteen decoded names, each tried through a String-to-long
                                    // reflective call and the cipher.
                                    String[] names2 = new String[19];
                                    int len64 = -View.resolveSizeAndState(0, 0, 0);
                                    int off65 = 1667 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    char key11 = (char) (Color.red(0) + 6179);
                                    Object[] out15 = new Object[1];
                                    decodeChars((len64 & 0xe) + (len64 | 0xe), off65, key11, out15);
                                    names2[0] = (String) out15[0];
                                    int len66 = 26 - ~-(ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1;
                                    int off67 = 1681 - (KeyEvent.getMaxKeyCode() >> 16);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int keyBase68 = -(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    Object[] out16 = new Object[1];
                                    decodeChars(len66, off67, (char) ((keyBase68 & ~0) + (keyBase68 | 0xffffffff)),
                                            out16);
                                    names2[1] = (String) out16[0];
                                    int len69 = 17 - ~TextUtils.indexOf("", "", 0, 0) - 1;
                                    float maxVolume1 = AudioTrack.getMaxVolume();
                                    int off70 = (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 1706;
                                    char key12 = (char) (27838 - TextUtils.indexOf("", '0', 0, 0));
                                    Object[] out17 = new Object[1];
                                    decodeChars(len69, off70, key12, out17);
                                    names2[2] = (String) out17[0];
                                    int len71 = 16 - (byte) KeyEvent.getModifierMetaStateMask();
                                    int argb = Color.argb(0, 0, 0, 0);
                                    char key13 = (char) (-1 - TextUtils.indexOf("", '0'));
                                    Object[] out18 = new Object[1];
                                    decodeChars(len71, (argb & 0x6bc) + (argb | 0x6bc), key13, out18);
                                    names2[3] = (String) out18[0];
                                    int len72 = -(-(ViewConfiguration.getTapTimeout() >> 16));
                                    int off73 = 1741 - ~-(-View.resolveSize(0, 0)) - 1;
                                    char key14 = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                    Object[] out19 = new Object[1];
                                    decodeChars((len72 & 0xf) + (len72 | 0xf), off73, key14, out19);
                                    names2[4] = (String) out19[0];
                                    int len74 = 37 - ~KeyEvent.normalizeMetaState(0) - 1;
                                    int off75 = -View.getDefaultSize(0, 0);
                                    char key15 = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                    Object[] out20 = new Object[1];
                                    decodeChars(len74, (off75 ^ 0x6dc) + ((off75 & 0x6dc) << 1), key15,
                                            out20);
                                    names2[5] = (String) out20[0];
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int len76 = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                    int off77 = -TextUtils.lastIndexOf("", '0', 0, 0);
                                    char key16 = (char) (android.os.Process.getGidForName("") + 15887);
                                    Object[] out21 = new Object[1];
                                    decodeChars((len76 & 0xd) + (len76 | 0xd),
                                            (off77 & 0x700) + (off77 | 0x700), key16, out21);
                                    names2[6] = (String) out21[0];
                                    int len78 = -(ViewConfiguration.getTapTimeout() >> 16);
                                    int off79 = 1805 - ~(ViewConfiguration.getScrollBarSize() >> 8) - 1;
                                    char key17 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    Object[] out22 = new Object[1];
                                    decodeChars(((len78 | 0xd) << 1) - (len78 ^ 0xd), off79, key17, out22);
                                    names2[7] = (String) out22[0];
                                    int len80 = 22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    int off81 = TextUtils.indexOf("", '0', 0, 0) + 1819;
                                    char key18 = (char) (1280 - ~KeyEvent.keyCodeFromString("") - 1);
                                    Object[] out23 = new Object[1];
                                    decodeChars(len80, off81, key18, out23);
                                    names2[8] = (String) out23[0];
                                    int len82 = 30 - android.os.Process.getGidForName("");
                                    int off83 = 16779056 - ~-(-Color.rgb(0, 0, 0)) - 1;
                                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                    Object[] out24 = new Object[1];
                                    decodeChars(len82, off83,
                                            (char) ((packedPositionGroup & 0x72e) + (packedPositionGroup | 0x72e)),
                                            out24);
                                    names2[9] = (String) out24[0];
                                    int len84 = -(-TextUtils.getTrimmedLength(""));
                                    int off85 = -(-(ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                    int keyBase86 = -(elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                                    Object[] out25 = new Object[1];
                                    decodeChars((len84 ^ 0xc) + ((len84 & 0xc) << 1),
                                            (off85 & 0x74f) + (off85 | 0x74f), (char) (((keyBase86 | 1) << 1) - (keyBase86 ^ 1)), out25);
                                    names2[10] = (String) out25[0];
                                    int len87 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                    float length1 = PointF.length(0.0F, 0.0F);
                                    int off88 = -(length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int keyBase89 = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    Object[] out26 = new Object[1];
                                    decodeChars((len87 & 0xc) + (len87 | 0xc),
                                            (off88 ^ 0x75b) + ((off88 & 0x75b) << 1),
                                            (char) ((keyBase89 ^ 0xced2) + ((0xced2 & keyBase89) << 1)), out26);
                                    names2[11] = (String) out26[0];
                                    int len90 = -View.getDefaultSize(0, 0);
                                    int off91 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                                    double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    char key19 = (char) (convertQuartSecToDecDegrees1 > 0.0 ? 1
                                            : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1);
                                    Object[] out27 = new Object[1];
                                    decodeChars(((len90 | 0xc) << 1) - (len90 ^ 0xc),
                                            ((off91 | 0x767) << 1) - (off91 ^ 0x767), key19, out27);
                                    names2[12] = (String) out27[0];
                                    int len92 = 12 - ~-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1;
                                    int off93 = Color.argb(0, 0, 0, 0) + 1907;
                                    float length2 = PointF.length(0.0F, 0.0F);
                                    char key20 = (char) (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                                    Object[] out28 = new Object[1];
                                    decodeChars(len92, off93, key20, out28);
                                    names2[13] = (String) out28[0];
                                    int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int off94 = -(-(currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1));
                                    int keyBase95 = -(-(ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    Object[] out29 = new Object[1];
                                    decodeChars((packedPositionType ^ 0xc)
                                            + ((packedPositionType & 0xc) << 1), ((off94 | 0x77e) << 1) - (off94 ^ 0x77e),
                                            (char) ((keyBase95 ^ 0x18db) + ((keyBase95 & 0x18db) << 1)), out29);
                                    names2[14] = (String) out29[0];
                                    int len96 = 14 - KeyEvent.keyCodeFromString("");
                                    int off97 = 1931 - ~-(ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1;
                                    char key21 = (char) TextUtils.indexOf("", "");
                                    Object[] out30 = new Object[1];
                                    decodeChars(len96, off97, key21, out30);
                                    names2[15] = (String) out30[0];
                                    int len98 = -(-(byte) KeyEvent.getModifierMetaStateMask());
                                    int off99 = 1945 - ~-View.getDefaultSize(0, 0) - 1;
                                    long uptimeMillis1 = SystemClock.uptimeMillis();
                                    char key22 = (char) ((uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 36873);
                                    Object[] out31 = new Object[1];
                                    decodeChars((len98 & 0xd) + (len98 | 0xd), off99, key22, out31);
                                    names2[16] = (String) out31[0];
                                    int size = View.MeasureSpec.getSize(0);
                                    int off100 = -View.resolveSizeAndState(0, 0, 0);
                                    int keyBase101 = -android.os.Process.getGidForName("");
                                    Object[] out32 = new Object[1];
                                    decodeChars(((size | 0x18) << 1) - (size ^ 0x18),
                                            ((off100 | 0x7a5) << 1) - (off100 ^ 0x7a5),
                                            (char) (((keyBase101 | 0xffffffff) << 1) - ~keyBase101), out32);
                                    names2[17] = (String) out32[0];
                                    int len102 = -View.resolveSizeAndState(0, 0, 0);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int off103 = -(-(packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1));
                                    char key23 = (char) ExpandableListView.getPackedPositionGroup(0L);
                                    Object[] out33 = new Object[1];
                                    decodeChars((len102 & 0x1c) + (len102 | 0x1c),
                                            (off103 & 0x7be) + (off103 | 0x7be), key23, out33);
                                    names2[18] = (String) out33[0];
                                    String[] names3 = names2;
                                    int pos104 = 0;
                                    // Tries the names in order; the first zero fold stops the loop
                                    // with pos104 at that name's index.
                                    while (true) {
                                        if (pos104 < 19) {
                                            String text14 = names3[pos104];
                                            byte nameByte8;
                                            long longValue3;
                                            try {
                                                Object[] out34 = {text14};
                                                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                                                // Resolves the class whose static String-taking
                                                // method returns the long for the current name.
                                                Class type24 = (Class) ClassResolver.resolve((currentThreadTimeMillis1
                                                        < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 817,
                                                        (char) (View.combineMeasuredStates(0, 0) + 36333),
                                                        ImageFormat.getBitsPerPixel(0) + 4);
                                                nameByte8 = nameByte4;
                                                longValue3 = (Long) type24.getMethod(decodeMethodName(nameSeed, nameSeedAlt, nameByte8), String.class)
                                                        .invoke(null, out34);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e;
                                            }
                                            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                            int len105 = zoomControlsTimeout1 < 0L ? -1
                                                    : zoomControlsTimeout1 == 0L ? 0 : 1;
                                            int off106 = -AndroidCharacter.getMirror('0');
                                            int keyBase107 = -(ViewConfiguration.getTapTimeout() >> 16);
                                            Object[] out34 = new Object[1];
                                            decodeChars((len105 ^ 0x15) + ((len105 & 0x15) << 1),
                                                    (off106 ^ 0x809) + ((off106 & 0x809) << 1),
                                                    (char) ((keyBase107 ^ 0xb0d1) + ((0xb0d1 & keyBase107) << 1)), out34);
                                            char[] chars3 = ((String) out34[0]).toCharArray();
                                            int keyLen108 = chars3.length / 2;
                                            byte[] bytes13 = new byte[keyLen108];
                                            int pos109 = 0;
                                            while (true) {
                                                int length3 = chars3.length;
                                                // The 48 and 65 tokens test pos109 < length - 1.
                                                if ((pos109 < ((length3 | 0xffffffff) << 1) - ~length3 ? 48 : 65) == 65) {
                                                    break;
                                                }
                                                int indexOf = alphabet13.indexOf(chars3[pos109]);
                                                int indexOf1 = alphabet13.indexOf(chars3[(pos109 ^ 1) + ((pos109 & 1) << 1)]);
                                                int slot110 = pos109 / 2;
                                                int high111 = indexOf << 4;
                                                bytes13[slot110] = (byte) (high111 ^ indexOf1 | high111 & indexOf1);
                                                pos109 += 105;
                                                int next112 = pos109 - 1;
                                                // Net step +2: add 105, subtract 1, and the last
                                                // expression adds 0xffffff9a, which is -102.
                                                pos109 = ((next112 & ~0x65) << 1) + (next112 ^ 0xffffff9a);
                                            }
                                            byte[] bytes14 = new byte[8];
                                            // ((p | -1) << 1) - ~p is p - 1.
                                            for (int pos110 = 7; pos110 >= 0; pos110 = ((pos110 | 0xffffffff) << 1) - ~pos110) {
                                                bytes14[pos110] = (byte) (int) (longValue3 & 0xffL);
                                                longValue3 >>= 8;
                                            }
                                            nameByte7 = nameSeedAlt;
                                            byte[] bytes15 = new byte[256];
                                            for (int pos110 = 0; pos110 < 256; pos110++) {
                                                bytes15[pos110] = (byte) pos110;
                                            }
                                            int mix110 = 0;
                                            int next111;
                                            // Net +1: add 87, subtract 1, then add 0xffffffab,
                                            // which is -85.
                                            for (int pos112 = 0; pos112 < 256; pos112 = (next111 | 0xffffffab) + (next111 & ~0x54)) {
                                                int low113 = mix110 & 0xff;
                                                int sbox114 = -(-bytes15[pos112]);
                                                // x - ~y - 1 is x + y, so j = (j + S[i] + key[i mod
                                                // keyLen108]) & 0xff.
                                                mix110 = (low113 & sbox114) + (low113 | sbox114) - ~bytes13[pos112 % keyLen108] - 1 & 0xff;
                                                byte swap9 = bytes15[pos112];
                                                bytes15[pos112] = bytes15[mix110];
                                                bytes15[mix110] = swap9;
                                                pos112 += 87;
                                                next111 = pos112 - 1;
                                            }
                                            byte[] bytes16 = new byte[8];
                                            int mix112 = 0;
                                            int mix113 = 0;
                                            int next114;
                                            // next114 is p - 62 and the update adds 0x3f, so p +
                                            // 1.
                                            for (int pos115 = 0; pos115 < 8; pos115 = ((next114 | 0x3f) << 1) - (next114 ^ 0x3f)) {
                                                mix112 = (mix112 & 1) + (mix112 | 1) & 0xff;
                                                byte swap9 = bytes15[mix112];
                                                mix113 = ((swap9 | mix113) << 1) - (swap9 ^ mix113) & 0xff;
                                                byte swap10 = bytes15[mix112];
                                                bytes15[mix112] = bytes15[mix113];
                                                bytes15[mix113] = swap10;
                                                byte swap11 = bytes15[mix112];
                                                int sbox116 = -(-bytes15[mix113]);
                                                // The byte sum of S[i] and S[j] XORed with the
                                                // long's byte.
                                                bytes16[pos115] = (byte) ((byte) ((swap11 ^ sbox116) + ((swap11 & sbox116) << 1))
                                                        ^ bytes14[pos115]);
                                                next114 = (pos115 ^ 0xffffffc2) + ((pos115 & ~0x3d) << 1);
                                            }
                                            long packed3 = 0L;
                                            for (int pos115 = 0; (pos115 < 8 ? 96 : 20) == 96; pos115++) {
                                                packed3 = packed3 << 8 | bytes16[pos115] & 0xff;
                                            }
                                            // The 0 and 1 tokens reduce to fold != 0; such a name
                                            // passes and the loop moves on.
                                            if (((0xaa55aa55 & (int) packed3 | 0x55aa55aa & (int) (packed3 >> 32)) == 0 ? 0 : 1)
                                                    == 1) {
                                                // (p | 1) + (p & 1) is p + 1.
                                                pos104 = (pos104 | 1) + (pos104 & 1);
                                                nameSeedAlt = nameByte7;
                                                nameByte4 = nameByte8;
                                                continue;
                                            }
                                        } else {
                                            nameByte7 = nameSeedAlt;
                                            // All nineteen names passed; -1 marks that no name
                                            // triggered.
                                            pos104 = -1;
                                        }
                                        if (pos104 >= 0) {
                                            int peerValue = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                            int step105 = (peerValue ^ 7) + ((peerValue & 7) << 1);
                                            toggleCounter = step105 % 128;
                                            int parity106 = step105 % 2;
                                            // (p ^ 0x82) + ((p & 0x82) << 1) is p + 130, XORed
                                            // into code, so a zero fold at name 3 reports code ^
                                            // 133.
                                            int result107 = (pos104 ^ 0x82) + ((pos104 & 0x82) << 1) ^ code;
                                            if (result107 != code) {
                                                Object[] out34 = new Object[4];
                                                out34[0] = new int[1];
                                                out34[1] = new int[1];
                                                Object[] out35 = out34;
                                                ((int[]) out35[0])[0] = code;
                                                ((int[]) out35[1])[0] = result107;
                                                out35[2] = null;
                                                out35[3] = null;
                                                return out35;
                                            }
                                        }
                                        // Leaves the loop both after a triggered name whose code
                                        // somehow equals the input and after all names pass; only
                                        // a differing result returns.
                                        break;
                                    }
                                } else {
                                    nameByte7 = nameSeedAlt;
                                }
                                // Five groups of pairs: each first entry is paired in turn with
                                // every later entry of its group.
                                String[][] groups2 = new String[5][];
                                String[] names3 = new String[2];
                                int len64 = 13 - ~-(ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1;
                                int off65 = 2032 - ~-(-TextUtils.lastIndexOf("", '0')) - 1;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int keyBase66 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                                Object[] out15 = new Object[1];
                                decodeChars(len64, off65, (char) (~keyBase66 + ((keyBase66 & ~0) << 1)), out15);
                                names3[0] = (String) out15[0];
                                float maxVolume = AudioTrack.getMaxVolume();
                                int len67 = 6 - ~-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
                                int off68 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                char key11 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                Object[] out16 = new Object[1];
                                decodeChars(len67, ((off68 | 0x7fc) << 1) - (off68 ^ 0x7fc), key11, out16);
                                names3[1] = (String) out16[0];
                                groups2[0] = names3;
                                String[] names4 = new String[3];
                                int len69 = TextUtils.getOffsetAfter("", 0) + 15;
                                int off70 = -TextUtils.lastIndexOf("", '0');
                                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                                char key12 = (char) (packedPositionForGroup2 < 0L ? -1
                                        : packedPositionForGroup2 == 0L ? 0 : 1);
                                Object[] out17 = new Object[1];
                                decodeChars(len69, (off70 ^ 0x800) + ((off70 & 0x800) << 1), key12, out17);
                                names4[0] = (String) out17[0];
                                int len71 = ViewConfiguration.getTapTimeout() >> 16;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int off72 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2063;
                                char key13 = (char) View.resolveSizeAndState(0, 0, 0);
                                Object[] out18 = new Object[1];
                                decodeChars((len71 & 0x13) + (len71 | 0x13), off72, key13, out18);
                                names4[1] = (String) out18[0];
                                int len73 = -16777202 - ~-Color.rgb(0, 0, 0) - 1;
                                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                                int keyBase74 = -(-(android.os.Process.myTid() >> 22));
                                Object[] out19 = new Object[1];
                                decodeChars(len73,
                                        ((resolveOpacity | 0x823) << 1) - (resolveOpacity ^ 0x823),
                                        (char) (((keyBase74 | 0xb32c) << 1) - (0xb32c ^ keyBase74)), out19);
                                names4[2] = (String) out19[0];
                                groups2[1] = names4;
                                String[] names5 = new String[2];
                                long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                                int len75 = elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1;
                                float length1 = PointF.length(0.0F, 0.0F);
                                int off76 = 2097 - ~(length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) - 1;
                                char key14 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                Object[] out20 = new Object[1];
                                decodeChars((len75 & 0x14) + (len75 | 0x14), off76, key14, out20);
                                names5[0] = (String) out20[0];
                                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                                int len77 = -(scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                                int off78 = 2118 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                char key15 = (char) (34150
                                        - ~-(-(zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1)) - 1);
                                Object[] out21 = new Object[1];
                                decodeChars(((len77 | 0xb) << 1) - (len77 ^ 0xb), off78, key15, out21);
                                names5[1] = (String) out21[0];
                                groups2[2] = names5;
                                String[] names6 = new String[2];
                                int len79 = -Color.green(0);
                                int off80 = -(-Color.green(0));
                                char key16 = (char) (47992 - ~-(ViewConfiguration.getEdgeSlop() >> 16) - 1);
                                Object[] out22 = new Object[1];
                                decodeChars(((len79 | 0xb) << 1) - (len79 ^ 0xb),
                                        (off80 & 0x850) + (off80 | 0x850), key16, out22);
                                names6[0] = (String) out22[0];
                                int len81 = -TextUtils.indexOf("", "");
                                int off82 = 2139 - ~View.MeasureSpec.getSize(0) - 1;
                                int keyBase83 = -(-MotionEvent.axisFromString(""));
                                Object[] out23 = new Object[1];
                                decodeChars(((len81 | 6) << 1) - (len81 ^ 6), off82,
                                        (char) ((keyBase83 ^ 1) + ((keyBase83 & 1) << 1)), out23);
                                names6[1] = (String) out23[0];
                                groups2[3] = names6;
                                String[] names7 = new String[2];
                                int len84 = -(-(ViewConfiguration.getScrollDefaultDelay() >> 16));
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int off85 = -(-(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                float minVolume1 = AudioTrack.getMinVolume();
                                char key17 = (char) (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
                                Object[] out24 = new Object[1];
                                decodeChars((len84 ^ 0x1c) + ((len84 & 0x1c) << 1),
                                        ((off85 | 0x862) << 1) - (off85 ^ 0x862), key17, out24);
                                names7[0] = (String) out24[0];
                                int len86 = 10 - KeyEvent.normalizeMetaState(0);
                                int off87 = -(-Color.green(0));
                                int keyBase88 = -(android.os.Process.myPid() >> 22);
                                Object[] out25 = new Object[1];
                                decodeChars(len86, (off87 ^ 0x846) + ((off87 & 0x846) << 1),
                                        (char) ((keyBase88 & 0x8567) + (0x8567 | keyBase88)), out25);
                                names7[1] = (String) out25[0];
                                groups2[4] = names7;
                                String[][] groups8 = groups2;
                                int pos89 = 0;
                                // Starts at -1 so that the first pair is numbered 0; the number
                                // keeps rising across groups, giving every pair a distinct index.
                                int count90 = -1;
                                // Walks the groups and their pairs; a candidate whose fold is
                                // non-zero ends the walk with a result.
                                scan: while (true) {
                                    byte nameByte8;
                                    int result91;
                                    if (pos89 < 5) {
                                        String[] names9 = groups8[pos89];
                                        String text14 = names9[0];
                                        String[] names10 = Arrays.copyOfRange(names9, 1, names9.length);
                                        int length2 = names10.length;
                                        int pos92 = 0;
                                        while (true) {
                                            if ((pos92 < length2 ? 0 : 1) == 1) {
                                                // Group exhausted: next93 is pos89 - 105 and the
                                                // next line adds 0x6a, so pos89 + 1.
                                                int next93 = ((pos89 | 0xffffff97) << 1) - (pos89 ^ 0xffffff97);
                                                pos89 = (next93 & 0x6a) + (next93 | 0x6a);
                                                continue scan;
                                            }
                                            String text15 = names10[pos92];
                                            // (c & ~0x62) + (c | 0xffffff9d) is c - 99, since
                                            // ~0x62 is 0xffffff9d; adding 100 gives count + 1.
                                            count90 = (count90 & ~0x62) + (count90 | 0xffffff9d) + 101 - 1;
                                            String[][] groups11;
                                            long longValue3;
                                            try {
                                                Object[] out26 = new Object[2];
                                                out26[1] = text15;
                                                out26[0] = text14;
                                                Class type18 = (Class) ClassResolver.resolve(403 - Color.blue(0),
                                                        (char) ((android.os.Process.myPid() >> 22) + 30248),
                                                        2 - ExpandableListView.getPackedPositionChild(0L));
                                                byte nameByte9 = (byte) nameBytes.length;
                                                nameByte8 = nameByte7;
                                                String text16 = decodeMethodName(nameSeed, nameByte8, nameByte9);
                                                groups11 = groups8;
                                                // Static method taking two Strings, called with the
                                                // group's first entry and the current candidate,
                                                // returning the long fed to the cipher.
                                                longValue3 = (Long) type18.getMethod(text16, String.class, String.class)
                                                        .invoke(null, out26);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e;
                                            }
                                            int len93 = 28 - ~-TextUtils.getTrimmedLength("") - 1;
                                            int off94 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            String[] names12 = names10;
                                            char key18 = (char) (Color.alpha(0) + 21473);
                                            String text16 = text14;
                                            Object[] out26 = new Object[1];
                                            decodeChars(len93, (off94 & 0x87d) + (off94 | 0x87d), key18,
                                                    out26);
                                            char[] chars3 = ((String) out26[0]).toCharArray();
                                            int keyLen95 = chars3.length / 2;
                                            byte[] bytes13 = new byte[keyLen95];
                                            // (p | 2) + (p & 2) is p + 2.
                                            for (int pos96 = 0; pos96 < chars3.length - 1; pos96 = (pos96 | 2) + (pos96 & 2)) {
                                                int indexOf = alphabet13.indexOf(chars3[pos96]);
                                                int indexOf1 = alphabet13.indexOf(chars3[((pos96 | 1) << 1) - (pos96 ^ 1)]);
                                                int counter97 = toggleCounter;
                                                int step98 = (counter97 & 0x4d) + (counter97 | 0x4d);
                                                SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step98 % 128;
                                                int parity99 = step98 % 2;
                                                int slot100 = pos96 / 2;
                                                int high101 = indexOf << 4;
                                                bytes13[slot100] = (byte) (indexOf1 & high101 | high101 ^ indexOf1);
                                            }
                                            int savedLength96 = length2;
                                            byte[] bytes14 = new byte[8];
                                            long packed3 = longValue3;
                                            int next97;
                                            // next97 is p + 0x62 and the update adds 0xffffff9d,
                                            // which is -99, so p - 1.
                                            for (int pos98 = 7; pos98 >= 0; pos98 = (next97 ^ 0xffffff9d) + ((next97 & ~0x62) << 1)) {
                                                int slot99 = pos98;
                                                bytes14[slot99] = (byte) (int) (packed3 & 0xffL);
                                                packed3 >>= 8;
                                                next97 = ((slot99 | 0x62) << 1) - (slot99 ^ 0x62);
                                            }
                                            byte[] bytes15 = new byte[256];
                                            int next98;
                                            // next98 is p + 53 and the update adds 0xffffffcc,
                                            // which is -52, so p + 1.
                                            for (int pos99 = 0; pos99 < 256; pos99 = (next98 ^ 0xffffffcc) + ((next98 & ~0x33) << 1)) {
                                                bytes15[pos99] = (byte) pos99;
                                                next98 = (pos99 ^ 0x35) + ((pos99 & 0x35) << 1);
                                            }
                                            int mix99 = 0;
                                            int next100;
                                            // The 0 and 1 tokens test pos101 < 256; next100 is p -
                                            // 28 and the update adds 29, so p + 1.
                                            for (int pos101 = 0; (pos101 < 256 ? 0 : 1) != 1; pos101 = (next100 ^ 0x1d)
                                                    + ((next100 & 0x1d) << 1)) {
                                                int step102 = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer + 31;
                                                toggleCounter = step102 % 128;
                                                int parity103 = step102 % 2;
                                                int low104 = mix99 & 0xff;
                                                byte swap9 = bytes15[pos101];
                                                // j = (j + S[i] + key[i mod keyLen95]) & 0xff.
                                                mix99 = ((low104 | swap9) << 1) - (low104 ^ swap9) + bytes13[pos101 % keyLen95] & 0xff;
                                                byte swap10 = bytes15[pos101];
                                                bytes15[pos101] = bytes15[mix99];
                                                bytes15[mix99] = swap10;
                                                next100 = (pos101 ^ 0xffffffe4) + ((pos101 & ~0x1b) << 1);
                                            }
                                            byte[] bytes16 = new byte[8];
                                            int mix101 = 0;
                                            int mix102 = 0;
                                            int next103;
                                            // Net +1: subtract 17, subtract 1, then add 0x13.
                                            for (int pos104 = 0; pos104 < 8; pos104 = (next103 | 0x13) + (next103 & 0x13)) {
                                                mix101 = mix101 + 1 & 0xff;
                                                byte swap9 = bytes15[mix101];
                                                int prev105 = -(-mix102);
                                                mix102 = ((swap9 | prev105) << 1) - (swap9 ^ prev105) & 0xff;
                                                byte swap10 = bytes15[mix101];
                                                bytes15[mix101] = bytes15[mix102];
                                                bytes15[mix102] = swap10;
                                                byte swap11 = bytes15[mix101];
                                                byte swap12 = bytes15[mix102];
                                                byte stream13 = (byte) (((swap11 | swap12) << 1) - (swap11 ^ swap12));
                                                byte src14 = bytes14[pos104];
                                                bytes16[pos104] = (byte) (~stream13 & src14 | stream13 & ~src14);
                                                pos104 -= 17;
                                                next103 = pos104 - 1;
                                            }
                                            long packed4 = 0L;
                                            // Adding 71, then subtracting 1, 68 and 1 is a plain
                                            // increment.
                                            for (int pos104 = 0; pos104 < 8; pos104 += 71, pos104 = pos104 - 1 - 68 - 1) {
                                                packed4 = packed4 << 8 | bytes16[pos104] & 0xff;
                                            }
                                            int half104 = (int) (packed4 >> 32) & 0x55aa55aa;
                                            int half105 = (int) packed4 & 0xaa55aa55;
                                            // Any non-zero fold fires: the pair index plus 0xaa is
                                            // XORed into code, so the first pair gives code ^ 170
                                            // and the third pair code ^ 172.
                                            if ((half104 & half105 | half104 ^ half105) != 0) {
                                                int offset106 = (count90 & 0xaa) + (count90 | 0xaa);
                                                result91 = (offset106 | code) & ~(code & offset106);
                                                break;
                                            }
                                            pos92 = (pos92 ^ 1) + ((pos92 & 1) << 1);
                                            names10 = names12;
                                            groups8 = groups11;
                                            text14 = text16;
                                            length2 = savedLength96;
                                            nameByte7 = nameByte8;
                                        }
                                    } else {
                                        // Every pair in every group gave a zero fold, so the scan
                                        // reports nothing.
                                        nameByte8 = nameByte7;
                                        result91 = unchanged;
                                    }
                                    if (result91 != code) {
                                        Object[] out26 = new Object[4];
                                        out26[0] = new int[1];
                                        out26[1] = new int[1];
                                        Object[] out27 = out26;
                                        ((int[]) out27[0])[0] = code;
                                        int[] codes = (int[]) out27[1];
                                        // toggleCounterPeer + 7 sets toggleCounter; the stored
                                        // code does not depend on it.
                                        int step92 = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer + 8 - 1;
                                        toggleCounter = step92 % 128;
                                        int parity93 = step92 % 2;
                                        codes[0] = result91;
                                        out27[2] = null;
                                        out27[3] = null;
                                        return out27;
                                    }
                                    int result92;
                                    // A file probe whose outcome sets result92; any Exception
                                    // while decoding or opening breaks out with its own code.
                                    fileProbe: {
                                        int found93;
                                        try {
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            int len94 = -(complexToFraction > 0.0F ? 1
                                                    : complexToFraction == 0.0F ? 0 : -1);
                                            int off95 = -(-(android.os.Process.myTid() >> 22));
                                            float scrollFriction2 = ViewConfiguration.getScrollFriction();
                                            int keyBase96 = -(-(scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1));
                                            Object[] out26 = new Object[1];
                                            decodeChars(((len94 | 0xd) << 1) - (len94 ^ 0xd),
                                                    ((off95 | 0x899) << 1) - (off95 ^ 0x899),
                                                    (char) ((keyBase96 ^ 0x4b4) + ((keyBase96 & 0x4b4) << 1)), out26);
                                            String text14 = (String) out26[0];
                                            int len97 = 8 - TextUtils.getCapsMode("", 0, 0);
                                            int off98 = -(-Color.rgb(0, 0, 0));
                                            float maxVolume1 = AudioTrack.getMaxVolume();
                                            int keyBase99 = -(maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1);
                                            Object[] out27 = new Object[1];
                                            decodeChars(len97,
                                                    ((off98 | 0x10008a6) << 1) - (off98 ^ 0x10008a6),
                                                    (char) ((keyBase99 & 1) + (keyBase99 | 1)), out27);
                                            String text15 = (String) out27[0];
                                            // Only an existing regular file is read; otherwise
                                            // found93 is 0.
                                            File file1 = new File(text14);
                                            if (file1.exists() && file1.isFile()) {
                                                try {
                                                    int len100 = 2 - ~-(ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                                            - 1;
                                                    int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                                                    int keyBase101 = -ExpandableListView.getPackedPositionType(0L);
                                                    Object[] out28 = new Object[1];
                                                    decodeChars(len100,
                                                            (bitsPerPixel ^ 0xf0) + ((bitsPerPixel & 0xf0) << 1),
                                                            (char) (((keyBase101 | 0x3d18) << 1) - (keyBase101 ^ 0x3d18)), out28);
                                                    String text16 = (String) out28[0];
                                                    Scanner scanner = new Scanner(new FileInputStream(file1))
                                                            .useDelimiter(text16);
                                                    // Reads only the first token; an empty file gives an
                                                    // empty string and no match.
                                                    String text17 = scanner.hasNext() ? scanner.next() : "";
                                                    scanner.close();
                                                    if (text17.contains(text15)) {
                                                        found93 = 1;
                                                    } else {
                                                        found93 = 0;
                                                    }
                                                } catch (IOException e) {
                                                    IOException e1 = e;
                                                    found93 = 0;
                                                }
                                            } else {
                                                found93 = 0;
                                            }
                                        } catch (Exception e) {
                                            // Any other Exception in this probe reports code ^
                                            // 0x97, one bit away from the found code below, so
                                            // callers can tell an error from a match.
                                            result92 = ~(code & 0x97) & (code | 0x97);
                                            break fileProbe;
                                        }
                                        if (found93 != 0) {
                                            // Needle found in the first token: code ^ 0x96.
                                            result92 = code ^ 0x96;
                                        } else {
                                            result92 = unchanged;
                                        }
                                    }
                                    // Early return for the probe; the counter update does not
                                    // affect the returned values.
                                    if (result92 != code) {
                                        int counter93 = toggleCounter;
                                        int step94 = (counter93 & 0x3f) + (counter93 | 0x3f);
                                        SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step94 % 128;
                                        int parity95 = step94 % 2;
                                        Object[] out26 = new Object[4];
                                        out26[0] = new int[1];
                                        out26[1] = new int[1];
                                        Object[] out27 = out26;
                                        ((int[]) out27[0])[0] = code;
                                        ((int[]) out27[1])[0] = result92;
                                        out27[2] = null;
                                        out27[3] = null;
                                        return out27;
                                    }
                                    int len93 = -(-Color.argb(0, 0, 0, 0));
                                    int off94 = -TextUtils.indexOf("", '0', 0);
                                    float scrollFriction2 = ViewConfiguration.getScrollFriction();
                                    int keyBase95 = -(scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1);
                                    Object[] out26 = new Object[1];
                                    decodeChars((len93 & 0x11) + (len93 | 0x11),
                                            (off94 & 0xd7) + (off94 | 0xd7),
                                            (char) (((keyBase95 | 0x578d) << 1) - (keyBase95 ^ 0x578d)), out26);
                                    String text14 = (String) out26[0];
                                    int len96 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int off97 = -(-(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                    long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
                                    char key18 = (char) (packedPositionForGroup3 < 0L ? -1
                                            : packedPositionForGroup3 == 0L ? 0 : 1);
                                    Object[] out27 = new Object[1];
                                    decodeChars((len96 & 6) + (len96 | 6),
                                            (off97 ^ 0x85b) + ((off97 & 0x85b) << 1), key18, out27);
                                    String text15 = (String) out27[0];
                                    long longValue3;
                                    try {
                                        Object[] out28 = new Object[2];
                                        out28[1] = text15;
                                        out28[0] = text14;
                                        int index98 = 402 - TextUtils.indexOf("", '0', 0, 0);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        // Static method taking two Strings, called with the two
                                        // strings decoded just above, returning the long for the
                                        // last cipher check.
                                        longValue3 = (Long) ((Class) ClassResolver.resolve(index98,
                                                (char) (30249 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1)),
                                                TextUtils.getCapsMode("", 0, 0) + 3))
                                                .getMethod(decodeMethodName(nameSeed, nameByte8, (byte) nameBytes.length), String.class, String.class)
                                                .invoke(null, out28);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    int len98 = -(-Color.red(0));
                                    float maxVolume1 = AudioTrack.getMaxVolume();
                                    int off99 = 2174 - ~-(maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) - 1;
                                    int keyBase100 = -(-View.MeasureSpec.makeMeasureSpec(0, 0));
                                    Object[] out28 = new Object[1];
                                    decodeChars((len98 & 0x1c) + (len98 | 0x1c), off99,
                                            (char) ((keyBase100 & 0x53e1) + (keyBase100 | 0x53e1)), out28);
                                    char[] chars3 = ((String) out28[0]).toCharArray();
                                    int keyLen101 = chars3.length / 2;
                                    byte[] bytes13 = new byte[keyLen101];
                                    int pos102 = 0;
                                    while (true) {
                                        int length2 = chars3.length;
                                        // The 80 and 55 tokens reduce to pos102 >= length - 1:
                                        // once all pairs are decoded the cipher and final checks
                                        // run inside this branch, and both of its paths return.
                                        if ((pos102 < ~length2 + ((length2 & ~0) << 1) ? 80 : 55) != 80) {
                                            byte[] bytes14 = new byte[8];
                                            // A plain decrement from 7 to 0, the low byte first.
                                            for (int pos103 = 7; pos103 >= 0; pos103 += 0, pos103--) {
                                                bytes14[pos103] = (byte) (int) (0xffL & longValue3);
                                                longValue3 >>= 8;
                                            }
                                            byte[] bytes15 = new byte[256];
                                            for (int pos103 = 0; pos103 < 256; pos103++) {
                                                bytes15[pos103] = (byte) pos103;
                                            }
                                            int mix103 = 0;
                                            int next104;
                                            // The 0 and 1 tokens test pos105 < 256; net step +1
                                            // from subtracting 53, subtracting 1 and adding 0x37.
                                            for (int pos105 = 0; (pos105 < 256 ? 0 : 1) == 0; pos105 = (next104 | 0x37)
                                                    + (next104 & 0x37)) {
                                                int low106 = mix103 & 0xff;
                                                int sbox107 = -(-bytes15[pos105]);
                                                // j = (j + S[i] + key[i mod keyLen101]) & 0xff.
                                                mix103 = (low106 ^ sbox107) + ((low106 & sbox107) << 1) + bytes13[pos105 % keyLen101] & 0xff;
                                                byte swap9 = bytes15[pos105];
                                                bytes15[pos105] = bytes15[mix103];
                                                bytes15[mix103] = swap9;
                                                pos105 -= 53;
                                                next104 = pos105 - 1;
                                            }
                                            byte[] bytes16 = new byte[8];
                                            int mix105 = 0;
                                            int mix106 = 0;
                                            int next107;
                                            // Net +1: add 111, subtract 1, and the last expression
                                            // adds 0xffffff93, which is -109.
                                            for (int pos108 = 0; pos108 < 8; pos108 = ((next107 & ~0x6c) << 1)
                                                    + (next107 ^ 0xffffff93)) {
                                                mix105 = mix105 + 1 & 0xff;
                                                // x - ~y - 1 is x + y, so j = (S[i] + j) & 0xff.
                                                mix106 = bytes15[mix105] - ~mix106 - 1 & 0xff;
                                                byte swap9 = bytes15[mix105];
                                                bytes15[mix105] = bytes15[mix106];
                                                bytes15[mix106] = swap9;
                                                byte swap10 = bytes15[mix105];
                                                byte swap11 = bytes15[mix106];
                                                byte stream12 = (byte) (((swap10 | swap11) << 1) - (swap10 ^ swap11));
                                                int step109 = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer + 39;
                                                toggleCounter = step109 % 128;
                                                int mixed110;
                                                // Both parity branches compute the XOR of keystream
                                                // and long byte, so the output does not depend on
                                                // the counter here.
                                                if (step109 % 2 != 0) {
                                                    byte src13 = bytes14[pos108];
                                                    mixed110 = (stream12 | src13) & ~(src13 & stream12);
                                                } else {
                                                    byte src13 = bytes14[pos108];
                                                    mixed110 = stream12 & ~src13 | ~stream12 & src13;
                                                }
                                                bytes16[pos108] = (byte) mixed110;
                                                pos108 += 111;
                                                next107 = pos108 - 1;
                                            }
                                            long packed3 = 0L;
                                            int next108;
                                            // Net +1: subtract 28, subtract 1, then add 0x1e via
                                            // the doubling identity.
                                            for (int pos109 = 0; pos109 < 8; pos109 = ((next108 | 0x1e) << 1) - (next108 ^ 0x1e)) {
                                                packed3 = bytes16[pos109] & 0xff | packed3 << 8;
                                                pos109 -= 28;
                                                next108 = pos109 - 1;
                                            }
                                            int half109 = (int) (packed3 >> 32) & 0x55aa55aa;
                                            int half110 = (int) packed3 & 0xaa55aa55;
                                            int result111;
                                            // Only a fold of exactly 1 fires, reporting code ^
                                            // 0x104; every other fold goes on to the second file
                                            // check.
                                            if ((half109 & half110 | half109 ^ half110) == 1) {
                                                result111 = code & ~0x104 | ~code & 0x104;
                                            } else {
                                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                int len112 = (currentThreadTimeMillis < -1L ? -1
                                                        : currentThreadTimeMillis == -1L ? 0 : 1) + 12;
                                                int off113 = -android.os.Process.getGidForName("");
                                                char key19 = (char) View.resolveSizeAndState(0, 0, 0);
                                                Object[] out29 = new Object[1];
                                                decodeChars(len112,
                                                        (off113 ^ 0x8ad) + ((off113 & 0x8ad) << 1), key19, out29);
                                                String text16 = (String) out29[0];
                                                int len114 = -ExpandableListView.getPackedPositionType(0L);
                                                int off115 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                                                char key20 = (char) (21571 - View.resolveSizeAndState(0, 0, 0));
                                                Object[] out30 = new Object[1];
                                                decodeChars((len114 ^ 9) + ((len114 & 9) << 1),
                                                        ((off115 | 0x8bb) << 1) - (off115 ^ 0x8bb), key20, out30);
                                                String text17 = (String) out30[0];
                                                File file1 = new File(text16);
                                                int found116;
                                                // Same first-token file test as before, with its own
                                                // path, delimiter and needle.
                                                if (file1.exists() && file1.isFile()) {
                                                    try {
                                                        float complexToFloat1 = TypedValue.complexToFloat(0);
                                                        int len117 = -(complexToFloat1 > 0.0F ? 1
                                                                : complexToFloat1 == 0.0F ? 0 : -1);
                                                        int off118 = -TextUtils.indexOf("", '0');
                                                        char key21 = (char) (15640 - TextUtils.indexOf("", "", 0));
                                                        Object[] out31 = new Object[1];
                                                        decodeChars((len117 ^ 2) + ((len117 & 2) << 1),
                                                                ((off118 | 0xee) << 1) - (off118 ^ 0xee), key21, out31);
                                                        String text18 = (String) out31[0];
                                                        Scanner scanner = new Scanner(new FileInputStream(file1))
                                                                .useDelimiter(text18);
                                                        // A file with no token yields the shared empty
                                                        // fallback, which does not contain a non-empty
                                                        // needle.
                                                        String text19 = scanner.hasNext() ? scanner.next() : emptyText;
                                                        scanner.close();
                                                        // The tokens reduce to text19.contains(text17).
                                                        if ((text19.contains(text17) ? 0 : 1) != 1) {
                                                            found116 = 1;
                                                        } else {
                                                            found116 = 0;
                                                        }
                                                    } catch (IOException e) {
                                                        found116 = 0;
                                                    }
                                                } else {
                                                    found116 = 0;
                                                }
                                                if (found116 == 1) {
                                                    int peerValue = SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer;
                                                    int step117 = (peerValue ^ 0x65) + ((peerValue & 0x65) << 1);
                                                    toggleCounter = step117 % 128;
                                                    int parity118 = step117 % 2;
                                                    // A match reports code ^ 0x105.
                                                    result111 = ~(code & 0x105) & (code | 0x105);
                                                } else {
                                                    result111 = unchanged;
                                                }
                                            }
                                            // Early return for the last check; the counter update
                                            // inside does not change the result.
                                            if (result111 != code) {
                                                Object[] out29 = new Object[4];
                                                out29[0] = new int[1];
                                                int counter112 = toggleCounter;
                                                int step113 = (counter112 & 0x4b) + (counter112 | 0x4b);
                                                SubscriberKit$$ExternalSyntheticLambda12.toggleCounterPeer = step113 % 128;
                                                int parity114 = step113 % 2;
                                                out29[1] = new int[1];
                                                Object[] out30 = out29;
                                                ((int[]) out30[0])[0] = code;
                                                ((int[]) out30[1])[0] = result111;
                                                out30[2] = null;
                                                out30[3] = null;
                                                return out30;
                                            }
                                            // Normal end of a full run: no check fired, so both
                                            // boxes hold the input code and there is no list.
                                            Object[] out29 = new Object[4];
                                            out29[0] = new int[1];
                                            out29[1] = new int[1];
                                            Object[] out30 = out29;
                                            ((int[]) out30[0])[0] = code;
                                            ((int[]) out30[1])[0] = code;
                                            out30[2] = null;
                                            out30[3] = null;
                                            return out30;
                                        }
                                        // Decodes the next pair of the key for the final check
                                        // before the branch above runs; the step is +2.
                                        int indexOf = alphabet13.indexOf(chars3[pos102]);
                                        int indexOf1 = alphabet13.indexOf(chars3[pos102 + 1]);
                                        int slot103 = pos102 / 2;
                                        int high104 = indexOf << 4;
                                        bytes13[slot103] = (byte) (high104 & indexOf1 | high104 ^ indexOf1);
                                        pos102 += 2;
                                    }
                                }
                            }
                        }
                        // Reached when the fold checked earlier was positive and the remaining
                        // checks were skipped: code is reported unchanged with no list.
                        Object[] out11 = new Object[4];
                        out11[0] = new int[1];
                        out11[1] = new int[1];
                        Object[] out12 = out11;
                        ((int[]) out12[0])[0] = code;
                        ((int[]) out12[1])[0] = code;
                        out12[2] = null;
                        out12[3] = null;
                        return out12;
                    }
                }
                // Fills the first S-box with its own index, one entry per pass, until pos11
                // reaches 256 and the branch above takes over.
                bytes3[pos11] = (byte) pos11;
                pos11++;
            }
        } catch (Throwable thrown) {
            // Passes the Throwable on unchanged; because rethrow declares no checked type, callers
            // of checkEnvironment need no throws clause for it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void run() {
        // Hands the captured subscriber and error to SubscriberKit's static helper; any exception
        // it throws propagates out of run.
        SubscriberKit.$r8$lambda$d6TqzGYRekzLcK2rCiVYD6xHNKA(subscriber, error);
    }

    /**
     * Casts the Throwable to the inferred unchecked type and throws it, so checked exceptions
     * leave without being declared or wrapped. It never returns; the RuntimeException return type
     * only lets callers write throw rethrow(t) to end a block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
