package com.prirero.android.offline

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.OfflineHomeState
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.sisii16.R
import common.BuildInfo
import common.LocalTranslations

/**
 * The offline home: a navigation bar with the screen's title in its colours over the event's offline banner (only
 * as the image cache holds it), the offline notice with its refresh button (OfflineHomeRefreshAction; the icon turns
 * while the model refreshes), then the state's rows, listed in a column on the screen's background; tapping a tab
 * row selects that tab of the bottom bar (OfflineHomeTabContent), tapping a menu item sends its targets
 * (OfflineHomeListContent). Back finishes the activity (the offline home replaced the navigation).
 */
@Composable
internal fun OfflineHomeScreen(
    fragment: OfflineHomeFragment,
    isDark: Boolean,
    appConfig: BuildInfo,
    background: Color,
    foreground: Color,
    state: OfflineHomeState,
    navigationBarBackground: Color,
    navigationBarForeground: Color,
    view: View,
) {
    Column(Modifier.fillMaxSize().background(background)) {
        BackHandler(onBack = FinishActivityAction(fragment))
        Box(Modifier.fillMaxWidth().height(56.dp).background(navigationBarBackground), contentAlignment = Alignment.Center) {
            Text(LocalTranslations.current.translate("offline.home.screen_title"), color = navigationBarForeground, fontWeight = FontWeight.Bold)
        }
        OfflineBanner(state.bannerUrl)
        OfflineNotice(fragment, isDark, state, navigationBarBackground, navigationBarForeground)
        LazyColumn(Modifier.fillMaxSize().padding(top = 12.dp)) {
            items(state.navigationElements, key = { it.id }) { row ->
                val title = when (row) {
                    is ItemRow -> row.title
                    is TabBarItemRow -> row.title
                    else -> null
                }
                Text(
                    text = title.orEmpty(),
                    color = foreground,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(onClick = if (row is TabBarItemRow) OfflineHomeTabContent(row) else OfflineHomeListContent(row, view))
                        .padding(16.dp)
                )
            }
        }
    }
}

/** The event's offline banner, read from the disk cache only; a failed load leaves no gap. */
@Composable
private fun OfflineBanner(bannerUrl: String) {
    val request = ImageRequest.Builder(LocalContext.current)
        .data(bannerUrl)
        .networkCachePolicy(CachePolicy.DISABLED)
        .diskCacheKey(bannerUrl)
        .diskCachePolicy(CachePolicy.READ_ONLY)
        .scale(Scale.FIT)
        .build()
    val painter = rememberAsyncImagePainter(request)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val maxHeight = remember(painter, screenWidthDp) { derivedStateOf(OfflineHomeMaxHeightProvider(painter, screenWidthDp)) }
    val failed = painter.state is AsyncImagePainter.State.Error
    Image(
        painter,
        null,
        Modifier.fillMaxWidth().heightIn(
            if (failed) 0.dp else 45.dp,
            if (failed) 0.dp else (maxHeight.value?.toInt() ?: 45).dp
        ),
        contentScale = ContentScale.Crop
    )
}

/** The card saying the app is offline, with the button that refreshes the offline home. */
@Composable
private fun OfflineNotice(
    fragment: OfflineHomeFragment,
    isDark: Boolean,
    state: OfflineHomeState,
    buttonBackground: Color,
    buttonForeground: Color,
) {
    val strings = LocalTranslations.current
    Column(
        Modifier.padding(top = 12.dp).background(if (isDark) Color(0xff252627) else Color.White).padding(16.dp)
    ) {
        Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(R.drawable.ic_offline),
                null,
                Modifier.padding(end = 12.dp).size(36.dp),
                if (isDark) Color(0xffe4e6eb) else Color(0xffbebfc1)
            )
            Text(
                strings.translate("offline.notification.title"),
                color = if (isDark) Color(0xffe4e6eb) else Color(0xff191a1a),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            strings.translate("offline.home.message"),
            Modifier.padding(bottom = 12.dp),
            color = if (isDark) Color(0xffb1b3b8) else Color(0xff4b4c4e),
            fontSize = 14.sp
        )
        val refreshing = remember(state.refreshing) { mutableStateOf(state.refreshing) }
        Button(
            OfflineHomeRefreshAction(fragment.viewModel),
            colors = ButtonDefaults.buttonColors(buttonBackground, buttonForeground, disabledContentColor = buttonForeground),
            content = OfflineRefreshContent(strings, buttonForeground, refreshing)
        )
    }
}
