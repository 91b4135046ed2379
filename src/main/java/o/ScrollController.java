package o;

/**
 * Receives the clicks of a {@link ScrollClickListener}.
 */
public abstract class ScrollController {
    protected abstract void onScrollClick();

    public static void onScrollClicked(ScrollController controller) {
        controller.onScrollClick();
    }
}
