package o

import java.io.Writer

/**
 * A compiled mustache template of the app: jmustache's Template under the name the app's files use.
 */
class Template internal constructor(private val template: com.samskivert.mustache.Template) {

    /** Renders the template against the given context (a map of values and lambdas). */
    fun execute(context: Any?): String = template.execute(context)

    /** The section that a lambda or filter tag encloses. */
    class Fragment internal constructor(private val fragment: com.samskivert.mustache.Template.Fragment) {

        /** Renders the section in the current context. */
        fun execute(out: Writer) = fragment.execute(out)

        fun writeTo(out: Writer) = fragment.execute(out)

        /** The section's text as written, tags included. */
        fun rawText(): String = fragment.decompile()

        override fun toString(): String = fragment.decompile()
    }

    companion object {
        typealias Fragment = o.Template.Fragment
    }
}
