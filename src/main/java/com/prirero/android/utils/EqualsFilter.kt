package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

/**
 * This inline mustache filter allows evaluation of the expression where all passed in groups are equal
 * to each other, ignoring case.
 *
 * The template should be in the form: <group>'|'<group>[ '|'<group>].. "->"< match >[ '|'< non_match >]
 *
 *
 * Each group is rendered as a template, the match and default sections are described as follows:
 *
 * - Match ("a|b|c|.. -> d") This section renders if all groups are equal to the first one
 *
 * - Default ("a|b|c|.. -> d|e") This section is optional and renders if one or more are not equal to the first one
 *
 * The entire inline section is replaced with the matched result. If there is no default section, empty string
 * is produced.
 *
 * EG: #prirero.equals_to}a|a->same|different{/prirero.equals_to} renders as same
 */
class EqualsFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            val sections = buffer.toString().split("->").dropLastWhile { it.isEmpty() }.toTypedArray()
            // Unlike the comparison filters, trailing empty groups are kept here, so "a|->x|y"
            // also compares against an empty trailing group.
            val content = sections[0].split("\\|".toRegex()).toTypedArray()
            val qualifiers = sections[1].split("\\|".toRegex()).toTypedArray()
            var resultString = TemplateRenderer.render(qualifiers[0], this)
            val defaultString = if (qualifiers.size > 1) TemplateRenderer.render(qualifiers[1], this) else ""
            // Every group is compared with the first. The first mismatch switches to the default
            // and stops the loop. A single group always gives the match section.
            grouploop@ for (i in 1 until content.size) {
                val first = TemplateRenderer.render(content[0], this)
                val other = TemplateRenderer.render(content[i], this)
                // A null first rendering counts as equal to every other group.
                if (first == null || first.equals(other, ignoreCase = true)) {
                    continue
                }
                resultString = defaultString
                break@grouploop
            }
            out.write(resultString)
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, " :: #prirero.equals_to failed: unable to execute template from: $fragment")
        }

    }
}
