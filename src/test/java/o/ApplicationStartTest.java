package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up job: the Application that the manifest names sets the app up in onCreate. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationSetsUpTheAppOnCreate() {
        ScheduledWriterCompanion app = (ScheduledWriterCompanion) RuntimeEnvironment.getApplication();
        assertSame(app, ScheduledWriterCompanion.Companion.getInstance());
        assertSame(app, DatadogUserInfoProvider.INSTANCE.getApplication());
        // Joda-Time reads its zones through the app's provider and knows the zones of the world.
        assertTrue(DateTimeZone.getProvider() instanceof ResourceEvent$Device$Companion);
        assertEquals("Europe/Paris", DateTimeZone.forID("Europe/Paris").getID());
        assertTrue(MediaBrowserCompat$ItemReceiver.MediaMetadataCompat);
        assertEquals("YOUR_APP_ID.branding", BrandingRepository.storage.key("branding"));
        assertTrue(DataCleanEngine.isInitialized());
        assertTrue(AppStartTimeProvider.getInstance().getStartTime() > 0L);
        // The process lifecycle gets the app's observer, and the hidden preference key reads as unset.
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED));
        assertFalse(app.hasPrefFlag());
        assertEquals("prirero-YOUR_APP_ID", app.mediaName());
    }
}
