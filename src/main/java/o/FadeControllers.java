package o;

/** The fade controllers of a fast scroller's views. */
public final class FadeControllers {
    private FadeControllers() {
    }

    /** Fades the configured view in and out over the configured duration. */
    public static class Default implements FadeController {
        private final LabelAnimation.Configuration configuration;

        public Default(LabelAnimation.Configuration configuration) {
            this.configuration = configuration;
        }

        @Override
        public void show() {
            configuration.view.animate().alpha(1f).setDuration(configuration.durationMillis).start();
        }

        @Override
        public void hide() {
            configuration.view.animate().alpha(0f).setDuration(configuration.durationMillis).start();
        }
    }
}
