package core

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bottom bar's items: a row doc of the event's tabs becomes an item with its row's title and icon; the bar
 * gets the home item first and the "more" item last, and keeps at most five, the last one staying in place.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavItemFactoryTest {

    @Test
    fun aRowDocBecomesAnItemAndTheBarKeepsHomeAndMoreWithinFive() = runBlocking {
        val row = mapOf(
            "_id" to "nav_agenda",
            "data_source" to mapOf("source_type" to "Enum", "source" to mapOf("name" to "Agenda")),
            "render" to mapOf("row_type" to "txtrow_nav", "params" to mapOf("mapping" to mapOf("title" to "{{name}}", "img" to "icon.agenda")))
        )
        val item = BottomNavItemFactory.parseRow(row)!!
        assertEquals(listOf("nav_agenda", "Agenda", "icon.agenda"), listOf(item.id, item.title, item.imgUrl))

        val items = BottomNavItemFactory.readNavItems(List(5) { BottomNavItem("tab$it", "Tab $it") })
        assertEquals(listOf("home_row", "tab0", "tab1", "tab2", "spotman_row"), items.map { it.id })
    }

    @Test
    fun theBackToHomeRowIsTheBarsHomeItemSoNoSecondOneIsAdded() = runBlocking {
        val row = mapOf(
            "_id" to "back_to_home_row",
            "data_source" to mapOf("source_type" to "Enum", "source" to mapOf("name" to "Start")),
            "render" to mapOf("row_type" to "txtrow_nav", "params" to mapOf("mapping" to mapOf("title" to "{{name}}", "img" to "icon.home")))
        )
        val home = BottomNavItemFactory.parseRow(row)!!
        assertEquals("home_row", home.id)

        val items = BottomNavItemFactory.readNavItems(listOf(BottomNavItem("tab0", "Tab 0"), home))
        assertEquals(listOf("tab0", "home_row", "spotman_row"), items.map { it.id })
        assertEquals("Start", items[1].title)
    }

    @Test
    fun anItemIsSerializable() {
        // An item goes into a bundle as Serializable; its receiver, drawable and loader stay out of it.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(BottomNavItem("tab0", "Tab 0"))
    }
}
