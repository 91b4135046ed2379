package o

import android.os.Bundle
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MenuViewModel(
    private val deserializer: UserInfoDeserializer,
    private val serializer: RumEventSerializer,
    private val networkMonitor: NetworkStateMonitor,
    savedStateHandle: SavedStateHolder,
) : ViewModelBase() {

    /**
     * Starts with flag false, an empty url and no rows, until the init block fills it in.
     */
    val uiState = MediaBrowserCompat.ItemReceiver.read(MenuUiState(false, "", emptyList()), null)

    init {
        MediaBrowserCompat.ItemReceiver.scopeOf(this).launch {
            // Does nothing when the deserializer has no state, so uiState keeps its initial value.
            deserializer.takeIf { it.state != null }?.let {
                val event = it.state!!
                // Only ItemRow entries the serializer accepts are kept; a null result becomes an
                // empty list.
                val libraryItems = RumEventMapper.read(deserializer)
                    ?.filterIsInstance<ItemRow>()
                    ?.filter { serializer.accepts(it) }
                    .orEmpty()
                val tabItems = RumEventMapper.write(deserializer)
                    ?.filterIsInstance<TabBarItemRow>()
                    .orEmpty()
                // Replaces the whole list with tab rows first, then library rows.
                uiState.value = uiState.value
                    .copy(url = event.offlineBannerUrl)
                    .copy(list = mutableListOf<Row>().apply {
                        addAll(tabItems)
                        addAll(libraryItems)
                    })
            }
        }
    }

    fun refresh() {
        MediaBrowserCompat.ItemReceiver.scopeOf(this).launch {
            networkMonitor.read()
            // Clear the flag two seconds after the refresh started.
            delay(2000)
            uiState.value = uiState.value.copy(flag = false)
        }
    }

    class Factory(
        owner: SavedStateOwner,
        defaultArgs: Bundle?,
    ) : SavedStateBase(owner, defaultArgs) {
        /**
         * Builds a MenuViewModel whatever key or modelClass is passed.
         */
        override fun <T : ViewModelBase> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHolder,
        ): T = MenuViewModel(
            deserializer = DatadogUserInfoProvider.userInfoDeserializer(),
            serializer = DatadogUserInfoProvider.rumEventSerializer(),
            networkMonitor = DatadogUserInfoProvider.networkStateMonitor(),
            savedStateHandle = handle,
        ) as T
    }
}
