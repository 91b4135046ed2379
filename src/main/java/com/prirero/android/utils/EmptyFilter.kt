package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

/**
 * This inline mustache filter allows evaluation of the expression based on whether the rendered value is empty.
 * If the value is "", "[]", "{}" or "null", the first qualifier will be rendered, the second one
 * will be rendered otherwise. There is no support for else if.
 *
 * The template should be in the form: < value > -> < empty >[ '|'< not_empty >]
 *
 *
 * The entire inline section is replaced with the matched result. If there is no second qualifier, empty string
 * is produced for a value that is not empty.
 *
 */
class EmptyFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            // Input without "->" throws on sections[1] and is caught, so nothing is written.
            val sections = buffer.toString().split("->").dropLastWhile { it.isEmpty() }.toTypedArray()
            val path = sections[0]
            val qualifiers = sections[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val emptyString = TemplateRenderer.render(qualifiers[0], this)
            val resultString = if (qualifiers.size > 1) TemplateRenderer.render(qualifiers[1], this) else ""

            // Only these exact strings count as empty. Spaces are not trimmed, so "[] ->a|b"
            // renders b because the value is "[] ".
            if ("" == path || "[]" == path || "{}" == path || "null" == path) {
                out.write(emptyString)
            } else {
                out.write(resultString)
            }
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, " :: #prirero.empty failed: unable to execute template from: " + fragment)
        }

    }
}
