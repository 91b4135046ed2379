package o

import com.samskivert.mustache.Mustache
import java.io.Writer

/**
 * The app's mustache engine, handing on to jmustache. Values are written as they are (no HTML
 * escaping: the templates make URLs, JSON and texts), a missing value renders as "", and as in
 * other mustache engines an empty string or a zero opens no section.
 */
object TemplateEngine {

    /** A lambda tag: gets its section, the current context and the writer. */
    interface Lambda : Mustache.Lambda {
        fun execute(fragment: Template.Fragment, context: Any?, out: Writer)

        override fun execute(frag: com.samskivert.mustache.Template.Fragment, out: Writer) {
            execute(Template.Fragment(frag), frag.context(), out)
        }
    }

    /** A lambda that filters the rendered text of its section. */
    interface InlineFilter : Lambda

    private val compiler: Mustache.Compiler = Mustache.compiler().escapeHTML(false).defaultValue("")
        .emptyStringIsFalse(true).zeroIsFalse(true)

    @JvmStatic
    fun compile(template: String): Template = Template(compiler.compile(template))

    /** Renders the template text against the context. */
    @JvmStatic
    fun read(template: String, context: Any?): String = compile(template).execute(context)
}
