/*
 * Exercises the agenda nav while offline, and its paging source directly. The UI tests drive the
 * real activity and switch connectivity through the shadow ConnectivityManager. They get an agenda
 * either by joining an event through the landing and email login screens against a local server,
 * or by selecting a built event with an offline agenda in CurrentEventProvider. They then read the
 * RecyclerView of the first AgendaDayFragment. Compose banners are read through their semantics
 * tree. The Before and After hooks swap the window recomposer factory and clear the current event;
 * tests that use the server, database or navigation store reset them in finally.
 */
package com.prirero.android.fragments.agenda

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.prirero.android.contentupdates.ContentUUIDs
import java.util.concurrent.TimeUnit
import o.DatadogUserInfoProvider
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.NavigationHelper
import androidx.paging.PagingSource
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.NetworkCapabilities
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.domain.db.PrireRoDB
import common.ApiConfig
import core.NavigationStore
import o.FunctionFactory
import server.StandInServer

/**
 * The agenda offline: an event joined online keeps its agenda (fetched from its node by the sync) and shows it
 * offline; the agenda nav lists a day of the open event's offline agenda, and a tapped session opens its details. A page the agenda cannot give ends its load with the paging source's own error.
 * Offline the offline banner shows; an update of the sessions shows the "agenda updated" banner.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaNavFragmentTest {

    // The offline banner's refresh icon turns in an infinite transition: the compositions run without infinite animations.
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun stopInfiniteAnimations() = WindowRecomposerPolicy.setFactory {
        // Every infinite operation suspends until cancelled, so infinite animations never produce
        // a frame and idling the looper can finish.
        it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }

    @OptIn(InternalComposeUiApi::class)
    @After
    fun clearEvent() {
        // Restores the default lifecycle-aware factory so other tests compose normally.
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * Polls until, with up to 500 rounds of idling plus 10 ms. A timeout falls through to the next
     * assertion.
     */
    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Builds a session row one hour long. When next is given, next_page is added with that start:
     * next = 2 gives next_page {start: 2}, which points at the page stored under key "2". A null
     * next leaves next_page null.
     */
    private fun session(id: String, title: String, start: Long, next: Int?) = mapOf(
        "id" to id, "title" to title, "start" to "09:00", "end" to "10:00", "start_timestamp" to start,
        "end_timestamp" to start + 3600, "next_page" to next?.let { mapOf("start" to it) }
    )

    /**
     * An active event with eid 42 and pid 7, every other field null or false, so only the offline
     * agenda carries content.
     */
    private fun event(offlineAgenda: Map<String, Any>) = PrireRoEvent(
            eid = "42", pid = "7", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
            isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
            activationUUID = null, privateKey = null, manifest = null, nodeUrl = null, parentEvent = null,
            categoryId = null, eventDescription = null, eventSettings = null, eventConfig = null,
            eventActions = null, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
            menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = offlineAgenda,
            lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
            timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
            streamID3Enabled = null, anonymizedPid = null,
        )

    @Test
    fun anEventJoinedOnlineShowsItsStoredAgendaOffline() {
        // Port 0 lets the server pick a free port, and its base URL becomes the API base used
        // while joining.
        val server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("")
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        try {
            val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
            val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Giving the active network internet capability makes the app see itself online while
            // the event is joined.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val landing = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            idle { landing.findViewById<TextView>(R.id.landing_button).text == "Join an event" }
            landing.findViewById<TextView>(R.id.landing_button).performClick()
            idle { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailLoginFragment }
            val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailLoginFragment
            // The code AUTUMN1 is typed into the email field and submitted. The test then expects
            // the sync to reach home.
            page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("AUTUMN1")
            page.button.performClick()
            idle { navHost.navController.currentDestination?.id == R.id.fragment_home }
            // The stored offline agenda must hold exactly one page, keyed "0", fetched during the
            // sync.
            val stored = runBlocking { dao.getActiveEvent() }!!.offlineAgenda["agendaSessions"] as Map<*, *>
            assertEquals(setOf("0"), stored.keys)

            // Clearing the active network info takes the app offline before the agenda opens, so
            // it has to use the stored pages.
            shadowOf(cm).setActiveNetworkInfo(null)
            // The agenda is opened by running the open-agenda action script with source tabbar,
            // not by navigating directly.
            FunctionFactory.fromMap(mapOf("method" to "runscript", "params" to mutableMapOf<String, Any>(
                "path" to "actions/open-agenda", "params" to mapOf("source" to "tabbar")
            ))).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            idle { navHost.navController.currentDestination?.id == R.id.fragment_agenda }
            val agendaNav = navHost.childFragmentManager.primaryNavigationFragment as AgendaNavFragment
            val list = agendaNav.childFragmentManager.fragments.filterIsInstance<AgendaDayFragment>().first().binding.recyclerView
            // Page 0 of the joined event is expected to give two rows, Welcome and Open floor.
            idle { list.childCount == 2 }
            val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
            assertEquals(listOf("Welcome", "Open floor"), titles)
            // The activity is torn down before finally stops the server and empties the database.
            controller.pause().stop().destroy()
        } finally {
            server.stop()
            runBlocking { dao.getAllEvents().forEach { dao.deleteEvent(it) } }
            NavigationStore.instance.setNavigation(null)
        }
    }

    @Test
    fun offlineTheAgendaListsADayAndATappedSessionOpensItsDetails() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        // 2030-03-12 12:00 UTC: page "0" is a day continued by page "2" (which ends with a
        // master row holding a session); page "5" starts the next day.
        val noon = 1899547200L
        // s2's next_page links page 0 to page 2, and all their sessions fall on one day, so that
        // day shows four rows. Page 5 starts 86400 s later, on the next day, giving two pager
        // pages in all.
        val agenda = mapOf("agendaSessions" to mapOf(
            "0" to listOf(session("s1", "Keynote", noon, null), session("s2", "Panel", noon + 3600, 2)),
            "2" to listOf(session("s3", "Lunch talk", noon + 7200, null), mapOf("id" to "m1", "row_type" to "master",
                "title" to "Workshops", "inline_rows" to listOf(mapOf("id" to "w1", "title" to "Room A")))),
            "5" to listOf(session("s4", "Closing", noon + 86400, null)),
        ))
        // The selection callback is empty, so its result is ignored.
        CurrentEventProvider.getInstance().selectEvent(event(agenda)) {}
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "agenda_nav", "title": "Agenda", "data_source": {"params": {}}}""",
            DecoratedNavDoc::class.java
        )

        // Navigates with the parsed doc directly instead of through a function.
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val agendaNav = navHost.childFragmentManager.primaryNavigationFragment as AgendaNavFragment
        assertEquals(2, agendaNav.requireView().findViewById<ViewPager>(R.id.sessions_pager).adapter!!.count)
        assertEquals("Tuesday March 12", agendaNav.getSimpleDayInfo(0))
        val dayPage = agendaNav.childFragmentManager.fragments.filterIsInstance<AgendaDayFragment>().first()
        val list: RecyclerView = dayPage.binding.recyclerView
        // Four children appear only once both linked pages have loaded.
        idle { list.childCount == 4 }

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Keynote", "Panel", "Lunch talk", "Workshops"), titles)
        // A master row opens no details: a tap shows its sessions under it.
        list.getChildAt(3).performClick()
        // The tap expands the master row's inline list to its one row, Room A, and the destination
        // stays on the agenda.
        assertEquals(1, list.getChildAt(3).findViewById<ViewGroup>(R.id.list).childCount)
        assertEquals(R.id.fragment_agenda, navHost.navController.currentDestination?.id)
        // Child 1 is Panel, a regular session; tapping it must navigate to the session details.
        list.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_session_details, navHost.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    @Test
    fun offlineTheBannerShowsAndAnUpdateOfTheSessionsShowsTheUpdatedBannerThatHidesItself() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val doc = ObjectMapperFactory.getObjectMapper()
            .readValue("""{"_id": "nav_agenda", "type": "agenda_nav", "title": "Agenda"}""", DecoratedNavDoc::class.java)
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val view = (navHost.childFragmentManager.primaryNavigationFragment as AgendaNavFragment).requireView()
        // Collects every text in the banner's Compose semantics tree, with merging enabled. The
        // banner's first child holds the composition, and that child's first child is its view
        // root.
        fun texts(banner: ViewGroup) = ((banner.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertEquals(listOf("offline.header.offline"), texts(view.findViewById(R.id.offlineBanner)))

        val updates = DatadogUserInfoProvider.contentUpdateManager()
        // The manager is started before any report and stopped at the end of the test.
        updates.start(false)
        // A MENU_UPDATE change alone must leave the agenda banner hidden; the SESSIONS_UPDATE
        // change below is what shows it.
        updates.report(ContentUUIDs(mapOf("MENU_UPDATE" to "m2")))
        ShadowLooper.idleMainLooper()
        val updatedBanner = view.findViewById<ViewGroup>(R.id.newContentBanner)
        assertEquals(View.GONE, updatedBanner.visibility)
        updates.report(ContentUUIDs(mapOf("SESSIONS_UPDATE" to "s2")))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("agenda_nav.new_content"), texts(updatedBanner))
        // The banner hides itself five seconds later.
        val shown = System.currentTimeMillis()
        // Advances the main looper clock in 16 ms steps, for up to 15 s of wall time, until the
        // banner's texts are gone.
        while (texts(updatedBanner).isNotEmpty() && System.currentTimeMillis() - shown < 15_000) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(10)
        }
        assertEquals(emptyList<String>(), texts(updatedBanner))
        updates.stop()
        controller.pause().stop().destroy()
    }

    @Test
    fun aPageTheAgendaCannotGiveIsALoadErrorOfItsOwn() = runBlocking {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_agenda", "type": "agenda_nav", "data_source": {"js_path": "agendaSessions", "params": {}}}""",
            DecoratedNavDoc::class.java
        )
        // A minimal provider whose first page for every day starts at 0, while the selected
        // event's agenda holds only a page keyed "5".
        val provider = object : AgendaProvider {
            override val agendaNavDoc: NavDoc = doc
            override val searchText: String? = null
            override val filters: Map<String, Any>? = null
            override val emptyStateData: AgendaProvider.EmptyStateData? = null
            override fun getFirstPage(day: Int): Map<String, Any> = mapOf("start" to 0)
            override fun getSimpleDayInfo(day: Int): CharSequence? = null
        }
        CurrentEventProvider.getInstance().selectEvent(event(mapOf("agendaSessions" to mapOf("5" to emptyList<Any>())))) {}
        // A refresh with no key and a load size of 50, placeholders off.
        val params = PagingSource.LoadParams.Refresh<Map<String, Any>>(null, 50, false)

        // Offline: no stored page starts at 0. Online: the event has no node to ask.
        for (offline in listOf(true, false)) {
            val result = SessionsPagingSource(provider, mapOf("start" to 0), offline).load(params)
            // Both modes must return a LoadResult.Error carrying this message instead of throwing.
            // Any other result fails the cast.
            assertEquals("Impossible to load requested agenda page.", (result as PagingSource.LoadResult.Error).throwable.message)
        }
    }
}
