package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class MediaTextElementConfig extends CardElementConfig {
    @JsonProperty(IMAGE_LEFT_URL_KEY) private String imageUrl;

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
    @JsonProperty(SIDETITLE_ACTION_KEY) private MediaTextElementSideTitleActionImpl sideTitleAction;

    @JsonProperty(IMAGE_SHAPE_KEY) private String imageShape;

    // Assigned in the class's static initializer.
    public static final int DEFAULT_FLAGS;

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
}
