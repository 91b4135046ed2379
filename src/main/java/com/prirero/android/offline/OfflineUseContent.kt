package com.prirero.android.offline

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import o.FadeScaleOpacity
import common.StringResolver

/**
 * Builds content for the fade-scale scope showing only the offline-use label.
 */
fun OfflineUseContent(
    strings: StringResolver,
    color: Color
): @Composable FadeScaleOpacity.Scope.() -> Unit = {
    Text(strings.resolve("offline.notification.use_offline"), color = color)
}
