/*
 * Draws a list screen from the current ViewState in listState. It shows a centered progress
 * indicator while loading, the row list whenever items are non-null, and a centered "syncing" card
 * while a sync runs. The fragment supplies the list and indicator composables, the contrast helper
 * and the translation helper. On each composition, a coroutine launched in scope sets
 * spotManListState's refreshing flag to match isSyncing. Reading listState.value inside invoke
 * makes composition track it, so any new ViewState redraws the screen.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.rows.Row
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.`BorderKt$drawGenericBorder$1`
import o.ViewState

internal class SpotManMenuComposeFragmentLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val scope: CoroutineScope,
    private val spotManListState: `BorderKt$drawGenericBorder$1`,
    private val listState: State<ViewState<List<Row>>>
) {
    @Composable
    operator fun invoke() {
        // The loading and items checks are independent, so the indicator and the list can both be
        // emitted in the same composition.
        if (listState.value.isLoading) {
            fragment.CenteredProgressIndicator()
        }
        val items = listState.value.items
        // A null list emits nothing, but an empty list is still passed to SpotManList along with
        // the current sort order and selected id.
        items?.let {
            fragment.SpotManList(
                it,
                spotManListState,
                listState.value.sortOrder,
                listState.value.selectedId
            )
        }
        if (listState.value.isSyncing) {
            // Runs on every composition while a sync is in progress
            val onSyncing: suspend CoroutineScope.() -> Unit = remember(spotManListState) {
                { spotManListState.setRefreshing(true) }
            }
            // The launch is not awaited, so the overlay below is composed before
            // setRefreshing(true) runs.
            scope.launch(block = onSyncing)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .shadow(8.dp, RoundedCornerShape(8.dp))
                        .background(
                            if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                                Color(fragment.contrastModeHelper.getColor(ContrastModeColor.Background2))
                            } else {
                                Color.White
                            },
                            RoundedCornerShape(8.dp)
                        )
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The indicator uses the theme primary color in every appearance. Only the
                    // card background and the text switch with contrast mode.
                    CircularProgressIndicator(color = Color(Themer.getPrimaryColor()))
                    val text = fragment.trHelper.translate("sync.syncing")
                    Text(
                        text = text,
                        modifier = Modifier.padding(top = 16.dp),
                        color = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            Color(fragment.contrastModeHelper.getColor(ContrastModeColor.Foreground1))
                        } else {
                            Color.Black
                        }
                    )
                }
            }
        } else {
            // Runs on every composition while no sync is in progress
            val onNotSyncing: suspend CoroutineScope.() -> Unit = remember(spotManListState) {
                { spotManListState.setRefreshing(false) }
            }
            // This sets refreshing to false on every non-syncing composition, even when it was
            // never set to true.
            scope.launch(block = onNotSyncing)
        }
    }

}
