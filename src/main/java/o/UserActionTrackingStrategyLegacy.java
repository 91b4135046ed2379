package o;

import android.content.Context;

import com.prirero.android.utils.analytics.events.Event;

/**
 * A facade to interact with some event analytics tracking api
 */
public interface UserActionTrackingStrategyLegacy {
    /**
     * Whether this tracker is switched on; separate from whether init succeeded or a track call
     * went through.
     */
    boolean isEnabled();

    /**
     * Initialises the analytic tracker instance
     *
     * @param context Context
     *
     * @return Flag that inform us if initialising the tracker instance was successful
     */
    boolean init(Context context);

    /**
     * Sends the user action track event to an analytic tracker instance
     *
     * @param event Custom track event object
     *
     * @return Flag that inform us if tracking was successful
     */
    boolean track(Event event);
}
