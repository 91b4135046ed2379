/*
 * Holds the settings of a media-text card element (an image, a title, a subtitle, a side title and
 * an image shape), which Jackson fills from JSON keys defined as private constants in the class.
 * The getters hand those values back unchanged. The class also has static helpers that turn runs
 * of a packed character table, or running sums over a byte table, into strings. The static
 * initializer fills that character table, and it must finish before decodeString reads it.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;
import java.nio.ByteBuffer;

import common.DecodeState;

public class MediaTextElementConfig extends CardElementConfig {
    /**
     * Each JSON key comes from a private compile-time constant declared further down, which is why
     * annotations can refer to those constants before their declarations.
     */
    @JsonProperty(IMAGE_LEFT_URL_KEY) private String imageUrl;

    /**
     * Numeric settings are boxed Integers, so a key missing from the JSON leaves the field null,
     * which stays distinct from an explicit 0.
     */
    @JsonProperty(IMAGE_HEIGHT_CONFIG_KEY) private Integer imageHeight;
    @JsonProperty(IMAGE_WIDTH_CONFIG_KEY) private Integer imageWidth;
    @JsonProperty(IMAGE_CORNER_RADIUS) private Integer imageCornerRadius;

    @JsonProperty(TITLE_KEY) private String title;
    @JsonProperty(TITLE_COLOR_KEY) private String titleColor;
    @JsonProperty(TITLE_FONT_SIZE_KEY) private Integer titleSize;
    @JsonProperty(TITLE_FONT_STYLE_KEY) private String titleStyle;
    @JsonProperty(TITLE_MAX_NUM_OF_LINES) private Integer titleMaxNumOfLines;

    @JsonProperty(SUBTITLE_KEY) private String subtitle;
    @JsonProperty(SUBTITLE_COLOR_KEY) private String subtitleColor;
    @JsonProperty(SUBTITLE_FONT_SIZE_KEY) private Integer subtitleSize;
    @JsonProperty(SUBTITLE_FONT_STYLE_KEY) private String subtitleStyle;
    @JsonProperty(SUBTITLE_MAX_NUM_OF_LINES) private Integer subTitleMaxNumOfLines;

    @JsonProperty(SIDETITLE_KEY) private String sideTitle;
    @JsonProperty(SIDETITLE_COLOR_KEY) private String sideTitleColor;
    @JsonProperty(SIDETITLE_FONT_SIZE_KEY) private Integer sideTitleSize;
    @JsonProperty(SIDETITLE_FONT_STYLE_KEY) private String sideTitleStyle;
    /**
     * This key holds a nested JSON object, deserialized into its own action type rather than a
     * primitive.
     */
    @JsonProperty(SIDETITLE_ACTION_KEY) private MediaTextElementSideTitleActionImpl sideTitleAction;

    @JsonProperty(IMAGE_SHAPE_KEY) private String imageShape;

    // Assigned in the class's static initializer (the fixed base value).
    public static final int DEFAULT_FLAGS;
    private static int callCounter;
    private static int callParity;
    /**
     * The keys declared here and below only shape how decodeString computes each character.
     */
    private static long charKey;
    private static char[] encodedChars;

    public static final byte[] DECODE_TABLE = {};
    /**
     * Every character that decodeString produces is XORed with a term that mixes this key with the
     * constant and the character's index.
     */
    private static long decodeKey;

    static {
        // getBytes declares a checked exception, which a static initializer cannot throw, so any
        // Throwable is passed through rethrow$ unwrapped.
        try {
            DEFAULT_FLAGS = 222;
            callCounter = 0;
            callParity = 1;
            charKey = 6203701632570545105L;
            // Reads the chars (2196 in the original) of the embedded string's ISO-8859-1 bytes; the string was
            // left empty, so the table is empty.
            java.nio.CharBuffer packed = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // asCharBuffer pairs bytes big-endian into chars, so remaining() is half the byte
            // count and an odd trailing byte is dropped; the result is capped at 2196 chars.
            char[] cs = new char[Math.min(2196, packed.remaining())];
            packed.get(cs);
            encodedChars = cs;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final byte[] EMPTY_BYTES = new byte[] {};

    private static final String IMAGE_LEFT_URL_KEY = "image_url";
    private static final String IMAGE_HEIGHT_CONFIG_KEY = "image_height";
    private static final String IMAGE_WIDTH_CONFIG_KEY = "image_width";
    private static final String IMAGE_CORNER_RADIUS = "image_corner_radius";

    private static final String TITLE_KEY = "title";
    private static final String TITLE_COLOR_KEY = "title_color";
    private static final String TITLE_FONT_SIZE_KEY = "title_size";
    private static final String TITLE_FONT_STYLE_KEY = "title_style";
    private static final String TITLE_MAX_NUM_OF_LINES = "title_max_lines";

    private static final String SUBTITLE_KEY = "subtitle";
    private static final String SUBTITLE_COLOR_KEY = "subtitle_color";
    private static final String SUBTITLE_FONT_SIZE_KEY = "subtitle_size";
    private static final String SUBTITLE_FONT_STYLE_KEY = "subtitle_style";
    private static final String SUBTITLE_MAX_NUM_OF_LINES = "subtitle_max_lines";

    private static final String SIDETITLE_KEY = "sidetitle";
    private static final String SIDETITLE_COLOR_KEY = "sidetitle_color";
    private static final String SIDETITLE_FONT_SIZE_KEY = "sidetitle_size";
    private static final String SIDETITLE_FONT_STYLE_KEY = "sidetitle_style";
    private static final String SIDETITLE_ACTION_KEY = "sidetitle_action";

    private static final String IMAGE_SHAPE_KEY = "image_shape";

    private static int readCounter = 0;
    private static int audioAttributesCounter = 0;
    private static long remoteActionTimestamp = 0;
    private static char[] iconBuffer;

    /**
     * Every getter returns the deserialized field directly, giving null for any key absent from
     * the JSON.
     */
    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageShape() {
        return imageShape;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public MediaTextElementSideTitleActionImpl getSideTitleAction() {
        return sideTitleAction;
    }

    // Decodes a run of the packed character table into a string, stored in out[0].
    private static void decodeString(int length, int offset, char key, Object[] out) {
        // The DecodeState index drives both loops and is reset to 0 before each one.
        DecodeState state = new DecodeState();
        long[] values = new long[length];
        state.index = 0;

        while (state.index < length) {
            // The character at offset+index is XORed with the constant and narrowed to 16 bits,
            // then mixed with index×(constant XOR decodeKey) and the key in long arithmetic; for
            // example, length 3 and offset 10 read encodedChars[10] to [12], and offset+length
            // beyond the table throws ArrayIndexOutOfBoundsException.
            values[state.index] = (char) (int) (encodedChars[state.index + offset] ^ 0x903f6631dbd07407L)
                    ^ state.index * (0x903f6631dbd07407L ^ decodeKey) ^ key;
            state.index++;
        }

        char[] chars = new char[length];
        state.index = 0;

        while (state.index < length) {
            // Narrowing to char keeps only the low 16 bits of each long value.
            chars[state.index] = (char) (int) values[state.index];
            state.index++;
        }

        // The result goes back through the caller's array, so out needs at least one slot.
        out[0] = new String(chars);
    }

    // Builds a string from running sums over the byte table.
    private static String decodeBytes(byte lengthSeed, byte positionSeed, short valueSeed) {
        byte[] table = DECODE_TABLE;
        // Seeds are scaled into the start value, table position and output length; for example,
        // seeds (2, 1, 0) give length 9, position 7 and start value 97.
        int value = valueSeed + 97;
        int position = positionSeed * 3 + 4;
        int length = lengthSeed * 4 + 1;
        byte[] result = new byte[length];
        int count;
        // With no table, the position moves one step ahead and the start value becomes length plus
        // the original position.
        if (table == null) {
            int previous = position;
            count = 0;
            position++;
            value = length + previous;
        } else {
            count = 0;
        }

        // The first output byte is the start value, and each later byte adds the next table entry;
        // the (byte) cast wraps each sum modulo 256.
        while (true) {
            result[count] = (byte) value;
            if (++count == length) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the
                // character 0 to 255 that has the same unsigned value.
                return new String(result, 0);
            }

            byte next = table[position];
            position++;
            value += next;
        }
    }
}
