package o;

/**
 * A panel shown in the foreground. Clicks on any panel go to the shared {@link #callbacks} (o.ForegroundClickListener),
 * named by the panel; until callbacks are set, a click is passed by.
 */
public class ForegroundPanel {
    public interface Callbacks {
        void onPanelClicked(ForegroundPanel panel);
    }

    public static Callbacks callbacks = panel -> {
    };
}
