/*
 * Shows the watermark only for test events whose user email does not end with the configured
 * domain suffix.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

internal class WatermarkViewModel(private val event: PrireRoEvent) {
    enum class WatermarkState {
        VISIBLE, GONE
    }

    fun watermarkState(): WatermarkState = if (event.isTestEvent && !event.userEmail.endsWith(emailDomain)) {
        WatermarkState.VISIBLE
    } else {
        WatermarkState.GONE
    }

    private val emailDomain = "@company.example"
}
