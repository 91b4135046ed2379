package o

import android.view.View

/** A video call participant's row: its name image (the initials shown when the photo cannot be had) is hidden. */
fun showPlaceholder(nameImage: View) {
    nameImage.visibility = View.GONE
}

/** A video call participant's row: the photo failed, its name image is shown in its place. */
fun showFallback(nameImage: View) {
    nameImage.visibility = View.VISIBLE
}
