/*
 * Picture-in-picture navigation event whose property is built from the duration, the state and the
 * optional extra parameters passed to the constructor.
 */
package com.prirero.android.utils.analytics.events

import o.PictureInPictureProperty

class PictureInPictureEvent(
        duration: Long,
        state: State,
        analyticsParams: Map<String, Any?>?
) : Event("nav_pip_evt") {

    init {
        initProperty(duration, state, analyticsParams)
    }

    private fun initProperty(
            duration: Long,
            state: State,
            analyticParams: Map<String, Any?>?
    ) {
        val props = PictureInPictureProperty(duration, state, analyticParams)
        setProperty(props)
    }

    /**
     * Each state carries its lowercase string value for the event data.
     */
    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }

}
