package app

import android.os.Looper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import common.PaginatedListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The paginated list's remote filters: the values picked on the filters screen and saved reach the list of the same
 * source as its filter state; clearing them leaves the list unfiltered.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteFiltersSelectionTest {

    private class ListDoc : DecoratedNavDoc() {
        init {
            remoteDs = mapOf<String, Any>("path" to "/people")
        }
    }

    @Test
    fun savedSelectionFiltersTheList() {
        val doc = ListDoc()
        val repository = FiltersRepository(o.DatadogUserInfoProvider.userInfoDeserializer())
        val list = PaginatedListViewModel(doc, filtersRepository = repository)
        val filters = RemoteFiltersViewModel(doc, repository)

        filters.selections["tag"] = listOf("speaker")
        filters.saveFilters()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("tag" to listOf("speaker")), list.filterState.value.selectedFilters)

        filters.clearFilters()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyMap<String, List<String>?>(), list.filterState.value.selectedFilters)
    }
}
