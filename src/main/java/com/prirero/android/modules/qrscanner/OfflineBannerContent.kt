package com.prirero.android.modules.qrscanner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import o.DatadogUserInfoProvider
import o.NetworkState
import o.TranslationProvider

/**
 * The scanner's offline banner: the connection state as the translated header text ("offline.header.online" /
 * "offline.header.offline", the keys the app's offline banner shows), following the network monitor.
 */
internal object OfflineBannerContent {
    @Composable
    fun content() {
        val state by DatadogUserInfoProvider.networkStateMonitor().networkState().collectAsState()
        val key = if (state == NetworkState.Offline) "offline.header.offline" else "offline.header.online"
        Text(
            text = TranslationProvider.getInstance().translate(key),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
