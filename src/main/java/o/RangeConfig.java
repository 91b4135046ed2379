package o;

import android.util.Range;

/**
 * A config which provides current value with respective range, position and index.
 */
public abstract class RangeConfig {
    /**
     * Both defaults span 0 to Integer.MAX_VALUE inclusive; they are separate instances with equal
     * endpoints.
     */
    public static final Range<Integer> DEFAULT_BOUNDS = new Range<>(0, Integer.MAX_VALUE);
    public static final Range<Integer> DEFAULT_RANGE = new Range<>(0, Integer.MAX_VALUE);

    RangeConfig() {
    }

    /**
     * Gets the current value.
     */
    public abstract int getValue();

    /**
     * Gets the current position.
     */
    public abstract int getPosition();

    /**
     * Gets the current index.
     */
    public abstract int getIndex();

    /**
     * Gets the range of this config.
     *
     * @return A range.
     */
    public abstract Range<Integer> getRange();

    /**
     * Gets the bounds of this config.
     *
     * @return A bound.
     */
    public abstract Range<Integer> getBounds();

    /**
     * Gets a builder to construct the config.
     */
    public static RangeConfigBuilder reset() {
        RangeConfigImpl.Builder builder = new RangeConfigImpl.Builder();
        // The builder API has no setter for index, so reset assigns it on the builder directly.
        builder.index = -1;
        // applyDefaults runs first so the explicit value, bounds and range that follow override
        // whatever it sets; the reset value -1 lies below the default lower bound 0.
        return builder.applyDefaults().setValue(-1).setBounds(DEFAULT_BOUNDS).setRange(DEFAULT_RANGE);
    }

    static {
        RangeConfig.reset().setValue(0).build();
    }

    /**
     * A builder to build range config.
     */
    public abstract static class RangeConfigBuilder {
        RangeConfigBuilder() {
        }

        /**
         * Sets the value for the config.
         *
         * @param value The current value.
         * @return This builder.
         */
        public abstract RangeConfigBuilder setValue(int value);

        /**
         * Sets the range for the config.
         *
         * @param range A range for the config.
         * @return This builder.
         */
        public abstract RangeConfigBuilder setRange(Range<Integer> range);

        /**
         * Sets the bounds for the config.
         *
         * @param bounds A bounds.
         * @return This builder.
         */
        public abstract RangeConfigBuilder setBounds(Range<Integer> bounds);

        /**
         * Applies the builder's default settings.
         *
         * @return This builder.
         */
        public abstract RangeConfigBuilder applyDefaults();

        /**
         * Builds the range config.
         *
         * @return The configured range config.
         */
        public abstract RangeConfig build();
    }
}
