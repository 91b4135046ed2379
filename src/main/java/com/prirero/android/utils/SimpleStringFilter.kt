package com.prirero.android.utils

import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer

/**
 * Renders the fragment and passes the text through the shared string formatter.
 */
class SimpleStringFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        val buffer = StringWriter()
        fragment.execute(buffer)
        val str = buffer.toString()
        // Nothing is caught here, so a failure in the fragment or the formatter reaches the
        // caller.
        out.write(RenderValues.STRING_FORMATTER.format(str))
    }
}
