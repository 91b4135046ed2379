package com.prirero.android.functions

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A video preview of a live stream page (`startPictureInPicturePreview`): a link to a video or stream the
 * app plays itself opens the player screen on it; a link to a page opens in a custom tab.
 */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureFunctionTest {

    @Test
    fun aVideoPlaysInThePlayerAndAPageOpensInACustomTab() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The url is interpolated straight into the JSON without escaping, so it must not contain
        // quotes or backslashes.
        fun preview(url: String) = FunctionFactory.fromTarget("prirero://startPictureInPicturePreview?{\"url\": \"$url\"}")
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)

        preview("https://cdn.example/live/stage.m3u8")
        // A single idle must be enough for the player destination to be current.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_player, navHost.navController.currentDestination?.id)
        val player = navHost.childFragmentManager.primaryNavigationFragment as PlayerFragment
        assertEquals("https://cdn.example/live/stage.m3u8", player.requireArguments().getString(PlayerFragment.ARG_URL))

        // The second preview runs on the PlayerFragment, since preview looks up the primary
        // navigation fragment again on each call.
        preview("https://example.org/agenda")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/agenda"), started.data)
    }
}
