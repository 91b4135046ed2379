package o

import java.io.StringWriter
import java.io.Writer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The mustache rendering that the app's texts, URLs and function parameters go through. */
class OszTemplateTest {

    /** Upper-cases the rendered section and notes the context it was called in. */
    private class Upper : TemplateEngine.Lambda {
        var seenContext: Any? = null
        var raw: String? = null

        override fun execute(fragment: Template.Fragment, context: Any?, out: Writer) {
            seenContext = context
            raw = fragment.rawText()
            val buffer = StringWriter()
            fragment.execute(buffer)
            out.write(buffer.toString().uppercase())
        }
    }

    @Test
    fun valuesAndDottedKeysAreWrittenUnescapedAndMissingOnesAreEmpty() {
        val values = mapOf("nodeurl" to "https://a.example/x?b=1&c=2", "event" to mapOf("eid" to "e7"))
        assertEquals(
            "https://a.example/x?b=1&c=2/dbnode-ev-e7/",
            TemplateRenderer.render("{{nodeurl}}/dbnode-ev-{{event.eid}}/{{nothere}}", values)
        )
        assertEquals("", TemplateRenderer.render(null, values))
        assertEquals("-", TemplateRenderer.render("{{#e}}e{{/e}}{{#z}}z{{/z}}-", mapOf("e" to "", "z" to 0)))
    }

    @Test
    fun lambdaGetsItsSectionAndTheContext() {
        val upper = Upper()
        val values = mapOf("upper" to upper, "name" to "ana")
        assertEquals("hi ANA!", TemplateEngine.read("hi {{#upper}}{{name}}{{/upper}}!", values))
        assertEquals(values, upper.seenContext)
        assertEquals("{{name}}", upper.raw)
    }

    @Test
    fun mapsAreRenderedDeeply() {
        val values = mapOf("id" to "42")
        val params: Map<String, Any> = mapOf("q" to "{{id}}", "n" to 3, "sub" to mapOf("k" to "x{{id}}"), "l" to listOf("{{id}}"))
        assertEquals(
            mapOf("q" to "42", "n" to 3, "sub" to mapOf("k" to "x42"), "l" to listOf("42")),
            TemplateRenderer.renderParams(params, values)
        )
    }
}
