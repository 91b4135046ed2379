/*
 * Opens the scanner screen under Robolectric through openScanner. That helper parses a scanner_nav
 * JSON into a ScannerNavDoc, starts the main activity, waits for the landing destination and
 * navigates to a DocDirection built from the doc. Each test then reads a different part of the
 * fragment: the QR page's image, decoded back with ZXing; the result sheet's header and behavior;
 * the camera page once CameraX reports the camera open; and the sheet's nav and header after
 * QrCodeScanned events. The Before and After pair swap the global window recomposer factory around
 * every test, and the tests that reach the node start and stop the server from standInWithEvent
 * themselves.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.graphics.ImageFormat
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.mlkit.common.internal.MlKitInitProvider
import app.QrCodeScanned
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.standInWithEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import kotlinx.coroutines.awaitCancellation
import o.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The QR scanner: a scanner_nav doc opens the scanner, whose QR page draws the user's own code, whose camera
 * page opens with the permission granted, and whose result sheet shows a scanned badge's nav.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerNavFragmentTest {

    // Online, the offline banner's refresh icon turns in an infinite transition: the compositions run without them.
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun stopInfiniteAnimations() = WindowRecomposerPolicy.setFactory {
        // Each window gets a lifecycle-aware recomposer whose infinite-operation policy suspends
        // until cancelled, so such animations never run a frame and the looper can go idle.
        it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }

    /**
     * Restores the library's default factory, since the policy is global and would otherwise carry
     * into later tests in the same process.
     */
    @OptIn(InternalComposeUiApi::class)
    @After
    fun allowInfiniteAnimations() = WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)

    private fun openScanner(json: String): ScannerNavFragment {
        // Read with the mapper ObjectMapperFactory hands out, so the doc's snake_case keys are
        // mapped with the same settings the app uses.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, ScannerNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Pumps the looper until landing is current, for at most 1000 rounds of 10 ms.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        // One idle lets the fragment transaction commit, so the scanner is the primary navigation
        // fragment.
        ShadowLooper.idleMainLooper()
        // The cast fails if navigation landed anywhere else.
        return navHost.childFragmentManager.primaryNavigationFragment as ScannerNavFragment
    }

    @Test
    fun theScannerOpensOnTheUsersOwnQrCode() {
        // qr is the text the decoded image must match below.
        val fragment = openScanner("""{"_id": "nav_scan", "type": "scanner_nav", "title": "Scan", "qr": "DB42-secret", "is_qr_code_first": true}""")
        // single fails unless exactly one QR page is among the scanner's child fragments.
        val qrPage = fragment.childFragmentManager.fragments.filterIsInstance<ScannerQrFragment>().single()
        assertEquals("scanner/qr", qrPage.getViewName())

        val image = qrPage.requireView().findViewById<ImageView>(R.id.qrContainer)
        var waited = 0
        // The image is set asynchronously; the loop waits at most 200 rounds of 10 ms.
        while (image.drawable == null && waited++ < 200) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The drawn bitmap reads back as the nav doc's code (no event is open).
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills the ARGB ints row by row with a stride of the bitmap's width, the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader the image holds only an unrotated code with no border
        // clutter, as a generated bitmap does.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals("DB42-secret", read.text)
    }

    @Test
    fun theResultToExpandShowsItsHeaderCardInTheSheet() {
        // dismissable false and a header without a nav: the sheet state asserted below follows
        // from these two.
        val fragment = openScanner(
            """{"_id": "nav_scan", "type": "scanner_nav", "qr": "DB42-secret", "initial_content_to_expand": {"dismissable": false,
                "header": {"id": "b1", "block_type": "card", "embedded_block_data": {
                    "elements": [{"element_type": "text", "card_element_config": {"text": "Ada Lovelace"}}]}}}}"""
        )
        var waited = 0
        // Waits until the header card has added a view.
        while (fragment.binding.bottomSheet.header.childCount == 0 && waited++ < 200) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        val header = fragment.binding.bottomSheet.header
        // findViewsWithText matches text that contains the query, ignoring case; exactly one view
        // shows the card's text element.
        val texts = ArrayList<View>().also { header.findViewsWithText(it, "Ada Lovelace", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, texts.size)
        // Not dismissable, and without a nav the sheet stays collapsed (it cannot be dragged open).
        assertEquals(View.GONE, fragment.binding.bottomSheet.closeSheetButton.visibility)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, fragment.bottomSheetBehavior!!.state)
        assertFalse(fragment.bottomSheetBehavior!!.isDraggable)
    }

    /**
     * Polls done between main-looper idles for at most 500 rounds of 10 ms. On timeout it returns
     * quietly and leaves the assertions that follow to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun theCameraPageOpensWithThePermissionGranted() {
        // Granted before the scanner opens, so the camera page finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Android starts the manifest's providers with the app, Robolectric does not: ML Kit's, which the camera's reader needs
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.prirero.sisii16.mlkitinitprovider")
        // The device's back camera
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Facing, hardware level and sensor orientation describe one usable back camera.
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        // 320x240 is offered in PRIVATE and YUV_420_888, the formats CameraX's preview and
        // analysis streams use.
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).build())
        // Registered as camera 0 on the application's CameraManager; it is the only camera the
        // provider then lists.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", back)
        val fragment = openScanner("""{"_id": "nav_scan", "type": "scanner_nav", "qr": "DB42-secret"}""")
        // getInstance returns a future whose setup needs the main looper, so idleUntil waits for
        // it to complete.
        val provider = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication())
        idleUntil { provider.isDone }
        // single holds because exactly one camera was added.
        val camera = provider.get().availableCameraInfos.single()
        // Opening passes through several states; the loop waits for OPEN rather than the first
        // change.
        idleUntil { camera.cameraState.value?.type == CameraState.Type.OPEN }

        // A resumed camera page is the page on screen, not the QR page.
        assertTrue(fragment.childFragmentManager.fragments.filterIsInstance<ScannerCameraFragment>().single().isResumed)
        assertEquals(CameraState.Type.OPEN, camera.cameraState.value?.type)
    }

    @Test
    fun aScannedBadgeShowsItsListNavInTheSheetWhichClosesCleanly() {
        // The finally block stops this server even when an assertion fails, so it never outlives
        // the test.
        val server = standInWithEvent()
        try {
            // The scan action's path and params go to the node, whose badges/scan script answers
            // with the nav that fills the sheet.
            val fragment = openScanner("""{"_id": "nav_scan", "type": "scanner_nav", "qr": "DB42-secret",
                "actions": {"scan": {"path": "badges/scan", "params": {"id": "DB-mara"}}}}""")
            // As the camera's analyzer hands a read badge on: the node's scan script answers its header and nav.
            fragment.viewModel.onEvent(QrCodeScanned("DB-mara"))
            // Looked up by tag on each call, since the sheet's fragment is added and later
            // removed.
            fun sheetNav() = fragment.childFragmentManager.findFragmentByTag("BOTTOM_SHEET_FRAGMENT_TAG")
            // Depth-first search for the first RecyclerView in a view tree; null when the view is
            // null or holds none.
            fun rows(view: View?): RecyclerView? = view as? RecyclerView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { rows(group.getChildAt(it)) } }
            // Waits for all three rows rather than for the sheet alone, since the list fills after
            // its fragment is added.
            idleUntil { rows(sheetNav()?.view)?.adapter?.itemCount == 3 }
            // The sheet holds the nav's list screen, its rows the event's speakers.
            assertEquals("nav_speakers", (sheetNav() as ListNavFragment).navDoc.id)
            assertEquals(3, rows(sheetNav()!!.view)!!.adapter!!.itemCount)

            // Closing is expected to both remove the sheet's fragment and hide the sheet, and both
            // are checked.
            fragment.binding.bottomSheet.closeSheetButton.performClick()
            idleUntil { sheetNav() == null }
            assertNull(sheetNav())
            // HIDDEN here, where the non-dismissable sheet above stays COLLAPSED.
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, fragment.bottomSheetBehavior!!.state)
        } finally {
            server.stop()
        }
    }

    @Test
    fun eachScannedBadgeReplacesTheHeaderCardOfTheOneBefore() {
        val server = standInWithEvent()
        try {
            // The action has no params; the answered cards differ by badge alone.
            val fragment = openScanner("""{"_id": "nav_scan", "type": "scanner_nav", "qr": "DB42-secret", "actions": {"scan": {"path": "badges/scan"}}}""")
            val header = fragment.binding.bottomSheet.header
            fun shows(text: String) = ArrayList<View>().also { header.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            // Three badges read one after the other: the node's scan script answers each one's header card.
            for ((badge, card) in listOf("DB-mara" to "Mara Quill, Northfield Labs", "DB-tomas" to "Tomas Reed, Harbor Systems",
                    "DB-ines" to "Ines Park, Northfield Labs")) {
                fragment.viewModel.onEvent(QrCodeScanned(badge))
                // Waits for both the card and the end of loading, so the next scan never overlaps
                // the previous request.
                idleUntil { shows(card) && !fragment.viewModel.state.value.isLoading }
            }
            // One child after three scans: each new card replaces the last rather than stacking.
            assertEquals(1, header.childCount)
            assertTrue(shows("Ines Park, Northfield Labs"))
        } finally {
            server.stop()
        }
    }
}
