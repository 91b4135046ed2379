/*
 * Stops scrolling through ScrollStopper whenever the observed button changes state.
 */
package o;

public final class ScrollStopListener implements ButtonStateObserver.Listener {
    @Override
    public void onStateChanged(ExtendedButton extendedFloatingActionButton) {
        ScrollStopper.stop();
    }
}
