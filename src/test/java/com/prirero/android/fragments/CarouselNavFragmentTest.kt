/*
 * Exercises the carousel screen through its renderer. The test parses a carousel nav doc whose
 * mustache templates read each page's values, navigates to it from the landing, and then supplies
 * the pages directly on the renderer's pager adapter. A local broadcast receiver records the
 * target of every function the app asks to run, so the last-page tap can be checked without
 * following it. The image URL points at a StandInServer started at the top of the test. The
 * receiver and the server are released in finally whatever happens.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.CarouselNavRenderer
import o.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.StandInServer
import java.time.Duration

/**
 * The carousel: a carousel nav opens on its screen, drawn by its renderer; each page renders the doc's
 * templates with its own values, the page selected shows its image (the stand-in's) and captions on screen, and a tap
 * on the last page runs the doc's last-page events.
 */
@RunWith(RobolectricTestRunner::class)
class CarouselNavFragmentTest {

    @Test
    fun pagesRenderTheirTemplatesAndTheLastPageRunsItsTapEvents() {
        // Started before the doc is parsed, so its base URL can go into the second page's img
        // value.
        val server = StandInServer.start(0)
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_tour", "type": "carousel_nav", "title": "Tour",
                "mustache_templates": {"title": "{{name}}", "caption_top": "{{where}}", "caption_golden": "{{when}}",
                    "caption_bottom": "{{note}}", "img": "{{img}}"},
                "on": [{"event": "LastPageTap", "target": "prirero://opennav?id=home"}],
                "theme": {"header_view": {"title": {"alignment": "left"}}, "content_view": {"title": {}},
                    "footer_view": {"title": {}}}}""",
            NavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as CarouselNavFragment
        val renderer = fragment.navView as CarouselNavRenderer
        // The first page has no when, note or img values; the second has all five, so it is the
        // one with an image and every caption filled.
        renderer.pagerAdapter.pages = listOf(mapOf("name" to "Hall", "where" to "North"), mapOf("name" to "Stage", "where" to "South",
            "when" to "At nine", "note" to "Free seats", "img" to server.baseUrl() + "api/v1/spring-summit"))
        // The adapter is told its data changed, so the pager picks up the two new pages before a
        // page is selected.
        renderer.pagerAdapter.notifyDataSetChanged()
        // Page 1 is the second and last of the two pages, which is what makes the tap below a
        // last-page tap.
        renderer.selectPage(1)
        ShadowLooper.idleMainLooper()

        val targets = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets.add(intent.getStringExtra("target"))
            }
        }
        // Registered after the pages exist and before the tap, so it records only targets
        // broadcast from here on.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        try {
            assertEquals(1, fragment.position)
            assertEquals(1, fragment.requireView().findViewById<ViewPager>(R.id.pager).currentItem)
            renderer.selectPage(1)
            // A page fragment's title argument holds its rendered title template, so Stage picks
            // out the second page among the child fragments.
            val page = fragment.childFragmentManager.fragments.filterIsInstance<CarouselPageFragment>()
                .single { it.requireArguments().getString("title") == "Stage" }
            assertEquals("South", page.requireView().findViewById<TextView>(R.id.caption_top).text.toString())
            assertEquals(View.VISIBLE, page.requireView().findViewById<TextView>(R.id.caption_top).visibility)
            // Tapping the last page's image broadcasts the doc's LastPageTap target, which the
            // receiver collects.
            page.requireView().findViewById<View>(R.id.image).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(listOf("prirero://opennav?id=home"), targets)

            // Once its image has come, the page shows it and each caption within its bounds
            val image = page.requireView().findViewById<ImageView>(R.id.image)
            waited = 0
            // Each round advances the main looper's clock by 100 ms so delayed work can run, for
            // at most 100 rounds.
            while (image.drawable == null && waited++ < 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
            }
            // One more 100 ms step lets the page lay out again around the image that has just
            // arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val pageRoot = page.requireView() as ViewGroup
            val bounds = listOf(R.id.image, R.id.title, R.id.caption_top, R.id.caption_golden, R.id.caption_bottom).map { id ->
                pageRoot.findViewById<View>(id).let { Rect(0, 0, it.width, it.height).also { r -> pageRoot.offsetDescendantRectToMyCoords(it, r) } }
            }
            // Each view must have a non-empty area lying wholly inside the page root; a failure
            // message lists all the rectangles.
            assertTrue(bounds.toString(), bounds.all { !it.isEmpty && Rect(0, 0, pageRoot.width, pageRoot.height).contains(it) })
        } finally {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
            server.stop()
        }
    }
}
