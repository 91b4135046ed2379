/*
 * Renders the fragment and writes it URL-encoded as UTF-8 form data. Spaces become "+" and
 * reserved characters become percent escapes, so "a b&c" becomes "a+b%26c".
 */
package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder

/**
 * This inline mustache filter allows you url escape the content.
 */
class UrlEscapeFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {

        val sb = StringBuilder()
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            val encoded = URLEncoder.encode(buffer.toString(), "UTF-8")
            sb.append(encoded)
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        // If rendering or encoding fails, sb stays empty and an empty string is written.
        out.write(sb.toString())
    }
}
