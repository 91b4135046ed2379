package o;

import android.view.View;

/** The fade animation of a fast scroller's label (o.FastScrollHandle): the view and how long a fade takes. */
public final class LabelAnimation {
    private final Configuration configuration;

    private LabelAnimation(Configuration configuration) {
        this.configuration = configuration;
    }

    public LabelAnimation getAnimation() {
        return this;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /** The animated view and the fade's duration in ms. */
    public static final class Configuration {
        public final View view;
        public final long durationMillis;

        Configuration(View view, long durationMillis) {
            this.view = view;
            this.durationMillis = durationMillis;
        }
    }

    public static final class Builder {
        private static final long DEFAULT_DURATION_MILLIS = 200L;
        private final View view;

        public Builder(View view) {
            this.view = view;
        }

        public LabelAnimation build() {
            return new LabelAnimation(new Configuration(view, DEFAULT_DURATION_MILLIS));
        }
    }
}
