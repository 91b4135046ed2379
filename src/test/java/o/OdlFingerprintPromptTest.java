/*
 * Puts an ImageView and a TextView on a live activity, loads four translations (two per lock),
 * then calls FingerprintAuthCallback's authentication methods directly and reads the status text.
 * The callback is built with a FingerprintAuthCallback.Callback for the app lock or a
 * FingerprintAuthCallback.Listener for an event's lock. The tests show that this choice alone
 * decides which lock's texts appear. Resets are posted to the main looper, which Robolectric only
 * runs when the tests advance it by a set time. The translations are emptied after each test so
 * they do not carry over.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The fingerprint prompt of the app lock and of an event's lock: a failed touch shows the lock's
 * "not recognized" text and the idle prompt returns 1600 ms later; a success reports at once and
 * keeps the prompt from being reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OdlFingerprintPromptTest {

    /**
     * Counters bumped by the anonymous listeners; they are fields so the inner classes can change
     * them.
     */
    private ImageView icon;
    private TextView status;
    private int authenticated;
    private int errors;

    @Before
    public void promptOnScreen() {
        // The prompt's views are on screen, as in the lock dialogs, so their posted resets run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        icon = new ImageView(activity);
        status = new TextView(activity);
        layout.addView(icon);
        layout.addView(status);
        activity.setContentView(layout);
        Map<String, Object> texts = new HashMap<>();
        texts.put("app_lock.error.fingerprint_not_recognized", "App: not recognized");
        texts.put("app_lock.label.touch_sensor", "App: touch the sensor");
        texts.put("event_lock.error.fingerprint_not_recognized", "Event: not recognized");
        texts.put("event_lock.label.touch_sensor", "Event: touch the sensor");
        // The app_lock and event_lock keys hold different texts, so each assertion shows which
        // lock's keys the callback read.
        TranslationProvider.getInstance().setTranslations(texts);
    }

    @After
    public void noTranslations() {
        TranslationProvider.getInstance().setTranslations(new HashMap<String, Object>());
    }

    @Test
    public void aFailedTouchShowsTheLocksTextThenTheIdlePrompt() {
        FingerprintAuthCallback appLock = new FingerprintAuthCallback(null, icon, status, new FingerprintAuthCallback.Callback() {
            @Override public void onAuthenticated() { authenticated++; }
            @Override public void onError() { errors++; }
        }, (byte) 0);
        // A failure sets the not-recognized text at once, and after 1600 ms of looper time the
        // idle touch-the-sensor text is back.
        appLock.onAuthenticationFailed();
        assertEquals("App: not recognized", status.getText().toString());
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals("App: touch the sensor", status.getText().toString());

        // Same views and the same other arguments as above; only the Listener type differs, and
        // the texts switch to the event_lock keys.
        FingerprintAuthCallback eventLock = new FingerprintAuthCallback(null, icon, status, new FingerprintAuthCallback.Listener() {
            @Override public void onAuthenticated() { authenticated++; }
            @Override public void onError() { errors++; }
        }, (byte) 0);
        eventLock.onAuthenticationFailed();
        assertEquals("Event: not recognized", status.getText().toString());
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals("Event: touch the sensor", status.getText().toString());
        // Failed touches never reach onError.
        assertEquals(0, errors);
    }

    @Test
    public void successReportsAtOnceAndCancelsThePendingReset() {
        FingerprintAuthCallback appLock = new FingerprintAuthCallback(null, icon, status, new FingerprintAuthCallback.Callback() {
            @Override public void onAuthenticated() { authenticated++; }
            @Override public void onError() { errors++; }
        }, (byte) 0);
        // Help puts its message in the status view; the success right after reports through
        // onAuthenticated once.
        appLock.onAuthenticationHelp(0, "Move your finger");
        appLock.onAuthenticationSucceeded(null);
        assertEquals(1, authenticated);
        // 2000 ms is past the 1600 ms reset delay, yet the help message is still shown, so the
        // success kept the pending reset from running.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("Move your finger", status.getText().toString());

        // With cancelled set, the error callback is not reported: errors stays zero and
        // authenticated stays at one.
        appLock.cancelled = true;
        appLock.onAuthenticationError(5, "Canceled");
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(errors > 0);
        assertTrue(authenticated == 1);
    }
}
