package com.prirero.android.utils

import android.text.TextUtils
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer

/**
 * This inline mustache filter trims the last character from the rendered text.
 */
class TrimLastCharFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        val buffer = StringWriter()
        fragment.execute(buffer)
        val str = buffer.toString()
        // Empty input writes "" instead of throwing. For example, "a,b," becomes "a,b".
        out.write(if (!TextUtils.isEmpty(str)) str.substring(0, str.length - 1) else "")
    }
}
