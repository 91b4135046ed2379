package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The live stream shown now (its id, the stream as loaded, its current poll), as the live-stream screen sets it;
 * empty while none is shown. A poll push for this stream is read against it.
 */
class LiveStreamHolder {
    private val state = MutableStateFlow(LiveStreamRepositoryObject())

    fun flow(): MutableStateFlow<LiveStreamRepositoryObject> = state
}
