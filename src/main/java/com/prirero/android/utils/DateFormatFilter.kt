package com.prirero.android.utils

import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * This inline mustache filter renders a timestamp in seconds with the shared date pattern
 * in the default time zone.
 */
class DateFormatFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        val buffer = StringWriter()
        fragment.execute(buffer)
        // The seconds are read as a Long, so there is no Int range limit. A non-numeric input is
        // not caught here and throws to the caller.
        val seconds = java.lang.Long.parseLong(buffer.toString())
        val tz = TimeZone.getDefault()
        val dt = DateTime(seconds * 1000, DateTimeZone.forID(tz.id))
        val sdf = DateTimeFormat.forPattern(RenderValues.DATE_PATTERN)

        out.write(sdf.print(dt))
    }

}
