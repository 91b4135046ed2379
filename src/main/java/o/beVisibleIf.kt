package o

import android.view.View

/** Shows the view when visible holds, else takes it out of the layout (GONE). */
fun View.beVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
