/*
 * Runs the nativeaddressbook function target from the landing screen and checks the contact-insert
 * intent the activity starts. The card's JSON is URL-encoded after the target's query mark. The
 * started intent is read from the activity's shadow, where Robolectric records it.
 */
package com.prirero.android.functions

import android.content.Intent
import android.provider.ContactsContract
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import java.net.URLEncoder
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The business-card exchange's nativeaddressbook function: the card goes to the contacts app as a new contact. */
@RunWith(RobolectricTestRunner::class)
class AddContactTest {

    @Test
    fun aCardGoesToTheContactsApp() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var rounds = 0
        // Waits up to about ten seconds for the landing destination, so the function runs against
        // that screen's fragment.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val card = """{"fname":"Anna","lname":"Meier","company":"Acme","email":"anna@example.org"}"""
        // URLEncoder uses form encoding, so the JSON's quotes, braces and @ are percent-escaped
        // and spaces would become '+'.
        FunctionFactory.fromTarget("prirero://nativeaddressbook?" + URLEncoder.encode(card, "UTF-8")).build()
            .execute(navHost.childFragmentManager.primaryNavigationFragment!!)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, started.action)
        // The name extra is fname and lname joined by one space.
        assertEquals("Anna Meier", started.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("Acme", started.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
        assertEquals("anna@example.org", started.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
    }
}
