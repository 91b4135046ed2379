package com.prirero.android.functions

import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The functions as the app builds them from a server map or a link: the method names the function, the
 * parameters reach it, an unknown method does nothing, a link of another scheme is handed to the system.
 * (Prepared by func2: goes into src/test/java/com/prirero/android/functions/ once the knot compiles.)
 */
@RunWith(RobolectricTestRunner::class)
class FunctionFactoryTest {

    @Test
    fun aMapBuildsTheNamedFunctionWithItsParameters() {
        val fn = FunctionFactory.fromMap(mapOf("method" to "OpenNav", "params" to mutableMapOf<String, Any>("id" to "n1"))).build()
        assertTrue(fn is OpenNavFunction)
        assertEquals("n1", fn.parameters["id"])
        // a link carries them URL-encoded as JSON after the "?"
        val linked = FunctionFactory.fromTarget("prirero://opennav?%7B%22id%22%3A%22n2%22%7D").build()
        assertEquals("n2", linked.parameters["id"])
    }

    @Test
    fun unknownMethodsAndForeignLinksAreNotRunAsAppFunctions() {
        assertTrue(FunctionFactory.fromMap(mapOf("method" to "nosuch")).build() is EmptyFunction)
        assertTrue(FunctionFactory.fromTarget("https://example.org/x").build() is SystemFunction)
        assertTrue(FunctionFactory.fromTarget("prirero://logout").build() is LogoutFunction)
    }
}
