package app

import android.os.Handler
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Moves a bottom sheet to a state now (app.StateUpdateRunnable) and to [followUpState] once the handler's delay has
 * passed (app.StateFollowUpRunnable).
 */
class DelayedStateController(
    val target: BottomSheetBehavior<*>,
    val handler: Handler,
    val followUpState: Int,
)
