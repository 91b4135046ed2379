/*
 * Writes the fragment's rendered text with JSON string escaping applied, so the text can sit
 * inside an already quoted JSON string.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer

import o.CompiledTemplate
import o.ErrorLogger
import o.TemplateEngine

import org.json.JSONObject

class JsonEscapeRenderer : TemplateEngine.Lambda {

    override fun execute(action: CompiledTemplate.Fragment, context: Any?, writer: Writer) {
        try {
            val capture = StringWriter()
            action.writeTo(capture)

            // JSONObject.quote escapes quotes, backslashes and control characters and wraps the
            // result in double quotes; any failure is logged, not thrown.
            val json = JSONObject.quote(capture.toString())
            writer.write(json.substring(1, json.length - 1)) // Write into writer, strip quote char's as we only want the escaping.

        } catch (e: Exception) {
            ErrorLogger.log(RenderValues.TAG, "jsonescape failed with $action")
        }

    }

}
