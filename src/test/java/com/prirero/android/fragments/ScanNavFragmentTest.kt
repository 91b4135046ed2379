/*
 * Drives the scan nav end to end under Robolectric. Each test starts the real activity with one
 * back camera and the camera permission granted, waits for the landing screen, runs an OpenNav
 * function on the primary fragment to reach the scan destination, and reads the presenter's view
 * holder. One test checks the web view's scroll setting. The other feeds a synthetic NV21 preview
 * frame holding a QR code and records, through a local broadcast receiver, the target of each
 * function the app executes.
 */
package com.prirero.android.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Camera
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.sisii16.R
import o.AppWebView
import o.FunctionFactory
import o.ScanNavPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper

/**
 * The scan nav: opened through opennav, the screen shows its data source's web view (at its height) and opens the
 * back camera; a QR code in a preview frame runs the nav doc's Success events with the scanned text.
 */
@RunWith(RobolectricTestRunner::class)
class ScanNavFragmentTest {

    /**
     * Polls done, idling the main looper and sleeping 10 ms per round, for at most 500 rounds. It
     * returns silently on timeout, so the assertion that follows is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** A preview frame (NV21) of the camera's preview size showing a QR code of the text. */
    private fun frameOf(text: String, camera: Camera): ByteArray {
        val size = camera.parameters.previewSize
        // The code is square and drawn in the top-left corner, so its side is the shorter preview
        // dimension: a 640x480 preview gives a 480x480 code.
        val side = minOf(size.width, size.height)
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter size, hence
        // width*height*3/2 bytes. Filling with 128 makes the chroma neutral.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Only the luma plane is written. Set modules become 0 and every other pixel,
            // including those outside the square, becomes 255, giving a dark code on a light
            // ground.
            frame[y * size.width + x] = if (x < side && y < side && code.get(x, y)) 0 else 255.toByte()
        }
        return frame
    }

    /** Opens the scan nav of the web view's data source through opennav; its view holder. */
    private fun openScanNav(activity: PrireRoActivity, webview: Map<String, Any>): ScanNavPresenter.ViewHolder {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // OpenNav runs only once the graph has reached the landing destination, so it executes on
        // the landing fragment.
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // The success target holds {{.}}, which the scan test expects to be replaced by the
        // scanned text.
        FunctionFactory.fromMap(mapOf("method" to "OpenNav", "params" to mutableMapOf<String, Any>(
            "_id" to "nav_badge_scan", "type" to "scan_nav", "title" to "Badge scan",
            "data_source" to mapOf("webview" to webview),
            "on" to listOf(mapOf("event" to "success", "target" to "prirero://opennav?badge={{.}}")))))
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        // Navigation completes asynchronously. Waiting for the scan destination ensures the
        // primary navigation fragment read next is the ScanNavFragment.
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_scan }
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ScanNavFragment
        return fragment.navView.views as ScanNavPresenter.ViewHolder
    }

    private fun startActivity(): PrireRoActivity {
        // Registers camera 0 as back-facing before the activity exists, so the scan screen finds a
        // back camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        return activity
    }

    @Test
    fun aScrollEnabledThatIsNoBooleanLeavesTheWebViewsScrollingOff() {
        // scroll_enabled is the integer 1, not a boolean; the assertion expects the web view's
        // scrolling to stay off.
        val views = openScanNav(startActivity(), mapOf("source" to "https://example.org/booth", "scroll_enabled" to 1))
        val webView = views.webViewContainer.getChildAt(0) as AppWebView
        assertEquals(false, webView.isVerticalScrollBarEnabled)
    }

    @Test
    fun aScannedCodeRunsTheScanNavsSuccessEvents() {
        val activity = startActivity()
        val targets = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets.add(intent.getStringExtra("target"))
            }
        }
        // The receiver records the target extra of each ACTION_EXECUTE_FUNCTION broadcast, which
        // is how the executed success event is observed. It is unregistered in finally so it
        // cannot receive broadcasts from later tests.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, IntentFilter(AppScriptsExecutor.ACTION_EXECUTE_FUNCTION))
        try {
            val views = openScanNav(activity, mapOf("source" to "https://example.org/booth", "height" to "40%"))
            // The camera view and its camera can still be null while the fragment sets up, hence
            // the safe calls. The test goes on once the shadow reports that the preview is
            // running.
            waitFor { views.cameraView?.camera?.let { shadowOf(it).isPreviewing } == true }
            val camera = views.cameraView.camera
            // The data source's web view shows over the camera.
            assertEquals("https://example.org/booth", shadowOf(views.webViewContainer.getChildAt(0) as AppWebView).lastLoadedUrl)
            // Its height is the data source's share of the screen's.
            waitFor { views.container.height > 0 }
            // "40%" becomes 0.4 of the container height: a 1000 px container gives the web view
            // container 400 px.
            assertEquals((views.container.height * 0.4f).toInt(), views.webViewContainer.layoutParams.height)
            ShadowLooper.idleMainLooper()

            // Idling after the callback runs the work the frame posts to the main looper, such as
            // local broadcast delivery, before targets is checked.
            shadowOf(camera).invokePreviewCallback(frameOf("BADGE-4711", camera))
            ShadowLooper.idleMainLooper()

            // Exactly one broadcast is expected, with {{.}} replaced by BADGE-4711.
            assertEquals(listOf("prirero://opennav?badge=BADGE-4711"), targets)
        } finally {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        }
    }
}
