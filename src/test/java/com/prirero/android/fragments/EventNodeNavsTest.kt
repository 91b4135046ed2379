package com.prirero.android.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.agenda.AgendaDayFragment
import com.prirero.android.postAsBen
import com.prirero.android.standInWithEvent
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * An event joined through the backend stand-in: the navs its node gives open on their screens with the items of the
 * stand-in's data (the agenda's days and sessions, the speakers' list, the home feed's blocks, a row's badge), a feed's
 * bar shows its title and back arrow above its write-a-post band, and the device status reaches its node.
 */
@RunWith(RobolectricTestRunner::class)
class EventNodeNavsTest {
    private val server = standInWithEvent()
    private val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
    private val activity = controller.get()
    private val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @After
    fun stop() = server.stop()

    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private fun open(nav: String): Fragment {
        idle { navHost.navController.currentBackStack.value.any { it.destination.id == R.id.fragment_home } }
        FunctionFactory.fromTarget("prirero://opennav?{\"nav_id\": \"$nav\"}").build()
            .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    /** The home feed's source presented over the home as the News feed, with [fields] added to its nav doc. */
    private fun presentNews(fields: String = "") {
        idle { navHost.navController.currentBackStack.value.any { it.destination.id == R.id.fragment_home } }
        FunctionFactory.fromTarget("prirero://presentnav?{\"_id\": \"nav_posts\", \"type\": \"blocks_list_nav\", \"title\": \"News\", $fields" +
            "\"data_source\": {\"source_type\": \"JavaScript\", \"js_path\": \"feed/home\", \"params\": {\"page\": \"1\"}}}").build()
            .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        idle { navHost.childFragmentManager.primaryNavigationFragment is BlocksListNavFragment }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theAgendaShowsTheDaysOfItsSourceAndPullToRefreshReadsThemAgain() {
        // Online the agenda nav's days are its source's pages, a day's last page naming no next one; a day lists its
        // sessions page by page.
        val agenda = open("nav_agenda") as AgendaNavFragment
        val days = agenda.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        fun firstDay(): List<String> {
            val list = (days.adapter!!.instantiateItem(days, 0) as AgendaDayFragment).binding.recyclerView
            // While a next page is read, the loading footer stands below the rows.
            idle { list.childCount == 2 && (0 until 2).all { list.getChildAt(it).findViewById<TextView>(R.id.title) != null } }
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        }
        idle { (days.adapter?.count ?: 0) == 2 }
        assertEquals(listOf("Monday April 27", "Tuesday April 28"), (0 until 2).map { days.adapter!!.getPageTitle(it) })
        assertEquals(listOf("Opening keynote", "Building with small teams"), firstDay())

        // Pulled, the screen reads the days again (a read of them ends at the page after the last, start 4), and the
        // first day its sessions.
        fun daysRead() = server.requests("spring-summit/script/agenda/sessions")
            .count { it.path("params").path("page").path("start").asInt() == 4 }
        assertEquals(1, daysRead())
        val refresh = agenda.requireView() as SwipeRefreshLayout
        refresh.isRefreshing = true
        agenda.onReloadTriggered()
        idle { !refresh.isRefreshing }
        assertEquals(2, daysRead())
        assertEquals(2, days.adapter!!.count)
        assertEquals(listOf("Opening keynote", "Building with small teams"), firstDay())

        val pager = open("nav_sessions").requireView().findViewById<ViewPager>(R.id.sessions_pager)
        idle { (pager.adapter?.count ?: 0) == 2 }
        assertEquals(listOf("Monday", "Tuesday"), (0 until 2).map { pager.adapter!!.getPageTitle(it) })
        val list = (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView().findViewById<ExpandableListView>(R.id.list)
        assertEquals(listOf("Opening keynote", "Building with small teams"), (0 until list.expandableListAdapter.groupCount)
            .map { list.expandableListAdapter.getGroupView(it, false, null, list).findViewById<TextView>(R.id.title).text.toString() })
    }

    @Test
    fun anAgendaRowShowsItsTimesInAColumnAndItsTitleBesideThem() {
        val agenda = open("nav_agenda") as AgendaNavFragment
        val days = agenda.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        idle { (days.adapter?.count ?: 0) == 2 }
        val list = (days.adapter!!.instantiateItem(days, 0) as AgendaDayFragment).binding.recyclerView
        idle { list.childCount == 2 }
        agenda.requireView().measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        agenda.requireView().layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        val (start, end, title) = listOf(R.id.startTime, R.id.endTime, R.id.title).map { row.findViewById<TextView>(it) }

        assertEquals(listOf("09:00", "10:00", "Opening keynote"), listOf(start, end, title).map { it.text.toString() })
        assertTrue(end.top >= start.bottom)
        assertTrue(title.left >= maxOf(start.right, end.right) && title.top < end.bottom)
    }

    @Test
    fun theAgendaTurnedShowsItsDaysAndSessionsAgain() {
        val days = open("nav_agenda").requireView().findViewById<ViewPager>(R.id.sessions_pager)
        idle { (days.adapter?.count ?: 0) == 2 }

        // Turned, the day pages come back with the agenda made anew and show its two days, each its sessions.
        val host = controller.recreate().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val agenda = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        idle { texts(agenda).containsAll(listOf("Opening keynote", "Closing panel")) }
        assertTrue(texts(agenda).toString(), texts(agenda).containsAll(listOf("Opening keynote", "Closing panel")))
        val turned = agenda.findViewById<ViewPager>(R.id.sessions_pager).adapter!!
        assertEquals(listOf("Monday April 27", "Tuesday April 28"), (0 until turned.count).map { turned.getPageTitle(it) })
    }

    @Test
    fun aListShowsTheSpeakersAndARowItsBadge() {
        val list = (open("nav_speakers") as ListNavFragment).navView!!.getViews().recyclerView
        idle { (list.adapter?.itemCount ?: 0) == 3 }
        val names = (0 until 3).map { position ->
            list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position))
                .also { @Suppress("UNCHECKED_CAST") (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.title).text.toString()
        }
        assertEquals(listOf("Mara Quill", "Tomas Reed", "Ines Park"), names)

        val more = open("nav_more").requireView()
        idle { texts(more).contains("4") }
        assertTrue(texts(more).toString(), texts(more).containsAll(listOf("Sessions", "4")))
    }

    /** The home feed's blocks once its second page is read, each drawn by its block's creator. */
    private fun feedBlocks(): List<View> {
        val list = open("nav_feed").requireView().findViewById<RecyclerView>(R.id.rvBlocks)
        idle { list.adapter?.itemCount == 2 }
        // Scrolled to the first page's last block, the feed asks for the next page and adds its blocks.
        list.scrollToPosition(1)
        idle { list.adapter!!.itemCount == 4 }
        return (0 until 4).map { position ->
            list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position))
                .also { @Suppress("UNCHECKED_CAST") (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(it, position) }.itemView
        }
    }

    @Test
    fun theHomeFeedShowsItsBlocksPageByPage() {
        val blocks = feedBlocks()
        // The list block shows the rows of its own source.
        idle { texts(blocks[1]).contains("Closing panel") }
        assertEquals(listOf("Welcome to Spring Summit"), texts(blocks[0]))
        assertTrue(texts(blocks[1]).toString(), texts(blocks[1]).containsAll(listOf("Opening keynote", "Closing panel")))
        assertEquals(listOf("Doors open at 8:30 in Hall A"), texts(blocks[2]))
        assertEquals(listOf("1", "2"), server.requests("spring-summit/script/feed/home").map { it["page"].asText() })
    }

    @Test
    fun backOnTheFeedShowsItsFirstPageAgain() {
        feedBlocks()
        open("nav_agenda")
        activity.onBackPressedDispatcher.onBackPressed()
        idle { navHost.childFragmentManager.primaryNavigationFragment is BlocksListNavFragment }
        val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.rvBlocks)
        idle { list.adapter?.itemCount == 2 }
        // Made anew, the feed asks for its first page again (then for the next one its last block names).
        assertEquals(listOf("1", "2", "1"), server.requests("spring-summit/script/feed/home").take(3).map { it["page"].asText() })
    }

