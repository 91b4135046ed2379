/*
 * Renders the fragment and writes its URL-decoded UTF-8 text. "+" becomes a space and percent
 * escapes become characters, so "a+b%26c" becomes "a b&c".
 */
package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer
import java.net.URLDecoder

/**
 * This inline mustache filter allows you url unescape the content.
 */
class UrlUnescapeFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {

        val sb = StringBuilder()
        try {
            val encoded = StringWriter()
            fragment.execute(encoded)

            val decoded = URLDecoder.decode(encoded.toString(), "UTF-8")
            sb.append(decoded)
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        // A malformed escape such as a lone "%" makes decode throw, which leaves sb empty, so an
        // empty string is written.
        out.write(sb.toString())
    }
}
