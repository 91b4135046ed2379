package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

/**
 * This inline mustache filter allows evaluation of the expression that a number on the left hand side
 * is greater than or equal to a number on the right hand side.
 *
 * The template should be in the form: <left_hand_side>'|'<right_hand_side>[ '|'<right_hand_side>].. "->"< match >[ '|'< non_match >]
 *
 *
 * Each hand side is rendered as a template, the match and default sections are described as follows:
 *
 * - Match ("a|b|c|.. -> d") This section renders if the left hand side is greater than or equal to any right hand side
 *
 * - Default ("a|b|c|.. -> d|e") This section is optional and renders otherwise
 *
 * The entire inline section is replaced with the matched result. If there is no default section, empty string
 * is produced.
 */
class GreaterThanOrEqualFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            // The operands come before "->" and the outcomes after it. A missing arrow throws, is
            // logged below, and nothing is written.
            val sections = buffer.toString().split("->").dropLastWhile { it.isEmpty() }.toTypedArray()
            val group = sections[0].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val matchString = sections[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var resultString = TemplateRenderer.render(matchString[0], this)
            // the result used if no right hand side matches
            val defaultString = if (matchString.size > 1) TemplateRenderer.render(matchString[1], this) else ""
            var matched = false
            // Group 0 is the left hand side. A lone group is never compared, so the default
            // section is written.
            loop@ for (i in 1 until group.size) {
                val lhs = TemplateRenderer.render(group[0], this)
                val rhs = TemplateRenderer.render(group[i], this)
                // A non-numeric side skips only this pair, and the remaining right hand sides are
                // still compared.
                try {
                    // Example: "4|9|2->yes|no" renders yes, because 4 >= 2 even though 4 < 9.
                    if (java.lang.Float.parseFloat(lhs) >= java.lang.Float.parseFloat(rhs)) {
                        matched = true
                        break@loop
                    }
                } catch (e: NumberFormatException) {
                    Logger.warn(RenderValues.TAG, "Unable to parse number: $e")
                }

            }
            if (!matched) {
                resultString = defaultString
            }
            out.write(resultString)
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, " :: #prirero.greater_than_or_equal_to failed: unable to execute template from: $fragment")
        }

    }
}
