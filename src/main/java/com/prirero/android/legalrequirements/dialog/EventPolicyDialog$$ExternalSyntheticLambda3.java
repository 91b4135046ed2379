/*
 * Forwards clicks on the dialog's OK button to EventPolicyDialog.handleOkClick, but only after a
 * check built on a cached, time-stamped state. onClick reads a stamp from a static field of a
 * class returned by ClassResolver. While the stamp is set and recent, it reuses a cached Object[]
 * state from a second field of that class. Otherwise it rebuilds the state through reflective
 * calls and writes back both the state and a new stamp. The state holds two int[1] arrays: equal
 * first entries let the click through, and unequal ones end in a RuntimeException. The private
 * static helpers turn the byte and int tables into the class, method and field names those
 * reflective calls need.
 */
package com.prirero.android.legalrequirements.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import o.BlowfishHelper;
import o.ClassResolver;

/**
 * Each instance is bound to one dialog, given to the constructor, and onClick forwards every
 * accepted click to it.
 */
public final /* synthetic */ class EventPolicyDialog$$ExternalSyntheticLambda3 implements View.OnClickListener {
    /**
     * Delta table read by decryptTitle. onClick also reads entries 5 and 23 as seeds when it
     * builds the factory class and method names.
     */
    public static final byte[] stringTable = new byte[]{};
    public static final int stringSeedE = 26;
    /**
     * Delta table read by decryptLabel. onClick reads entry 17 as the seed for both holder field
     * names, so a non-empty table needs at least 18 entries.
     */
    public static final byte[] encodedStringTable = new byte[]{};
    public static final int stringSeedB = 48;
    /**
     * Delta table read by decryptBytesToString. onClick reads entries 7, 9, 25 and 32 from it as
     * seeds, so when used it needs at least 33 entries.
     */
    private static byte[] encryptedBytes = new byte[]{};
    public static final int seedValue = 26;
    /**
     * Masked key words for decryptBlocks. After unmasking, at least 18 are needed, because the
     * final whitening step reads indices 16 and 17.
     */
    private static int[] keyWords = new int[]{};
    /**
     * Target of the forwarded click once the check passes, or at once when there is nothing to
     * check.
     */
    public final /* synthetic */ EventPolicyDialog f$0;

    /**
     * Decodes blocks two ints at a time into four chars each and stores the first length chars as
     * a String in result[0]. Each key word is unmasked by XOR with a 64-bit constant. The int cast
     * keeps only the low 32 bits, so only those bits of the constant affect the keys. blocks must
     * have an even length, because each step reads entries count and count + 1. length must not
     * exceed twice blocks.length, or the String constructor throws. Example: four ints give eight
     * chars, and a length of 6 keeps the first six.
     */
    private static void decryptBlocks(int length, int[] blocks, Object[] result) {
        BlowfishHelper state = new BlowfishHelper();
        char[] block = new char[4];
        char[] decoded = new char[blocks.length << 1];
        int[] keys = keyWords;
        if (keys != null) {
            int keyCount = keys.length;
            int[] unmaskedKeys = new int[keyCount];
            for (int i = 0; i < keyCount; i++) {
                unmaskedKeys[i] = (int) (keys[i] ^ 0x728e68dfe813df46L);
            }
            keys = unmaskedKeys;
        }
        int[] sessionKeys = keys.clone();
        state.count = 0;
        while (state.count < blocks.length) {
            block[0] = (char) (blocks[state.count] >> 16);
            block[1] = (char) blocks[state.count];
            block[2] = (char) (blocks[state.count + 1] >> 16);
            block[3] = (char) blocks[state.count + 1];
            // Each int was split into its high and low 16-bit halves and is rejoined here, so left
            // equals blocks[count] and right equals blocks[count + 1].
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            BlowfishHelper.reverse(sessionKeys);
            // Sixteen Feistel rounds. Each round XORs left with that round's key word, folds the
            // round function of left into right, and then swaps the halves.
            for (int round = 0; round < 16; round++) {
                state.left ^= sessionKeys[round];
                state.right = BlowfishHelper.roundFunction(state.left) ^ state.right;
                int temp = state.left;
                state.left = state.right;
                state.right = temp;
            }
            // This undoes the swap made by the last round, before key word 16 whitens right and
            // key word 17 whitens left.
            int temp = state.left;
            state.left = state.right;
            state.right = temp;
            state.right ^= sessionKeys[16];
            state.left ^= sessionKeys[17];
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlowfishHelper.reverse(sessionKeys);
            // Block number count / 2 lands at char index 2 * count, so every pair of ints fills
            // the next four slots with no gaps.
            decoded[state.count << 1] = block[0];
            decoded[(state.count << 1) + 1] = block[1];
            decoded[(state.count << 1) + 2] = block[2];
            decoded[(state.count << 1) + 3] = block[3];
            state.count += 2;
        }
        // Only the first length chars are kept, which drops any trailing chars of the last block.
        result[0] = new String(decoded, 0, length);
    }

    /**
     * Builds 28 - 24 * lengthKey bytes. The first is seed * 32 + 82, and each later byte is the
     * previous one minus the next encodedStringTable entry, starting at index 7 - 3 * offsetKey.
     * Example: offsetKey 0 and lengthKey 1 give four bytes, reading entries 7, 8 and 9 after the
     * first byte. A lengthKey of 2 or more gives a negative size and throws. new String(bytes, 0)
     * turns each byte into a char from 0 to 255.
     */
    private static String decryptLabel(int offsetKey, byte seed, byte lengthKey) {
        int tableIndex = 7 - offsetKey * 3;
        byte[] table = encodedStringTable;
        int length = 28 - lengthKey * 24;
        int current = seed * 32 + 82;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            current = -tableIndex + last;
            tableIndex++;
        }
        while (true) {
            result[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            byte delta = table[tableIndex];
            tableIndex++;
            position = next;
            current = -delta + current;
        }
    }

    /**
     * Same running-difference scheme, with length 36 - 32 * lengthKey, a start of 114 - 3 * seed,
     * and an extra 5 subtracted at each step. tableIndex is advanced before each read, so the
     * first delta comes from index 7 - 3 * offsetKey. Example: lengthKey 1 and offsetKey 0 give
     * four bytes, using entries 7, 8 and 9.
     */
    private static String decryptTitle(int lengthKey, byte seed, short offsetKey) {
        int current = 114 - seed * 3;
        int length = 36 - lengthKey * 32;
        byte[] table = stringTable;
        int tableIndex = 6 - offsetKey * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            current = last + -tableIndex - 5;
        }
        while (true) {
            tableIndex++;
            result[position] = (byte) current;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            current = current + -table[tableIndex] - 5;
        }
    }

    public /* synthetic */ EventPolicyDialog$$ExternalSyntheticLambda3(EventPolicyDialog eventPolicyDialog) {
        this.f$0 = eventPolicyDialog;
    }

    /**
     * Writes lengthKey * 7 + 16 bytes to result[0] as a String. It starts at 106 - seed and
     * subtracts each delta plus 4. tableIndex is advanced before use, so the first delta read is
     * at offset + 5. Example: the owner class name below passes offset 36, so its reads start at
     * index 41. A lengthKey of -3 or lower gives a negative size and throws.
     */
    private static void decryptBytesToString(short offset, short seed, short lengthKey, Object[] result) {
        int tableIndex = offset + 4;
        int length = lengthKey * 7 + 16;
        int current = 106 - seed;
        byte[] table = encryptedBytes;
        byte[] decoded = new byte[length];
        int position = 0;
        if (table == null) {
            current = length - current - 4;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) current;
            tableIndex++;
            if (next == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            current = current - table[tableIndex] - 4;
            position = next;
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            // An empty encodedStringTable leaves no field names to build, so the click is
            // forwarded at once and no state is read.
            if (encodedStringTable.length == 0) {
                this.f$0.handleOkClick(view);
                return;
            }
            // Runtime integrity check performed before the click is handled.
            Object[] state;
            // Leaving stateLoaded means state is ready to compare. Breaking out of refreshState
            // instead sends control to the rebuild code after it.
            stateLoaded:
            {
                refreshState:
                {
                    try {
                        // The stamp field name uses offset encodedStringTable[17] - 1 and the
                        // state field name uses encodedStringTable[17]. On a booted device this
                        // resolve call and the three below evaluate to 114, 0 and 24. For example,
                        // the signum of uptimeMillis is 1 and View.getDefaultSize(0, 0) is 0.
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class holderClass = (Class) ClassResolver.resolve((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                + 113, (char) (TextUtils.indexOf("", '0', 0, 0) + 1), 24 - View.getDefaultSize(0, 0));
                        byte offset = (byte) (encodedStringTable[17] - 1);
                        byte seed = (byte) offset;
                        long stamp = holderClass.getField(decryptLabel(offset, seed, (byte) seed)).getLong(null);
                        // A stamp of -1 means no state has been stored yet, so a rebuild is
                        // forced.
                        if (stamp == -1L) {
                            break refreshState;
                        }
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int clockClassKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21;
                        int[] clockClassBlocks = {};
                        Object[] clockClassResult = new Object[1];
                        decryptBlocks(clockClassKey, clockClassBlocks, clockClassResult);
                        Class<?> clockClass = Class.forName((String) clockClassResult[0]);
                        int clockMethodKey = 14 - MotionEvent.axisFromString("");
                        int[] clockMethodBlocks = {};
                        Object[] clockMethodResult = new Object[1];
                        decryptBlocks(clockMethodKey, clockMethodBlocks, clockMethodResult);
                        // The state counts as stale once the reflected clock reads more than 1997
                        // of its units past the stored stamp. The clock class and method names
                        // both come from decryptBlocks.
                        if (stamp + 1997L < ((Long) clockClass.getDeclaredMethod((String) clockMethodResult[0]).invoke(null)).longValue()) {
                            break refreshState;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassResolver.resolve(114
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), View.resolveSize(0, 0) + 24);
                    byte offset = (byte) encodedStringTable[17];
                    byte seed = (byte) offset;
                    // The cached state is still fresh, so it is reused and the rebuild is skipped.
                    state = (Object[]) holderClass.getField(decryptLabel(offset, seed, (byte) seed)).get(null);
                    break stateLoaded;
                }
                // Rebuild path. The Context comes from a static no-argument method found by
                // reflection and is then narrowed to its application context.
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int contextClassKey = 25 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int[] contextClassBlocks = {};
                Object[] contextClassResult = new Object[1];
                decryptBlocks(contextClassKey, contextClassBlocks, contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                int contextMethodKey = 17 - ExpandableListView.getPackedPositionChild(0L);
                int[] contextMethodBlocks = {};
                Object[] contextMethodResult = new Object[1];
                decryptBlocks(contextMethodKey, contextMethodBlocks, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context no state can be built, so the click is forwarded without any
                // comparison.
                if (context == null) {
                    this.f$0.handleOkClick(view);
                    return;
                }
                int ownerValue;
                try {
                    // A reflected static method receives this listener and returns an int, which
                    // becomes the factory's second argument.
                    Object[] ownerArgs = {this};
                    byte classSeed = (byte) encryptedBytes[25];
                    Object[] ownerClassResult = new Object[1];
                    decryptBytesToString((short) 36, classSeed, (byte) classSeed, ownerClassResult);
                    Class<?> ownerClass = Class.forName((String) ownerClassResult[0]);
                    byte methodOffset = (byte) (seedValue - 5);
                    byte methodSeed = (byte) encryptedBytes[9];
                    byte methodLengthKey = (byte) encryptedBytes[25];
                    Object[] ownerMethodResult = new Object[1];
                    decryptBytesToString(methodOffset, methodSeed, methodLengthKey, ownerMethodResult);
                    ownerValue = (Integer) ownerClass.getMethod((String) ownerMethodResult[0], Object.class).invoke(null, ownerArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments follow parameterTypes: the Context, the int from above, and
                    // the constant 4. The first parameter type is found by a decoded class name.
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = ownerValue;
                    stateArgs[0] = context;
                    Class<?> factoryClass = Class.forName(decryptTitle((byte) stringTable[23], (byte) -stringTable[5], (byte) stringTable[23]));
                    String factoryMethodName = decryptTitle((byte) -stringTable[5], (byte) stringTable[23], (byte) -stringTable[5]);
                    Class[] parameterTypes = new Class[3];
                    byte typeOffset = (byte) encryptedBytes[7];
                    byte typeSeed = (byte) -encryptedBytes[32];
                    byte typeLengthKey = (byte) encryptedBytes[9];
                    Object[] typeNameResult = new Object[1];
                    decryptBytesToString(typeOffset, typeSeed, typeLengthKey, typeNameResult);
                    parameterTypes[0] = Class.forName((String) typeNameResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) factoryClass.getMethod(factoryMethodName, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ClassResolver.resolve(114 - ExpandableListView.getPackedPositionType(0L),
                        (char) (ViewConfiguration.getEdgeSlop() >> 16), View.MeasureSpec.getSize(0) + 24);
                byte offset = (byte) encodedStringTable[17];
                byte seed = (byte) offset;
                // The state is written before the stamp. If reading the clock then fails, the old
                // stale or -1 stamp remains, and the next click rebuilds again.
                holderClass.getField(decryptLabel(offset, seed, (byte) seed)).set(null, state);
                long now;
                try {
                    int clockClassKey = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int[] clockClassBlocks = {};
                    Object[] clockClassResult = new Object[1];
                    decryptBlocks(clockClassKey, clockClassBlocks, clockClassResult);
                    Class<?> clockClass = Class.forName((String) clockClassResult[0]);
                    int clockMethodKey = android.os.Process.getGidForName("") + 16;
                    int[] clockMethodBlocks = {};
                    Object[] clockMethodResult = new Object[1];
                    decryptBlocks(clockMethodKey, clockMethodBlocks, clockMethodResult);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxing is needed because Field.set takes an Object. The stamp field then holds
                // the clock value of this rebuild.
                Long stamp = now;
                Class stampHolderClass = (Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 114,
                        (char) TextUtils.indexOf("", ""), 24 - View.resolveSizeAndState(0, 0, 0));
                byte stampOffset = (byte) (encodedStringTable[17] - 1);
                byte stampSeed = (byte) stampOffset;
                stampHolderClass.getField(decryptLabel(stampOffset, stampSeed, (byte) stampSeed)).set(null, stamp);
            }
            // state[1][0] is the expected value and state[0][0] the actual one, so both arrays
            // need at least one entry.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On a mismatch, the state is passed to two static methods of one resolved class,
                // read and RemoteActionCompatParcelizer. Their results are only gathered in this
                // local list, and the RuntimeException that follows carries the actual value as
                // its message.
                List<Object> results = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] readArgs = {state};
                    firstResult = ((Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop() >> 16) + 1187,
                            (char) (View.resolveSizeAndState(0, 0, 0) + 16058), (KeyEvent.getMaxKeyCode() >> 16) + 48))
                            .getMethod("read", Object[].class).invoke(null, readArgs);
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
                    Object[] readArgs = {state};
                    int readerKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1187;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    secondResult = ((Class) ClassResolver.resolve(readerKey,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16057),
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 48))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, readArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                throw new RuntimeException(String.valueOf(actual));
            }
            this.f$0.handleOkClick(view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable without wrapping it. The unchecked cast to T is erased, so a checked
     * exception passes Java's checked-exception rules here. It never returns; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
