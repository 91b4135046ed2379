package com.prirero.android.ui.player

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.VideoPlayerView

/** The video player destination: it plays the video its arguments name and lets it go when it stops. */
@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {

    @Test
    fun playsTheVideoOfItsArgumentsUntilStopped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PlayerFragment().apply {
            arguments = PlayerFragment.createArguments("https://cdn.example/video.mp4", null, true)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val playerView = (fragment.requireView() as android.view.ViewGroup).getChildAt(0) as VideoPlayerView
        val player = playerView.player!!
        assertEquals("https://cdn.example/video.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(com.google.android.exoplayer2.Player.REPEAT_MODE_ONE, player.repeatMode)
        assertTrue(player.playWhenReady)

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull(playerView.player)
    }
}
