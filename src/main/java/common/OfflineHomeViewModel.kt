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
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.CurrentEventProvider

/**
 * The offline home's state: the current event's offline banner and the rows that work offline (its tab bar items,
 * then the menu items available offline). o.MenuViewModel (out of the build) is the same model under other names.
 */
class OfflineHomeViewModel(handle: SavedStateHandle) : ViewModel() {

    val state: MutableState<OfflineHomeState> = mutableStateOf(OfflineHomeState(false, "", emptyList()))

    init {
        load()
    }

    private fun load() {
        val event = CurrentEventProvider.getInstance().currentEvent ?: return
        val tabs = rowsOf(event.bottomBarItems).filterIsInstance<TabBarItemRow>()
        val items = rowsOf(event.menuItems).filterIsInstance<ItemRow>().filter { it.availableOffline }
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

    private fun rowsOf(items: Map<String, Any>): List<Row> =
        (items["items"] as? List<*>).orEmpty().mapNotNull { item ->
            val type = (item as? Map<*, *>)?.get("type")
            when (type) {
                "tab_bar_item" -> ObjectMapperFactory.getMapper().convertValue(item, object : TypeReference<TabBarItemRow>() {})
                "item" -> ObjectMapperFactory.getMapper().convertValue(item, object : TypeReference<ItemRow>() {})
                else -> null
            }
        }

    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            OfflineHomeViewModel(handle) as T
    }
}
