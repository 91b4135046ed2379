package app

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scanner job: the scanner screen's view model, made by its factory from the screen's
 * arguments, shows the nav doc's QR code and tabs and moves the result sheet as the screen asks.
 */
@RunWith(RobolectricTestRunner::class)
class AppScannerTest {

    private class BadgeScanner : ScannerNavDoc() {
        init {
            title = "Badge scan"
            qr = "QR-4711"
            qrCodeFirst = true
        }
    }

    @Test
    fun scannerShowsTheNavDocsCodeAndMovesTheSheet() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val args = Bundle().apply { putSerializable("nav_doc", BadgeScanner()) }
        val viewModel = ViewModelProvider(activity, ScannerViewModel.Factory(activity, args))
            .get(ScannerViewModel::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value
        assertEquals("Badge scan", state.title)
        // No event is open, so the code comes from the nav doc.
        assertEquals("QR-4711", state.qrCodeData)
        assertEquals(BottomSheetVisibility.HIDDEN, state.bottomSheetVisibility)
        val offline = DatadogUserInfoProvider.networkStateMonitor().isOffline()
        // The scan tab is offered only offline; the nav doc puts the QR tab first.
        assertEquals(
            if (offline) listOf(ScannerScreen.QR, ScannerScreen.Scan) else listOf(ScannerScreen.QR),
            state.scannerScreens
        )

        viewModel.onEvent(ExpandBottomSheet)
        assertEquals(BottomSheetVisibility.EXPANDED, viewModel.state.value.bottomSheetVisibility)
        viewModel.onEvent(CollapseBottomSheet)
        assertEquals(BottomSheetVisibility.COLLAPSED, viewModel.state.value.bottomSheetVisibility)
        // Without a dismiss script the sheet just hides and nothing loads.
        viewModel.onEvent(DismissBottomSheet)
        assertEquals(BottomSheetVisibility.HIDDEN, viewModel.state.value.bottomSheetVisibility)
        assertFalse(viewModel.state.value.isLoading)
        viewModel.onEvent(ScannerTabSelected(0))
        assertFalse(viewModel.isScanTabSelected.value)
    }
}
