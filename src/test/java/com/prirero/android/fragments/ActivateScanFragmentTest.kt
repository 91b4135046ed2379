/*
 * Subclasses ActivateScanFragment with a Recorder whose two scan callbacks log each result as a
 * string, feeds texts to runScanEvents, and compares the log in call order. The fragment is never
 * added to an activity, so only the reading of the text runs.
 */
package com.prirero.android.fragments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The activation scan's reading of a scanned text: invitation, `<scheme>://act?CODE`, a link's code, a plain code. */
@RunWith(RobolectricTestRunner::class)
class ActivateScanFragmentTest {

    /**
     * Each callback appends "code X" or "invite token email", keeping the order of the calls.
     */
    private class Recorder : ActivateScanFragment() {
        val read = mutableListOf<String>()
        override fun onActivationCodeScanned(code: String) { read.add("code $code") }
        override fun onInvitationEmailScanned(invitationToken: String, email: String) { read.add("invite $invitationToken $email") }
    }

    @Test
    fun aScannedTextIsReadAsAnInvitationOrAnActivationCode() {
        val screen = Recorder()
        screen.runScanEvents("prirero://invite?email=ada@example.org&invitationToken=T1")
        screen.runScanEvents("prirero://act?EV-42")
        // The code is taken from the link's `code` parameter, even when it follows other
        // parameters.
        screen.runScanEvents("https://example.org/activate?lang=en&code=EV-43")
        screen.runScanEvents("EV-44")
        // An invitation missing its token goes on as a code, whole.
        screen.runScanEvents("prirero://invite?email=ada@example.org")
        // One entry per scan, in order, shows that each text led to exactly one callback.
        assertEquals(listOf("invite T1 ada@example.org", "code EV-42", "code EV-43", "code EV-44",
            "code prirero://invite?email=ada@example.org"), screen.read)
    }

    @Test
    fun aLinksCodeIsReadBesideAParameterWithoutValue() {
        val screen = Recorder()
        // "preview" has no `=` and no value, yet the `code` parameter after it is still read.
        screen.runScanEvents("https://example.org/activate?preview&code=EV-45")
        assertEquals(listOf("code EV-45"), screen.read)
    }
}
