/*
 * Backs a scanner screen that shows the user's QR code, scans other codes and presents scan
 * results in a bottom sheet. Construction builds the first ScannerState from navDoc, the current
 * event in eventHolder and networkMonitor. It then keeps isOffline in step with network changes.
 * The UI sends ScannerEvent values to onEvent, which changes sheet visibility or tab selection, or
 * runs the navDoc's scan or dismiss app script through executor. Script results go out through
 * scanResults, while loading, border colour and sheet visibility are written into state.
 */
package app

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLogger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.CurrentEventProvider as EventHolder
import o.DatadogUserInfoProvider as ServiceLocator
import o.NavDocViewModel
import o.NetworkState
import o.NetworkStateMonitor

/**
 * eventHolder and executor default to ServiceLocator lookups, while networkMonitor and
 * savedStateHandle must be passed in; Factory passes all four explicitly.
 */
class ScannerViewModel(
    private val eventHolder: EventHolder = ServiceLocator.eventSession(),
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val networkMonitor: NetworkStateMonitor,
    savedStateHandle: SavedStateHandle
) : NavDocViewModel<ScannerNavDoc>(savedStateHandle) {

    /**
     * Starts true and changes only on ScannerTabSelected, even when the first listed screen is QR.
     */
    private val scanTabSelected = MutableStateFlow(true)
    val isScanTabSelected: StateFlow<Boolean> = scanTabSelected.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes late still receive the latest result, such as
     * the initial content emitted during init.
     */
    private val _scanResults = MutableSharedFlow<ScanResult>(replay = 1)
    val scanResults: SharedFlow<ScanResult> = _scanResults.asSharedFlow()

    /**
     * Assigned once in init, after every initial value is computed; state exposes it read-only.
     */
    private val _state: MutableStateFlow<ScannerState>

    val state: StateFlow<ScannerState>

    /**
     * Tracks only the border-reset timer; scan coroutines themselves are not kept.
     */
    private var scanJob: Job? = null
    /**
     * Data of the scan in progress or last accepted; a repeat of the same value is ignored until
     * this is cleared.
     */
    private var lastScannedData: String? = null

    init {
        // Read once; the code data and image URL use this check, while the screen list and
        // isOffline use networkState().value.
        val initialIsOffline = networkMonitor.isOffline()

        // Online with a current event, the text is built from that event, e.g. pid 42 gives
        // "DB42-" followed by privateKey; otherwise navDoc's qr is used and may be null.
        val qrCodeData = if (!initialIsOffline &&
            eventHolder.currentEvent != null
        ) {
            with(eventHolder.currentEvent!!) { "DB$pid-$privateKey" }
        } else {
            navDoc!!.qr
        }

        // Same choice as above, e.g. userId 7 gives "7-photo/photo".
        val qrCodeImageUrl = if (!initialIsOffline &&
            eventHolder.currentEvent != null
        ) {
            "${eventHolder.currentEvent!!.userId}-photo/photo"
        } else {
            navDoc!!.qrImageUrl
        }

        // The first matching branch wins, e.g. offline, qr "X" and isQrCodeFirst false give [Scan,
        // QR].
        val scannerScreens = when {
            networkMonitor.networkState().value != NetworkState.Offline -> {
                listOf(ScannerScreen.QR)
            }

            navDoc!!.qr.isNullOrEmpty() -> {
                listOf(ScannerScreen.Scan)
            }

            navDoc!!.isQrCodeFirst -> {
                listOf(ScannerScreen.QR, ScannerScreen.Scan)
            }

            else -> {
                listOf(ScannerScreen.Scan, ScannerScreen.QR)
            }
        }

        // Evaluated on every construction, so navDoc must be non-null here; a failed conversion of
        // initialContentToExpand surfaces inside the launched coroutine, not in the constructor.
        val initialBottomSheetVisibility = if (navDoc!!.initialContentToExpand.isNullOrEmpty()) {
            BottomSheetVisibility.HIDDEN
        } else {
            viewModelScope.launch {
                val initialMap = ObjectMapperFactory.getObjectMapper()
                    .convertValue(
                        navDoc!!.initialContentToExpand,
                        object : TypeReference<ScanResult>() {}
                    )
                _scanResults.emit(initialMap)
            }

            BottomSheetVisibility.COLLAPSED
        }

        _state = MutableStateFlow(
            ScannerState(
                title = navDoc!!.title,
                qrCodeData = qrCodeData,
                qrCodeImageUrl = qrCodeImageUrl,
                scannerScreens = scannerScreens,
                bottomSheetVisibility = initialBottomSheetVisibility,
                isOffline = networkMonitor.networkState().value == NetworkState.Offline
            )
        )

        state = _state.asStateFlow()

        // Each emission rereads networkState().value instead of using the emitted item; collection
        // lasts as long as viewModelScope.
        networkMonitor.networkState().onEach {
            val isOffline =
                networkMonitor.networkState().value == NetworkState.Offline
            _state.update {
                it.copy(isOffline = isOffline)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Events matching no branch are ignored.
     */
    fun onEvent(event: ScannerEvent) {
        when {
            event is QrCodeScanned -> onQrCodeScanned(event.data)
            event == DismissBottomSheet -> dismissSheet()
            event == ExpandBottomSheet -> expandBottomSheet()
            event == CollapseBottomSheet -> collapseBottomSheet()
            event is ScannerTabSelected -> updateScanTab(event.index)
        }
    }

    private fun updateScanTab(selectedTabIndex: Int) {
        // Maps the tab index onto scannerScreens, e.g. [QR, Scan] with index 1 gives true; an
        // index outside the list throws.
        scanTabSelected.value = _state.value.scannerScreens[selectedTabIndex] == ScannerScreen.Scan
    }

    private fun collapseBottomSheet() {
        _state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.COLLAPSED) }
    }

    private fun expandBottomSheet() {
        _state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.EXPANDED) }
    }

    private fun dismissSheet() {
        // Clearing this lets the same code be scanned again after dismissal.
        lastScannedData = null
        _state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.HIDDEN) }

        // Without a dismiss action, dismissing only hides the sheet.
        val dismissAction = navDoc!!.actions.dismiss ?: return

        _state.update { it.copy(isLoading = true) }

        try {
            // Writes into the action object held by navDoc, so the default persists for later
            // dismissals.
            dismissAction.params = dismissAction.params ?: mapOf()

            // Only the first emitted result is used: it reopens the sheet collapsed and is
            // emitted; an error or an empty flow just ends loading.
            viewModelScope.launch {
                executor.executeAppScriptFlow<ScanResult>(dismissAction)
                    .catch { exception ->
                        _state.update { it.copy(isLoading = false) }
                        AppLogger.logThrowable(exception, "Bottom sheet dismiss result error: ")
                        lastScannedData = null
                    }.firstOrNull()?.let {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
                            )
                        }
                        _scanResults.emit(it)
                    } ?: run {
                    _state.update { it.copy(isLoading = false) }
                }
            }
        } catch (e: Exception) {
            // This catch sees only failures while setting params or launching; errors inside the
            // coroutine are not rethrown here.
            _state.update { it.copy(isLoading = false) }
            AppLogger.error("Bottom sheet dismiss result exception", e)
            lastScannedData = null
        }
    }

    private fun onQrCodeScanned(data: String) {
        // Ignores a repeat of the current data and any scan while a script is loading.
        if (lastScannedData != data) {
            if (!_state.value.isLoading) {
                // Stops a pending reset so the earlier timer cannot clear the border of this new
                // scan.
                scanJob?.cancel()
                scanJob = null

                _state.update { it.copy(isLoading = true, borderColor = BorderColor.None) }

                lastScannedData = data
                val scanAction = navDoc!!.actions.scan

                try {
                    // Copies the params and adds "data", overwriting any earlier value; the copy
                    // replaces params on the action shared through navDoc.
                    scanAction.params = HashMap(scanAction.params ?: emptyMap()).apply {
                        put("data", data)
                    }
                    viewModelScope.launch {
                        try {
                            executor.executeAppScriptFlow<ScanResult>(scanAction)
                                .catch { exception ->
                                    AppLogger.logThrowable(exception, "scanner_nav.scan result error")
                                    // After this handler the flow completes empty, so firstOrNull
                                    // returns null and the run block below also executes.
                                    _state.update {
                                        it.copy(
                                            isLoading = false,
                                            borderColor = BorderColor.Red
                                        )
                                    }
                                    lastScannedData = null
                                }.firstOrNull()?.let { result ->
                                    _state.update {
                                        it.copy(
                                            isLoading = false,
                                            bottomSheetVisibility = BottomSheetVisibility.COLLAPSED,
                                            borderColor = if (result.borderColor == "red") {
                                                BorderColor.Red
                                            } else {
                                                BorderColor.Green
                                            }
                                        )
                                    }
                                    _scanResults.emit(result)
                                } ?: run {
                                // An empty flow leaves lastScannedData set, so the same code stays
                                // ignored until a different one is scanned or the sheet is
                                // dismissed.
                                _state.update { it.copy(isLoading = false, borderColor = BorderColor.Red) }
                            }

                            // Reached after a result, a caught flow error or an empty flow, but
                            // not after an exception thrown here.
                            scheduleBorderReset()
                        } catch (e: Exception) {
                            // Cancellation ends the coroutine without further state changes; any
                            // other exception clears loading and allows the same data again.
                            if (e is CancellationException) return@launch
                            AppLogger.error("scanner_nav.scan exception", e)
                            _state.update { it.copy(isLoading = false) }
                            lastScannedData = null
                        }
                    }
                } catch (e: Exception) {
                    _state.update { it.copy(isLoading = false) }
                    lastScannedData = null
                }
            }
        }
    }

    /**
     * A border set at t=0 returns to None at t=3s unless another scan cancels this timer first.
     */
    private fun scheduleBorderReset() {
        scanJob?.cancel()
        scanJob = null

        scanJob = viewModelScope.launch {
            delay(3.seconds)
            _state.update { it.copy(borderColor = BorderColor.None) }
        }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        /**
         * modelClass is not checked; a ScannerViewModel is always created and cast to T.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val eventHolder: EventHolder = ServiceLocator.eventSession()
            val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
            val networkMonitor = ServiceLocator.networkStateMonitor()
            return ScannerViewModel(
                eventHolder = eventHolder,
                executor = executor,
                networkMonitor = networkMonitor,
                savedStateHandle = handle
            ) as T
        }
    }
}
