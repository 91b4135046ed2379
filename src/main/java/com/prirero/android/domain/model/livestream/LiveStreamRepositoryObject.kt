package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.livestream.model.Poll

/**
 * What the live-stream repository holds for the stream shown now: its id, the stream as last loaded
 * (null until loaded) and its current poll (null when none runs).
 */
data class LiveStreamRepositoryObject(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val poll: Poll? = null,
)
