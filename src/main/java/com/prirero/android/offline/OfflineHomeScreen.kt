package com.prirero.android.offline

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.OfflineHomeState
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import common.BuildInfo

/**
 * The offline home: a navigation bar in its colours over the state's rows, listed in a column on the screen's
 * background; tapping a row sends its targets (OfflineHomeListContent).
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
        Box(Modifier.fillMaxWidth().height(56.dp).background(navigationBarBackground))
        LazyColumn(Modifier.fillMaxSize()) {
            items(state.navigationElements, key = { it.id }) { row ->
                val title = when (row) {
                    is ItemRow -> row.title
                    is TabBarItemRow -> row.title
                    else -> null
                }
                Text(
                    text = title.orEmpty(),
                    color = foreground,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = OfflineHomeListContent(row, view)).padding(16.dp)
                )
            }
        }
    }
}
