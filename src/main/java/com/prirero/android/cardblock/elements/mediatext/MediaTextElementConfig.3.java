package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import decoding.DecodeState;

public class MediaTextElementConfig extends CardElementConfig {
    public static final byte[] DECODE_TABLE = {};
    private static long decodeKey;
    private static char[] encodedChars;
    @JsonProperty("title")                      private String                  title;
    @JsonProperty("title_color")                private String                  titleColor;
    @JsonProperty("title_size")                 private Integer                 titleSize;
    @JsonProperty("title_style")                private String                  titleStyle;
    @JsonProperty("title_max_lines")            private Integer                 titleMaxNumOfLines;
    @JsonProperty("subtitle")                   private String                  subtitle;
    @JsonProperty("subtitle_color")             private String                  subtitleColor;
    @JsonProperty("subtitle_size")              private Integer                 subtitleSize;
    @JsonProperty("subtitle_style")             private String                  subtitleStyle;
    @JsonProperty("subtitle_max_lines")         private Integer                 subTitleMaxNumOfLines;
    @JsonProperty("image_url")                  private String                  imageUrl;
    @JsonProperty("image_shape")                private String                  imageShape;
    @JsonProperty("image_width")                private Integer                 imageWidth;
    @JsonProperty("image_height")               private Integer                 imageHeight;
    @JsonProperty("image_corner_radius")        private Integer                 imageCornerRadius;
    @JsonProperty("sidetitle")                  private String                  sideTitle;
    @JsonProperty("sidetitle_color")            private String                  sideTitleColor;
    @JsonProperty("sidetitle_size")             private Integer                 sideTitleSize;
    @JsonProperty("sidetitle_style")            private String                  sideTitleStyle;
    @JsonProperty("sidetitle_action")           private MediaTextElementSideTitleActionImpl sideTitleAction;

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
        DecodeState state = new DecodeState();
        long[] values = new long[length];
        state.index = 0;

        while (state.index < length) {
            values[state.index] = (char) (int) (encodedChars[state.index + offset] ^ 0x903f6631dbd07407L)
                    ^ state.index * (0x903f6631dbd07407L ^ decodeKey) ^ key;
            state.index++;
        }

        char[] chars = new char[length];
        state.index = 0;

        while (state.index < length) {
            chars[state.index] = (char) (int) values[state.index];
            state.index++;
        }

        out[0] = new String(chars);
    }

    // Builds a string from running sums over the byte table.
    private static String decodeBytes(byte lengthSeed, byte positionSeed, short valueSeed) {
        byte[] table = DECODE_TABLE;
        int value = valueSeed + 97;
        int position = positionSeed * 3 + 4;
        int length = lengthSeed * 4 + 1;
        byte[] result = new byte[length];
        int count;
        if (table == null) {
            int previous = position;
            count = 0;
            position++;
            value = length + previous;
        } else {
            count = 0;
        }

        while (true) {
            result[count] = (byte) value;
            if (++count == length) {
                return new String(result, 0);
            }

            byte next = table[position];
            position++;
            value += next;
        }
    }
}
