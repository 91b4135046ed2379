/*
 * Drives the activation scan end to end under Robolectric: each test builds the app's activity,
 * opens the scan screen from the landing, and hands the back camera's shadow one preview frame
 * that holds a QR code. frameOf builds that frame from the preview size the camera reports.
 * scanFromTheLanding uses waitFor to wait out each asynchronous step before it takes the next. The
 * tests then follow where the scanned text leads. The first points the API at a freshly started
 * server for the code's requirements and stops it in finally, and the second reads the stored
 * account back through the database's DAO.
 */
package com.prirero.android.fragments

import android.Manifest
import android.hardware.Camera
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.sisii16.R
import common.ApiConfig
import o.DatadogUserInfoProvider
import o.ScanNavPresenter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import server.StandInServer

/**
 * The activation scan: the landing's scan icon opens it, with the login config's text; a scanned `<scheme>://act?CODE` asks for the
 * code's legal requirements, the event's policy dialog shows them, and accepting them activates the code (sync); a
 * scanned invitation is kept as an e-mail account and the event list opens.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationWithScanFragmentTest {

    /**
     * Rounds used by the latest waitFor; every call shares this counter and resets it when it
     * starts.
     */
    private var waited = 0

    private fun waitFor(done: () -> Boolean) {
        waited = 0
        // done is checked first, so a condition that is already met costs no round; after 1000
        // unmet rounds (at least ten seconds of sleep) the loop just ends, and the caller's next
        // cast or assertion reports the failure.
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** A preview frame (NV21) of the camera's preview size showing a QR code of the text. */
    private fun frameOf(text: String, camera: Camera): ByteArray {
        val size = camera.parameters.previewSize
        // The code is square, so its side is the preview's shorter edge: for a 640x480 preview it
        // is 480 pixels, drawn in the top-left corner.
        val side = minOf(size.width, size.height)
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 holds a full-size luma plane followed by a chroma plane of half that size, hence
        // width*height*3/2 bytes (460800 for 640x480); 128 leaves the chroma neutral, so only the
        // luma written below carries the code.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Luma is row-major; a dark module is 0, and every other pixel is 255, including the
            // area right of or below the code.
            frame[y * size.width + x] = if (x < side && y < side && code.get(x, y)) 0 else 255.toByte()
        }
        return frame
    }

    /**
     * Opens the activation scan through the landing's scan icon and shows the back camera a QR code of the text; with
     * a title, once the landing shows it (its login config is in force).
     */
    private fun scanFromTheLanding(text: String, title: String? = null): NavHostFragment {
        // Registered before the activity is built, so the scan screen finds a back-facing camera
        // when it opens one.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // Granted before the scan icon is clicked, so the permission is in place when the scan
        // screen starts.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // This only waits; if the title never shows, the scan goes ahead once the waitFor limit is
        // reached.
        if (title != null) waitFor { activity.findViewById<android.widget.TextView>(R.id.landing_title)?.text == title }

        navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<android.view.View>(R.id.landing_scan).performClick()
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is ActivationWithScanFragment }
        val screen = navHost.childFragmentManager.primaryNavigationFragment as ActivationWithScanFragment
        val views = screen.navView.views as ScanNavPresenter.ViewHolder
        // A frame can only be delivered once the camera view has a camera whose shadow reports a
        // running preview.
        waitFor { views.cameraView?.camera?.let { shadowOf(it).isPreviewing } == true }
        val camera = views.cameraView.camera
        ShadowLooper.idleMainLooper() // the screen sets its preview callback once the preview runs
        // The shadow hands the frame straight to the screen's preview callback, which is where
        // decoding starts.
        shadowOf(camera).invokePreviewCallback(frameOf(text, camera))
        return navHost
    }

    @Test
    fun aScannedCodeIsActivatedOnceItsPoliciesAreAccepted() {
        val server = StandInServer.start(0)
        try {
            // Routes the app's API calls to this server, so the code's legal requirements come
            // from it.
            ApiConfig.setBaseUrl(server.baseUrl())
            DatadogUserInfoProvider.activationUseCase().setBrand("acme")
            val navHost = scanFromTheLanding("prirero://act?FORUM", "Acme events")
            val scan = navHost.childFragmentManager.primaryNavigationFragment as ActivationWithScanFragment
            assertEquals("Point the camera at the code of your invitation.",
                (scan.navView.views as ScanNavPresenter.ViewHolder).scanText.text.toString())

            // The policy dialog appears only after the requirements arrive, so the test finds it
            // by its tag once it exists.
            waitFor { navHost.childFragmentManager.findFragmentByTag("event_policy_dialog") != null }
            val dialog = navHost.childFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog
            // Lets the dialog build its policy rows before the first one is read.
            ShadowLooper.idleMainLooper()
            // The first child of the dialog's main layout is a row whose first child is its
            // checkbox; ticking it accepts that policy before OK is pressed.
            val row = dialog.requireView().findViewById<LinearLayout>(R.id.spp_main_layout).getChildAt(0) as LinearLayout
            (row.getChildAt(0) as CheckBox).isChecked = true
            dialog.requireView().findViewById<Button>(R.id.ok_button).performClick()

            waitFor { navHost.navController.currentDestination?.id == R.id.fragment_sync }
            assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
            // The sync destination receives the text after the scanned URL's '?', here FORUM, as
            // its activation code argument.
            assertEquals("FORUM", navHost.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ACT_CODE))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aScannedInvitationIsKeptAsAnEmailAccountAndTheEventListOpens() {
        DatadogUserInfoProvider.activationUseCase().setBrand("acme")
        val navHost = scanFromTheLanding("prirero://invite?email=ada@example.org&invitationToken=T1")

        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, navHost.navController.currentDestination?.id)
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // first() takes the accounts flow's current list, and single() fails unless exactly one
        // account was stored.
        val account = runBlocking { dao.accounts().first() }.single()
        // The four fields sit in one list, so a mismatch shows them all at once.
        assertEquals(listOf("ada@example.org", DBAccount.Type.Email, "acme", "T1"),
            listOf(account.id, account.type, account.branding, account.token))
    }
}
