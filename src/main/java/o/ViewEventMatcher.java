package o;

import android.view.View;

/**
 * Matches views on screen to the events bound to them; its Listener hears each event that a matched view fires
 * (o.DecodeFormat sends them on to Mixpanel).
 */
public abstract class ViewEventMatcher {
    public interface Listener {
        /** A bound view fired the event eventName; debounce asks that repeats within a short time count once. */
        void write(View view, String eventName, boolean debounce);
    }
}
