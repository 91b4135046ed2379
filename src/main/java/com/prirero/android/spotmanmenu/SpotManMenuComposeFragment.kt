package com.prirero.android.spotmanmenu

import android.graphics.Color as AndroidColor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import o.MenuViewModel
import o.StatusRow

/**
 * The side menu ("More", destination fragment_spotman_menu): the rows o.MenuViewModel builds from the enum nav doc
 * the menu is opened with (argument nav_doc): the profile row, headers, the menu items and the sync row, listed by
 * SpotManListBuilder on the theme's content_view background, with a spinner while they load. A tap on an item or the profile row sends the
 * row's targets; the profile row's arrow opens the events list; a tap on the sync row asks for a sync, shown as
 * "sync.syncing" until it ends (the list takes no scrolling meanwhile); pulling the list down refreshes; the model's
 * status messages show as snackbars, a message coming while another shows is dropped (showSnackbarOnPress).
 */
class SpotManMenuComposeFragment : CoreFragment() {

    // What activityViewModels() inlines: the activity's store and default factory, through this package's lambdas.
    @Suppress("UNCHECKED_CAST")
    internal val viewModel: MenuViewModel by ViewModelLazy(
        MenuViewModel::class,
        ActivityViewModelsDefaultLambda1(this) as () -> ViewModelStore,
        ActivityViewModelsDefaultLambda2(this) as () -> ViewModelProvider.Factory
    )

    internal val navDoc: EnumNavDoc
        get() = requireArguments().getSerializable("nav_doc") as EnumNavDoc

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Menu() }
        }

    @Composable
    private fun Menu() {
        LaunchedEffect(Unit) { syncNavDoc() }
        val state by viewModel.state.collectAsState()
        val theme = ThemeHelper.getInstance().getTheme().getNav(navDoc)
        val background = Themer.backgroundColorOf("content_view", theme, ContrastModeColor.Background4) ?: AndroidColor.WHITE
        val scaffold = rememberScaffoldState()
        val scope = rememberCoroutineScope()
        LaunchedEffect(state.items.size) {
            (state.items.lastOrNull() as? StatusRow)?.let { scope.launch { showSnackbarOnPress(scaffold, this@SpotManMenuComposeFragment, it) } }
        }
        // While a forced sync runs, the list takes no scrolling from the user.
        val listState = rememberLazyListState()
        LaunchedEffect(state.isForced) {
            if (state.isForced) preventUserInputForever(listState) else preventUserInputOnce(listState)
        }
        Box(Modifier.fillMaxSize().background(Color(background))) {
            SwipeRefresh(rememberSwipeRefreshState(state.isFresh), onRefresh = { viewModel.refresh() }) {
                LazyColumn(
                    Modifier.fillMaxSize(),
                    listState,
                    content = SpotManListBuilder(state.rows.orEmpty(), state.isOnline, state.showProfile, 0, this@SpotManMenuComposeFragment)
                )
            }
            if (state.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            if (state.isForced) {
                Column(
                    Modifier.align(Alignment.Center).background(Color.White, RoundedCornerShape(8.dp)).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Text(trHelper.translate("sync.syncing"), Modifier.padding(top = 16.dp))
                }
            }
            SnackbarHost(scaffold.snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }
}
