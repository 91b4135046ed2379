/*
 * Renders the fragment and writes "true" or "false". "0" gives false and "1" gives true. Any other
 * text gives what Boolean.valueOf returns, so only a case-insensitive "true" gives true. For
 * example, "2" writes "false".
 */
package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer

/**
 * Transforms int to json compliant boolean output
 */
class JsonBooleanFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            val str = buffer.toString()
            // Starts false, so input that fails to parse still writes "false".
            var b = false
            try {
                if ("0" != str) {
                    b = ("1" == str || java.lang.Boolean.valueOf(str)!!)
                }
            } catch (e: Exception) {
                // skip
            }

            out.write(java.lang.Boolean.toString(b))

        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, "jsonboolean failed with " + fragment)
        }

    }
}
