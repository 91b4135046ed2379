package app

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "steps" job: the step count is read from Google Fit for the signed-in account; with no
 * account the read fails with the counter's own message instead of returning a count.
 */
@RunWith(RobolectricTestRunner::class)
class AppStepsTest {

    @Test
    fun countStepsWithoutSignedInAccountFails() {
        try {
            runBlocking { GoogleFitStepCounter.countSteps(0L, 3600L) }
            fail("a count came back without a signed-in account")
        } catch (e: Exception) {
            assertEquals("GoogleSignInAccount is Null", e.message)
        }
    }
}
