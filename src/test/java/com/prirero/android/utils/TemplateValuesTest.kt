package com.prirero.android.utils

import com.prirero.android.domain.data.model.PrireRoEvent
import o.CurrentEventProvider
import o.TemplateRenderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Templates of data sources and rows: the event's values and the prirero.* lambdas that RenderValues offers. */
@RunWith(RobolectricTestRunner::class)
class TemplateValuesTest {

    private fun event() = PrireRoEvent(
        "ev1", "p1", null, null, "key", null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, true, false, null, null,
    )

    @After
    fun clear() = CurrentEventProvider.getInstance().clear()

    @Test
    fun rendersEventValuesAndLambdas() {
        CurrentEventProvider.getInstance().selectEvent(event()) {}
        val values = RenderValues(mapOf("name" to "Ann Lee"))

        assertEquals("ev1 at https://node.example", TemplateRenderer.render("{{appeid}} at {{nodeurl}}", values))
        assertEquals("https://node.example/dbnode-ev-ev1", TemplateRenderer.render("{{remote_main_db_url}}", values))
        assertEquals("Ann+Lee", TemplateRenderer.render("{{#prirero.urlescape}}{{name}}{{/prirero.urlescape}}", values))
        assertEquals("same", TemplateRenderer.render("{{#prirero.equals_to}}A|a->same|different{{/prirero.equals_to}}", values))
        assertEquals("different", TemplateRenderer.render("{{#prirero.equals_to}}a|b->same|different{{/prirero.equals_to}}", values))
        // The first number is compared with each of the others: 5 > 9 fails, 5 > 3 holds.
        assertEquals("yes", TemplateRenderer.render("{{#prirero.greater_than}}5|9|3->yes|no{{/prirero.greater_than}}", values))
        assertEquals("no", TemplateRenderer.render("{{#prirero.greater_than}}2|3->yes|no{{/prirero.greater_than}}", values))
        assertEquals("Ann Le", TemplateRenderer.render("{{#prirero.removelastcharacter}}{{name}}{{/prirero.removelastcharacter}}", values))
        // tojson writes the value at a dotted path as JSON; a path through a missing key finds nothing.
        assertEquals("\"Ann Lee\"", TemplateRenderer.render("{{#prirero.tojson}}name{{/prirero.tojson}}", values))
        assertEquals("", TemplateRenderer.render("{{#prirero.tojson}}speaker.name{{/prirero.tojson}}", values))
        // A key without a translation reads as itself.
        assertEquals("feed.post", TemplateRenderer.render("{{#prirero.trstatic}}feed.post{{/prirero.trstatic}}", values))
    }

    @Test
    fun withoutAnEventOnlyTheGivenValuesRender() {
        val values = RenderValues(mapOf("name" to "Ann"))
        assertEquals("Ann|", TemplateRenderer.render("{{name}}|{{nodeurl}}", values))
    }
}
