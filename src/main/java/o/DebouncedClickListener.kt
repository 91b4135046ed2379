/*
 * Click listener that drops clicks arriving less than intervalMillis after the last accepted one.
 */
package o

import android.os.SystemClock
import android.view.View

class DebouncedClickListener internal constructor(
    private val intervalMillis: Long,
    private val action: () -> Unit,
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            // too soon, ignore
            return
        }
        action()

        // Stamped after action returns, so a slow action extends the blocked window.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
