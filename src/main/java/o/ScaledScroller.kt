/*
 * A Scroller whose startScroll durations are multiplied by durationScale and truncated to Int. For
 * example, 250 ms at scale 1.5 becomes 375 ms.
 */
package o

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

public class ScaledScroller constructor(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
    public var durationScale: Double = 1.0

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * this.durationScale).toInt())
    }
}
