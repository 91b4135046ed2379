package common

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.OfflineHomeState
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.MenuRowParser

/**
 * The offline home's state: the current event's offline banner and the rows that work offline (its tab bar items,
 * then the menu items available offline), as the first commit's o.MenuRowParser reads them from the event.
 */
class OfflineHomeViewModel(handle: SavedStateHandle) : ViewModel() {

    val state: MutableState<OfflineHomeState> = mutableStateOf(OfflineHomeState(false, "", emptyList()))

    init {
        load()
    }

    private fun load() {
        val event = CurrentEventProvider.getInstance().currentEvent ?: return
        val events = DatadogUserInfoProvider.userInfoDeserializer()
        val tabs = MenuRowParser.parseBottomBarItems(events).orEmpty().filterIsInstance<TabBarItemRow>()
        val items = MenuRowParser.parseMenuItems(events).orEmpty().filterIsInstance<ItemRow>().filter { it.availableOffline }
        state.value = state.value.copy(bannerUrl = event.offlineBannerUrl, navigationElements = tabs + items)
    }

    /** Reloads the rows; the refreshing flag clears two seconds after the refresh started. */
    fun refresh() {
        state.value = state.value.copy(refreshing = true)
        viewModelScope.launch {
            load()
            delay(2000)
            state.value = state.value.copy(refreshing = false)
        }
    }

    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            OfflineHomeViewModel(handle) as T
    }
}
