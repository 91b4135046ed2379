package app

import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/**
 * What the scanner screen shows: its title, the user's own QR code, the screens of its pager, the
 * result sheet, and whether it is offline or waiting for a scan's result.
 */
data class ScannerState(
    val title: String?,
    val qrCodeData: String?,
    val qrCodeImageUrl: String?,
    val scannerScreens: List<ScannerScreen>,
    val bottomSheetVisibility: BottomSheetVisibility,
    val isOffline: Boolean,
    val isLoading: Boolean = false,
    val borderColor: BorderColor = BorderColor.None
)
