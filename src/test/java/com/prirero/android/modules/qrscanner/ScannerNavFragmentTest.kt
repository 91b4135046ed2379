package com.prirero.android.modules.qrscanner

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The QR scanner (J17): a scanner_nav doc opens the scanner, whose QR page draws the user's own code. */
@RunWith(RobolectricTestRunner::class)
class ScannerNavFragmentTest {

    private fun openScanner(json: String): ScannerNavFragment {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, ScannerNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        return navHost.childFragmentManager.primaryNavigationFragment as ScannerNavFragment
    }

    @Test
    fun theScannerOpensOnTheUsersOwnQrCode() {
        val fragment = openScanner("""{"_id": "nav_scan", "type": "scanner_nav", "title": "Scan", "qr": "DB42-secret", "is_qr_code_first": true}""")
        val qrPage = fragment.childFragmentManager.fragments.filterIsInstance<ScannerQrFragment>().single()
        assertEquals("scanner/qr", qrPage.getViewName())

        val image = qrPage.requireView().findViewById<ImageView>(R.id.qrContainer)
        var waited = 0
        while (image.drawable == null && waited++ < 200) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The drawn bitmap reads back as the nav doc's code (no event is open).
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals("DB42-secret", read.text)
    }

    @Test
    fun theResultToExpandShowsItsHeaderCardInTheSheet() {
        val fragment = openScanner(
            """{"_id": "nav_scan", "type": "scanner_nav", "qr": "DB42-secret", "initial_content_to_expand": {"dismissable": false,
                "header": {"id": "b1", "block_type": "card", "embedded_block_data": {
                    "elements": [{"element_type": "text", "card_element_config": {"text": "Ada Lovelace"}}]}}}}"""
        )
        var waited = 0
        while (fragment.binding.bottomSheet.header.childCount == 0 && waited++ < 200) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        val header = fragment.binding.bottomSheet.header
        val texts = ArrayList<View>().also { header.findViewsWithText(it, "Ada Lovelace", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, texts.size)
        // Not dismissable, and without a nav the sheet stays collapsed (it cannot be dragged open).
        assertEquals(View.GONE, fragment.binding.bottomSheet.closeSheetButton.visibility)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, fragment.bottomSheetBehavior!!.state)
        assertFalse(fragment.bottomSheetBehavior!!.isDraggable)
    }
}
