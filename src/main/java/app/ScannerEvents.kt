package app

/** A code was read by the camera. */
class QrCodeScanned(val data: String) : ScannerEvent()

/** The result sheet was swiped away or closed. */
object DismissBottomSheet : ScannerEvent()

/** The result sheet was opened fully. */
object ExpandBottomSheet : ScannerEvent()

/** The result sheet was collapsed. */
object CollapseBottomSheet : ScannerEvent()

/** The pager moved to the screen at [index]. */
class ScannerTabSelected(val index: Int) : ScannerEvent()
