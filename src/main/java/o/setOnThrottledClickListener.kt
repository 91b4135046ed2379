package o

import android.os.SystemClock
import android.view.View

/** A click listener that lets through one click and drops the clicks that follow within intervalMillis. */
fun View.setOnThrottledClickListener(intervalMillis: Long = 500L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMillis) {
            lastClick = now
            onClick(view)
        }
    }
}
