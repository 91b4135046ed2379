/*
 * Calls OpenDocumentAction.handleAppScript directly, without Robolectric or an activity, using an
 * event built here. A non-null answer is read as its single entry in the "events" list. A null
 * answer means the script is not answered by the app.
 */
package com.prirero.android.appscripts

import com.prirero.android.appscripts.custom.navigationaction.OpenDocumentAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.TranslationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The open-document script answered by the app: which navigation a document of each kind opens. */
class OpenDocumentActionTest {

    /**
     * eventActions is the 21st argument; the other fields are the same fixed values as in the
     * other tests.
     */
    private fun event(eventActions: Map<String, Any>? = null) = PrireRoEvent(
        "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, eventActions, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, true, false, null, null,
    )

    private fun open(event: PrireRoEvent, params: Map<String, Any>) =
        OpenDocumentAction().handleAppScript(event, AppScriptInfo("actions/open-document", params), TranslationProvider.getInstance())

    @Suppress("UNCHECKED_CAST")
    private fun firstEvent(result: Map<String, Any>?) = (result!!["events"] as List<Map<String, Any?>>).single()

    @Test
    fun personOpensTheProfilePageWithItsIdEscaped() {
        // The id holds a double quote, to check how it is escaped.
        val event = firstEvent(open(event(), mapOf("fp_type" to "person", "id" to "a\"b")))
        assertEquals("openNav", event["method"])
        val params = event["params"] as Map<*, *>
        assertEquals("nav_fstg", params["_id"])
        // The raw id is kept as it is in the analytics params.
        assertEquals(mapOf("document_id" to "a\"b", "document_type" to "person"), params["analytic_params"])
        // Inside the page script the quote is escaped as \" within the JSON params, which list
        // fp_type before model_id.
        assertEquals("fstgNavigateTo(\"person\", {\"fp_type\":\"person\",\"model_id\":\"a\\\"b\"}, \"onloadjs\")", params["onloadjs"])
    }

    @Test
    fun navFromTheMenuIsPresentedAndUnknownKindsAreLeftToTheNode() {
        // A nav document is named by fp_ext_id; from the spotman source it is presented instead of
        // opened.
        val event = firstEvent(open(event(), mapOf("fp_type" to "nav", "fp_ext_id" to "nav_agenda", "source" to "spotman")))
        assertEquals("presentNav", event["method"])
        assertEquals("nav_agenda", (event["params"] as Map<*, *>)["_id"])
        // A poll is a kind with no local answer, so the result is null.
        assertNull(open(event(), mapOf("fp_type" to "poll", "id" to "x")))
        // A custom action the event sets to be resolved remotely is not answered here.
        assertNull(open(event(mapOf("fp_type:session" to mapOf("local_resolution" to false))), mapOf("fp_type" to "session", "id" to "s1")))
    }
}
