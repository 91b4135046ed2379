package o

import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import common.TimingProperty

/** Payload of nav_pip_evt: how long the picture-in-picture lasted, its state and the document's analytic params. */
class PictureInPictureProperty(
    val duration: Long,
    val state: PictureInPictureEvent.State,
    val analyticParams: Map<String, Any?>?,
) : TimingProperty()
