/*
 * Parses intents without starting an activity. Validity depends on the prirero scheme, the type
 * depends on the authority, and the activation code and invitation values come from the query. Nav
 * extras fall back to -1 and an empty bundle, and a lock map missing a value turns the lock off.
 */
package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.prirero.android.IntentNavDirection
import com.prirero.android.lock.data.LockProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Deep links into the launcher (`prirero://act?CODE`, `invite?...`), nav requests sent as intent
 * extras, and the lock settings read from a JSON map.
 */
@RunWith(RobolectricTestRunner::class)
class PrireroDeepLinkTest {

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun activationLinkGivesTheUpperCasedCode() {
        val intent = ActivationIntent(link("prirero://act?abc123"))

        assertTrue(intent.valid)
        assertEquals(PrireRoIntent.PrireRoIntentType.ACTIVATION, intent.type)
        // The whole query is the code, upper-cased: abc123 gives ABC123.
        assertEquals("ABC123", intent.activationCode)
    }

    @Test
    fun invitationLinkReadsTokenAndEmail() {
        val intent = InvitationIntent(link("prirero://invite?invitationToken=t0k&email=a%40b.c"))

        assertEquals(PrireRoIntent.PrireRoIntentType.INVITATION, intent.type)
        assertEquals("t0k", intent.invitationToken)
        assertEquals("a@b.c", intent.email)
    }

    @Test
    fun unknownAuthorityIsValidButUnknownAndOtherSchemesAreIgnored() {
        // The prirero scheme alone makes an intent valid; an authority that matches no known kind
        // gives type UNKNOW.
        val unknown = PrireRoIntent(link("prirero://somewhere"))
        assertTrue(unknown.valid)
        assertEquals(PrireRoIntent.PrireRoIntentType.UNKNOW, unknown.type)

        // With a scheme other than prirero, the intent is invalid and has no type, even with act
        // as the host.
        val foreign = PrireRoIntent(link("https://act?abc"))
        assertFalse(foreign.valid)
        assertNull(foreign.type)

        // An intent without data is invalid too.
        assertFalse(PrireRoIntent(Intent()).valid)
    }

    @Test
    fun navRequestExtrasBecomeDirections() {
        val args = Bundle().apply { putString("nav_doc", "agenda") }
        val sent = Intent().putExtra("NAV_DIRECTIONS_ID", 42).putExtra("NAV_DIRECTIONS_BUNDLE", args)

        val direction = IntentNavDirection(sent)
        assertEquals(42, direction.actionId)
        assertEquals("agenda", direction.arguments.getString("nav_doc"))

        val empty = IntentNavDirection(Intent())
        // Missing extras give actionId -1 and an empty bundle rather than null.
        assertEquals(-1, empty.actionId)
        assertTrue(empty.arguments.isEmpty)
    }

    @Test
    fun lockSettingsTurnOffWhenAValueIsMissing() {
        val full = mapOf<String, Any>(
            "enabled" to true, "lock_type" to "pin", "title" to "T", "subtitle" to "S",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 60, "fingerprint" to false
        )
        assertTrue(LockProperties(full).isLockEnabled)
        // A map missing min_length disables the lock even though enabled is true; a null map does
        // too.
        assertFalse(LockProperties(full - "min_length").isLockEnabled)
        assertFalse(LockProperties(null).isLockEnabled)
    }
}
