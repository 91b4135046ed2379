/*
 * Value-type display state for the QR scanner screen; isOnline is private but still counts in
 * equals and hashCode.
 */
package o

import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState private constructor(
  val scanning: Boolean,
  val title: String?,
  val qrCode: String?,
  val qrAvatarUrl: String?,
  val screens: List<ScannerScreen>,
  val bottomSheetVisibility: BottomSheetVisibility,
  val borderColor: BorderColor,
  private val isOnline: Boolean,
) {
  /**
   * Outside callers can only build a state with scanning false and BorderColor.None; all other
   * fields pass straight through.
   */
  constructor(
    title: String?,
    qrCode: String?,
    qrAvatarUrl: String?,
    screens: List<ScannerScreen>,
    bottomSheetVisibility: BottomSheetVisibility,
    isOnline: Boolean,
  ) : this(false, title, qrCode, qrAvatarUrl, screens, bottomSheetVisibility, BorderColor.None, isOnline)
}
