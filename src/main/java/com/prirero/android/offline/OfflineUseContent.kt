package com.prirero.android.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import o.TranslationProvider as StringResolver

/**
 * Builds the button content showing only the offline-use label.
 */
fun OfflineUseContent(
    strings: StringResolver,
    color: Color
): @Composable RowScope.() -> Unit = {
    Text(strings.translate("offline.notification.use_offline"), color = color)
}
