package com.prirero.android.helpers

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The share job (the "shareExternal" app function): the shared texts go to the system's share chooser as one
 * text; an unknown kind of item adds nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RestShareTest {

    @Test
    fun sharedTextsOpenTheChooserWithTheText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()

        ShareHelper().shareExternal(fragment, mapOf(
            "title" to "Share session",
            "data" to listOf(
                mapOf("type" to "text", "content" to "Keynote at 10"),
                mapOf("type" to "video", "content" to "ignored"),
            ),
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share session", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("Keynote at 10\n", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("*/*", share.type)
    }
}
