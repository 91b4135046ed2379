package com.prirero.android.offline

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.prirero.sisii16.R

import o.TranslationProvider as StringResolver

// Refresh label followed by an icon that keeps spinning while the flag is set.
fun OfflineRefreshContent(
    strings: StringResolver,
    color: Color,
    shown: MutableState<Boolean>
): @Composable RowScope.() -> Unit = {
    Text(
        strings.translate("offline.notification.refresh"),
        modifier = Modifier.padding(end = 8.dp),
        color = color
    )
    val rotateState = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = if (shown.value) 360f else 0f,
        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing))
    )
    Icon(
        painter = painterResource(R.drawable.ic_offline_refresh),
        contentDescription = null,
        modifier = Modifier.rotate(rotateState.value),
        tint = color
    )
}
