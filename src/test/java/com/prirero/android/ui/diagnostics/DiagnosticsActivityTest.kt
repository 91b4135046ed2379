/*
 * Exercises the diagnostics flow under Robolectric with native graphics, so the screen's real
 * pixels can be sampled. It opens the side menu from an empty menu document and sends three
 * synthetic two-finger lifts to the touch layout that wraps the nav host. `signIn` types a
 * password into the dialog that follows and confirms it, and the test checks which started
 * activity results. The intent for DiagnosticsActivity then launches that screen. Its merged
 * Compose semantics tree is polled for texts, its drawn bitmap is sampled for the bar colour and
 * title contrast, and its debugging switch is clicked to check the stored preference.
 */
package com.prirero.android.ui.diagnostics

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.standInWithEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.DiagnosticTouchLayout
import o.MenuViewModel
import o.NetworkStateMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Diagnostics: three two-finger taps on the side menu ask for the diagnostics password; a wrong one opens
 * nothing, a right one opens the diagnostics screen, which shows its sections under a bar of the joined event's colour
 * whose title reads light on it; turning a switch there stores it and says what to do next.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiagnosticsActivityTest {

    /**
     * Lifts the pointer at index 0 of a two-pointer gesture; the action carries no index bits, and
     * the down and event times are both now.
     */
    private fun twoFingerUp(): MotionEvent {
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        // Places the two pointers at x = 100 and x = 200, both at y = 100.
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 100f * (it + 1); y = 100f } }
        val now = SystemClock.uptimeMillis()
        // After the coordinates come meta state 0, button state 0, x/y precision 1, device 0, edge
        // flags 0, source 0 and flags 0.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    private fun signIn(layout: DiagnosticTouchLayout, password: String) {
        // Each lift goes straight to onInterceptTouchEvent as a fresh event, bypassing the view's
        // normal dispatch.
        repeat(3) { layout.onInterceptTouchEvent(twoFingerUp()) }
        ShadowLooper.idleMainLooper()
        // The cast throws unless the latest dialog is an appcompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A depth-first search that returns the first EditText under the view, or null; the `!!`
        // below then fails the test.
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Advances the main looper clock by 300 ms, so tasks posted with a delay up to that length
        // run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun theSideMenusGestureOpensTheDiagnosticsScreenWithItsSections() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Puts a MenuViewModel, built with a NetworkStateMonitor, into the activity's store before
        // navigating; a later lookup for that class in the same store returns this instance.
        ViewModelProvider(activity, viewModelFactory { initializer { MenuViewModel(networkStateMonitor = NetworkStateMonitor(activity)) } })[MenuViewModel::class.java]
        val menu = ObjectMapperFactory.getObjectMapper()
            .readValue("""{"_id": "nav_menu", "type": "enum_nav", "elements": []}""", EnumNavDoc::class.java)
        navHost.navController.navigate(R.id.to_fragment_spotman_menu, bundleOf("nav_doc" to menu))
        ShadowLooper.idleMainLooper()
        // Assumes the nav host's direct parent is the diagnostics touch layout; any other parent
        // throws ClassCastException.
        val layout = activity.findViewById<View>(R.id.nav_host_fragment).parent as DiagnosticTouchLayout

        signIn(layout, "wrong")
        // nextStartedActivity removes the next started intent from the queue, so null here means
        // the wrong password started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        signIn(layout, "<DIAGNOSTIC_PASSWORD_1>")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DiagnosticsActivity::class.java.name, intent.component?.className)

        // An event joined meanwhile gives the bar its colour
        navHost.navController.popBackStack()
        val server = standInWithEvent()
        val diagnostics = Robolectric.buildActivity(DiagnosticsActivity::class.java, intent).setup().get()
        // The compose root is the first child of the content view's first child; a change in that
        // nesting breaks this cast.
        val root = (diagnostics.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(true)
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // Polls for up to 500 rounds of 10 ms and returns without failing; the assertions after it
        // report a timeout.
        fun idleUntil(done: () -> Boolean) {
            var waited = 0
            while (!done() && waited++ < 500) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        }
        idleUntil { "Actions" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Diagnostics", "App", "Version", "2.20.0", "Event", "Actions", "Reload notifications")))
        val title = nodes().first { "Diagnostics" in texts(it) }.boundsInWindow
        val decor = diagnostics.window.decorView
        // Renders the whole decor view into an ARGB bitmap; real pixels exist only because of the
        // native graphics mode.
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        // Samples 8 px right of the title's right edge at its vertical centre; `toInt` is needed
        // because the literal is a Long above Int's range.
        assertEquals(0xFF1565C0.toInt(), screen.getPixel(title.right.toInt() + 8, title.center.y.toInt()))
        // Takes the highest luminance (0 to 1) of any pixel in the title's bounds, so one light
        // glyph pixel passes the check below.
        val lightest = (title.left.toInt() until title.right.toInt()).maxOf { x ->
            (title.top.toInt() until title.bottom.toInt()).maxOf { y -> Color.luminance(screen.getPixel(x, y)) } }
        assertTrue("$lightest", lightest > 0.5f)
        // Scrolls the only scrollable list to index 3 so its lazily composed item enters the tree.
        nodes().single { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        idleUntil { "Enable debugging" in texts() }

        nodes().single { SemanticsActions.OnClick in it.config && "Enable debugging" in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { "Restart the app to see the changes" in texts() }
        assertTrue(texts().toString(), "Restart the app to see the changes" in texts())
        // Mode 0 is MODE_PRIVATE; the false default makes a missing key fail the check.
        assertTrue(diagnostics.getSharedPreferences("diagnostics", 0).getBoolean("EnableDebugging", false))
        server.stop()
    }

    /**
     * Per-node text lookup; the test's no-argument local `texts()` does not shadow this
     * one-argument version.
     */
    private fun texts(node: androidx.compose.ui.semantics.SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
