package o

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * An in-app notification (the activity's InAppNotificationReceiver): the builder puts title and body on the
 * sheet, showOnTop expands it, and it leaves the screen once its dismiss duration has passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OmrInAppNotificationTest {

    @Test
    fun notificationShowsItsTextsAndLeavesAfterItsDuration() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val container = CoordinatorLayout(context)
        val sheet = LayoutInflater.from(context).inflate(R.layout.notification_in_app, null) as ViewGroup
        val behavior = BottomSheetBehavior<View>()
        behavior.isHideable = true
        container.addView(sheet, CoordinatorLayout.LayoutParams(-1, -2).apply { this.behavior = behavior })

        val shown = NotificationDialogBuilder(InAppNotificationView(sheet, behavior))
            .setTitle("Keynote moved")
            .setBody("Now in hall B")
            .setDismissDuration(3000L)
            .buildView()
        shown.showOnTop()

        assertEquals("Keynote moved", sheet.findViewById<TextView>(R.id.inAppNotificationTitle).text.toString())
        assertEquals("Now in hall B", sheet.findViewById<TextView>(R.id.inAppNotificationSubtitle).text.toString())
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertSame(container, sheet.parent)

        ShadowLooper.idleMainLooper(3001, TimeUnit.MILLISECONDS)
        assertNull(sheet.parent)
    }
}
