/*
 * Writes one of two rendered branches depending on whether the text before "->" counts as empty.
 * The left side is used exactly as the fragment produced it, with no further rendering. The right
 * side is split at "|" into a true branch and an optional false branch that defaults to an empty
 * string.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern

import o.CompiledTemplate
import o.ErrorLogger
import o.TemplateEngine
import o.TemplateRenderer

class NotEmptyRenderer : TemplateEngine.Lambda {

    override fun execute(action: CompiledTemplate.Fragment, context: Any?, writer: Writer) {
        try {
            val capture = StringWriter()
            action.writeTo(capture)

            val actionParts = Pattern.compile("->").split(capture.toString())

            val comparisonString = actionParts[0]
            val mustacheParts = Pattern.compile("\\|").split(actionParts[1])
            var ifTrue = TemplateRenderer.render(mustacheParts[0], this)
            var ifFalse = if (mustacheParts.size > 1) TemplateRenderer.render(mustacheParts[1], this) else ""

            // Only the exact strings "", "[]", "{}" and "null" select the false branch, so padded
            // text such as " [] " writes the true branch.
            val result = if ((null == comparisonString) ||
                    ("" == comparisonString) ||
                    ("[]" == comparisonString) ||
                    ("{}" == comparisonString) ||
                    ("null" == comparisonString)) ifFalse else ifTrue

            writer.write(result)
        } catch (e: Exception) {
            ErrorLogger.log(RenderValues.TAG,
                    " :: #prirero.notempty failed: unable to execute template from: $action")
        }
    }
}
