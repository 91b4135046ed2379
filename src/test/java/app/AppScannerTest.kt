package app

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.utils.ObjectMapperFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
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

    @Test
    fun aScannedCodeGoesToTheScanScriptWhoseResultSetsTheBorder() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_scan", "type": "scanner_nav", "qr": "QR-1",
                "actions": {"scan": {"path": "badges/scan", "params": {"booth": "B12"}}}}""",
            ScannerNavDoc::class.java
        )
        val asked = mutableListOf<AppScriptInfo>()
        // The node's answer to each script (its app-script URL is a hidden value, so the node is this runner).
        val executor = AppScriptsExecutor(RuntimeEnvironment.getApplication(), remoteRunner = { info ->
            asked += info
            if (info.params!!["data"] == "DB7-key") mapOf("response" to mapOf("border_color" to "green", "dismissable" to false)) else null
        })
        val viewModel = ScannerViewModel(
            DatadogUserInfoProvider.eventSession(), executor, DatadogUserInfoProvider.networkStateMonitor(),
            SavedStateHandle(mapOf("nav_doc" to doc))
        )

        // As the camera's analyzer hands a read code on.
        viewModel.onEvent(QrCodeScanned("DB7-key"))
        ShadowLooper.idleMainLooper()
        assertEquals("badges/scan", asked.single().path)
        assertEquals(mapOf("booth" to "B12", "data" to "DB7-key"), asked.single().params)
        assertEquals(BorderColor.Green, viewModel.state.value.borderColor)
        assertEquals(BottomSheetVisibility.COLLAPSED, viewModel.state.value.bottomSheetVisibility)
        assertFalse(viewModel.scanResults.replayCache.single().isDismissable)

        // The same code again is not sent; the border clears three seconds after the result.
        viewModel.onEvent(QrCodeScanned("DB7-key"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, asked.size)
        assertEquals(BorderColor.None, viewModel.state.value.borderColor)

        // A code the script finds nothing for shows red.
        viewModel.onEvent(QrCodeScanned("unknown"))
        ShadowLooper.idleMainLooper()
        assertEquals(2, asked.size)
        assertEquals(BorderColor.Red, viewModel.state.value.borderColor)
    }

    @Test
    fun aScannerTheAppOpensItselfKeepsItsTabOrderAndPhotoOffline() {
        // nav_bcx_scan as the app answers its script (ScannerAction): the QR tab first and the user's photo.
        val event = com.prirero.android.domain.data.model.PrireRoEvent(
            "e1", "p5", null, null, null, null, false, false, false, null, null, null, "secret", null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )
        val answer = com.prirero.android.appscripts.custom.navigationaction.ScannerAction(
            mapOf("_id" to "nav_bcx_scan", "type" to "scanner_nav")
        ).handleAppScript(event, AppScriptInfo("nav_bcx_scan", emptyMap()), DatadogUserInfoProvider.localization())!!
        @Suppress("UNCHECKED_CAST")
        val params = ((answer["events"] as List<Map<String, Any>>).single()["params"]) as Map<String, Any>
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(params, ScannerNavDoc::class.java)

        // A monitor that has lost the network.
        val context = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java))
        val before = connectivity.networkCallbacks.toSet()
        val monitor = o.NetworkStateMonitor(context)
        (connectivity.networkCallbacks - before).forEach { it.onLost(context.getSystemService(android.net.ConnectivityManager::class.java).activeNetwork!!) }
        val viewModel = ScannerViewModel(
            DatadogUserInfoProvider.eventSession(), DatadogUserInfoProvider.appScriptsExecutor(), monitor,
            SavedStateHandle(mapOf("nav_doc" to doc))
        )

        assertEquals("DBp5-secret", viewModel.state.value.qrCodeData)
        assertEquals("p5-photo/photo", viewModel.state.value.qrCodeImageUrl)
        assertEquals(listOf(ScannerScreen.QR, ScannerScreen.Scan), viewModel.state.value.scannerScreens)
    }
}
