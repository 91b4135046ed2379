package com.opentok.android;
import java.nio.ByteBuffer;

import support.IndexHolder;

public final class SubscriberKit$$ExternalSyntheticLambda12 implements Runnable {
    public static final byte[] seedBytes = {};
    public static final int key;
    private static int counter;
    private static int read;
    private static long mask;
    private static char[] encodedChars;
    public final SubscriberKit subscriber;
    public final OpentokError error;


    static {
        try {
            key = 103;
            counter = 0;
            read = 1;
            mask = 8133755099911681206L;
            char[] chars = new char[2244];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2244);
            encodedChars = chars;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Decodes "length" chars of encodedChars starting at "offset" into objects[0].
    private static void decodeChars(int length, int offset, char xorChar, Object[] objects) {
        IndexHolder holder = new IndexHolder();
        long[] newBytes = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            newBytes[holder.index] = (char) (int) (encodedChars[holder.index
                    + offset] ^ 0x903f6631dbd07407L)
                    ^ holder.index * (0x903f6631dbd07407L ^ mask) ^ xorChar;
            holder.index++;
        }
        char[] newString = new char[length];
        holder.index = 0;
        while (holder.index < length) {
            newString[holder.index] = (char) (int) newBytes[holder.index];
            holder.index++;
        }
        objects[0] = new String(newString);
    }

    private static String decodeText(byte offsetSeed, short lengthSeed, short valueSeed) {
        byte[] ial = seedBytes;
        int i1 = lengthSeed * 4 + 1;
        int value = valueSeed + 97;
        int offset = 3 - offsetSeed * 2;
        byte[] bl = new byte[i1];
        int i;
        if (ial == null) {
            i = 0;
            value = i1 + value;
        } else {
            i = 0;
        }
        while (true) {
            bl[i] = (byte) value;
            if (++i == i1) {
                return new String(bl, 0);
            }
            offset++;
            value = ial[offset] + value;
        }
    }


    public SubscriberKit$$ExternalSyntheticLambda12(SubscriberKit subscriberKit,
                                                    OpentokError opentokError) {
        subscriber = subscriberKit;
        error = opentokError;
    }
}
