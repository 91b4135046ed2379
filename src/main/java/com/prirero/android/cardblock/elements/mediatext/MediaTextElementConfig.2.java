package com.prirero.android.cardblock.elements.mediatext;

import com.prirero.android.cardblock.elements.CardElementConfig;
import java.nio.ByteBuffer;

// This file shows part 2 of 4 of MediaTextElementConfig, covering its static setup: a fixed base value,
// two counters, a long key and a character table filled from a byte buffer. It uses these members from other parts:
//   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
public class MediaTextElementConfig extends CardElementConfig {

    public static final int DECODE_BASE;
    private static int callCounter;
    private static int callParity;
    private static long charKey;
    private static char[] encodedChars;

    static {
        try {
            DECODE_BASE = 222;
            callCounter = 0;
            callParity = 1;
            charKey = 6203701632570545105L;
            // Reads 2196 chars from the ISO-8859-1 bytes of the embedded string.
            char[] cs = new char[2196];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2196);
            encodedChars = cs;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
