/*
 * Checks what CountdownView's first three TextView children show after updateCountdown, for an end
 * time given in epoch seconds relative to now. The texts are localization keys shown as they are,
 * so the assertions compare key strings. The third child holds the day count.
 */
package o;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live session's countdown: days ahead, the end reached, and a pending replay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OacCountdownViewTest {

    private static TextView child(CountdownView view, int index) {
        return (TextView) view.getChildAt(index);
    }

    /**
     * Sets the end and runs updateCountdown once, so the views reflect that single pass.
     */
    private static CountdownView endingIn(long seconds) {
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication());
        // Current milliseconds divided by 1000 give epoch seconds. For example, 3 * 24 * 3600 =
        // 259200 seconds ahead gives the text "3 live-stream.countdown.days".
        view.setEndTimeSeconds(System.currentTimeMillis() / 1000 + seconds);
        view.updateCountdown();
        return view;
    }

    @Test
    public void daysAheadShowTheDayCountWithStatusAndIntro() {
        CountdownView view = endingIn(3 * 24 * 3600);

        assertEquals("live-stream.countdown.intro_message", child(view, 0).getText().toString());
        assertEquals("live-stream.countdown.status_message", child(view, 1).getText().toString());
        assertEquals("3 live-stream.countdown.days", child(view, 2).getText().toString());
        assertEquals(View.VISIBLE, child(view, 2).getVisibility());
    }

    @Test
    public void anEndInThePastShowsOnlyTheEndedMessage() {
        CountdownView view = endingIn(-60);

        assertEquals("live-stream.countdown.countdown_ended", child(view, 0).getText().toString());
        assertEquals(View.VISIBLE, child(view, 0).getVisibility());
        assertEquals(View.GONE, child(view, 1).getVisibility());
        assertEquals(View.GONE, child(view, 2).getVisibility());
    }

    @Test
    public void aPendingReplayHidesTheCountdown() {
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication());
        view.setEndTimeSeconds(System.currentTimeMillis() / 1000 + 600);
        // The replay flag is set before updateCountdown, with the end ten minutes ahead, so the
        // replay message wins over a running countdown.
        view.setReplayPending(true);
        view.updateCountdown();

        assertEquals("live-stream.countdown.replay_pending_message", child(view, 0).getText().toString());
        assertEquals(View.GONE, child(view, 2).getVisibility());
    }
}