    @Test
    fun aPostsReplyPageShowsItsFocusedFieldWhoseTextThePostButtonSendsAndTheFeedShows() {
        val post = feedBlocks()[3]
        assertTrue(texts(post).toString(), texts(post).containsAll(listOf("Mara Quill", "The keynote slides are in the handbook.", "Reply")))
        // Reply runs the post's compose-post action, which opens the event's compose page as a reply to the post.
        val reply = ArrayList<View>().also { post.findViewsWithText(it, "Reply", View.FIND_VIEWS_WITH_TEXT) }.single()
        (reply.parent as View).performClick()
        idle { navHost.childFragmentManager.primaryNavigationFragment is BlocksNavFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as BlocksNavFragment
        assertEquals("Comment", page.toolbar!!.title)
        // The page's blocks are those of its source on the node: its field, focused, with its hint.
        idle { page.view?.findViewById<View>(R.id.editText) != null }
        val field = page.requireView().findViewById<EditText>(R.id.editText)
        assertEquals("Write something", page.requireView().findViewById<TextInputLayout>(R.id.editTextInput).hint)
        assertTrue(field.isFocused)
        val send = page.requireView().findViewById<TextView>(R.id.post_button)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.post_container).visibility)
        assertEquals("Post", send.text.toString())

        field.setText("See you at the keynote")
        send.performClick()
        idle { server.requests("spring-summit/script/feed-ui/create-post").isNotEmpty() && send.isEnabled }
        assertEquals("""{"is_reply":true,"post_id":"post-mara","message":"See you at the keynote"}""",
            server.requests("spring-summit/script/feed-ui/create-post").single()["params"].toString())
        // The feed then shows the new post first, drawn with its text.
        activity.onBackPressedDispatcher.onBackPressed()
        val shown = feedBlocks()[0]
        shown.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertTrue(texts(shown).toString(), texts(shown).contains("See you at the keynote") && shown.measuredHeight > 0)
    }

    @Test
    fun aFeedPresentedWithBackShowsItsTitleAndBackArrowInItsBarAndATapOnWriteAPostOpensTheComposePage() {
        // A feed with a "Write a post" action and no header image, presented over the home with a back arrow.
        presentNews("\"nav_bar_actions\": [{\"target\": \"actions/compose-post\", \"params\": {}}], ")
        val feed = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val bar = feed.findViewById<Toolbar>(R.id.blocks_toolbar)
        assertEquals("News", bar.title)
        assertEquals(Color.parseColor("#1565c0"), (bar.background as ColorDrawable).color)
        assertEquals(Color.WHITE, bar.titleView().currentTextColor)

        // A finger's tap at the centre of WRITE A POST reaches the button, not the bar, and opens the compose page.
        ShadowLooper.idleMainLooper()
        val button = feed.findViewById<View>(R.id.postButton)
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
        }
        idle { navHost.childFragmentManager.primaryNavigationFragment is BlocksNavFragment }
        assertEquals("New post", (navHost.childFragmentManager.primaryNavigationFragment as? BlocksNavFragment)?.toolbar?.title)

        // Back on the feed, its bar's back arrow goes back to the home.
        activity.onBackPressedDispatcher.onBackPressed()
        idle { navHost.childFragmentManager.primaryNavigationFragment is BlocksListNavFragment }
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Toolbar>(R.id.blocks_toolbar)
            .let { (0 until it.childCount).map(it::getChildAt).filterIsInstance<ImageButton>().single() }.performClick()
        idle { navHost.navController.currentDestination?.id == R.id.fragment_home }
        assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
    }

    @Test
    fun aPresentedFeedTurnedAfterItsSecondPageShowsItsFirstPageAgain() {
        presentNews()
        val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.rvBlocks)
        idle { list.adapter?.itemCount == 2 }
        list.scrollToPosition(1)
        idle { list.adapter!!.itemCount == 4 }

        // Turned, the feed made anew asks for its first page again and shows its blocks.
        val host = controller.recreate().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment?.view?.let(::texts).orEmpty()
        idle { shown().contains("Closing panel") }
        assertTrue(shown().toString(), shown().containsAll(listOf("Welcome to Spring Summit", "Agenda", "Opening keynote", "Closing panel")))
        assertEquals(listOf("1", "2", "1"), server.requests("spring-summit/script/feed/home").take(3).map { it["page"].asText() })
    }

    @Test
    fun aFeedPulledAfterAnotherParticipantPostsShowsTheNewPostFirstAndEachBlockOnce() {
        presentNews("\"pull_to_refresh_enabled\": true, ")
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
        val feed = fragment.requireView()
        val list = feed.findViewById<RecyclerView>(R.id.rvBlocks)
        idle { list.adapter?.itemCount == 4 }

        // Ben, in his own session, posts to the feed; then a pull reads the feed again.
        server.postAsBen("feed-ui/create-post", """{"message": "Shuttle to the hotel leaves at 17:00"}""")
        val refresh = feed.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refresh.isRefreshing = true
        fragment.refreshPage()
        idle { server.requests("spring-summit/script/feed/home").size > 2 && !refresh.isRefreshing }
        // Each place, scrolled to, shows its own block: the new post first.
        val blocks = (0 until 5).map { position ->
            idle { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts)?.firstOrNull()
        }
        assertEquals(listOf("Ben Ode", "Welcome to Spring Summit", "Agenda", "Doors open at 8:30 in Hall A", "Mara Quill"), blocks)
    }

    private fun Toolbar.titleView() = (0 until childCount).map(::getChildAt).filterIsInstance<TextView>().single()

    @Test
    fun theDeviceStatusReachesTheNode() {
        // The join's status, then the first battery change's.
        activity.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED))
        idle { server.requests("spring-summit/log/app/status").size == 2 }
        assertEquals(listOf("android", "android"), server.requests("spring-summit/log/app/status").map { it["platform"].asText() })
    }
}
