/*
 * Chooses between two rendered branches by comparing numbers. The captured body is split at "->":
 * the left side holds pipe-separated numbers and the right side holds pipe-separated branches, and
 * each piece is rendered as its own template with this lambda. The first branch is written when
 * the first number is greater than any later one; otherwise the second branch, or nothing, is
 * written. Failures are logged and not rethrown.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern

import o.CompiledTemplate
import o.ErrorLogger
import o.TemplateEngine
import o.TemplateRenderer

class GreaterThanRenderer : TemplateEngine.Lambda {

    override fun execute(action: CompiledTemplate.Fragment, context: Any?, writer: Writer) {
        try {
            val capture = StringWriter()
            action.writeTo(capture)

            val actionParts = Pattern.compile("->").split(capture.toString())

            val comparisonNumbers = Pattern.compile("\\|").split(actionParts[0])
            val mustacheParts = Pattern.compile("\\|").split(actionParts[1])
            var ifTrue = TemplateRenderer.render(mustacheParts[0], this)
            // A missing second branch gives an empty string, so "2|3->big" writes nothing, while
            // "5|9|3->big" writes "big" because of the 5 > 3 check.
            var ifFalse = if (mustacheParts.size > 1) TemplateRenderer.render(mustacheParts[1], this) else ""

            // True as soon as the first number is greater than any of the following ones
            var resultIsTrue = false
            for (indx in 1 until comparisonNumbers.size) {

                val firstValue = TemplateRenderer.render(comparisonNumbers[0], this)
                val otherValue = TemplateRenderer.render(comparisonNumbers[indx], this)
                try {

                    // A value that fails to parse is logged, and only that pair is skipped; the
                    // loop goes on to the next number.
                    if (firstValue.toFloat() > otherValue.toFloat()) {

                        resultIsTrue = true
                        break
                    }
                } catch (nfe: NumberFormatException) {
                    ErrorLogger.log(RenderValues.TAG, "Unable to parse number: " + nfe)
                }

            }

            val result = if (resultIsTrue) ifTrue else ifFalse
            writer.write(result)
        } catch (e: Exception) {
            ErrorLogger.log(RenderValues.TAG,
                    " :: #prirero.greater_than failed: unable to execute template from: $action")
        }
    }
}
