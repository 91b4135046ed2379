package common

import android.database.DataSetObservable
import o.ThreadPoolExecutorExtKt

/**
 * The feed's playback: the media and source playing now; [notifyChanged] tells its registered observers. Autoplay
 * is off while the home feed's switch (o.ThreadPoolExecutorExtKt) is.
 */
class PlaybackState : DataSetObservable() {
    val isAutoPlayDisabled: Boolean get() = ThreadPoolExecutorExtKt.autoplayDisabled

    var currentMedia: String? = null
    var currentSource: String? = null
}
