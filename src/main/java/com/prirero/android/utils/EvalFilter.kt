package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

/**
 * This inline mustache filter renders a sub-expression as another expression with the values of
 * the current context. The child expressions should be able to resolve solely from the value
 * objects given that reference to outer context is not possible at this point.
 */
class EvalFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            // The fragment output is rendered a second time with the filter value as its only
            // context. A non-map value fails the cast and is logged.
            val template = TemplateRenderer.render(buffer.toString(), RenderValues(value as Map<String, String>?))

            out.write(template)
        } catch (e: Exception) {
            Logger.error(RenderValues.TAG, " :: #prirero.eval failed: unable to execute template from: $fragment", e)
        }

    }
}
