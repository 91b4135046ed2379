package com.prirero.android.utils

import o.ErrorLogger as ExceptionLogger
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * This inline mustache filter allows you format dates in the template way you like.
 *
 * The template should be in the form: format_string,timestamp_in_seconds
 *
 * The format string is a Joda-Time pattern and may itself contain commas.
 */
class FormatDateFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            // Only the last segment is the timestamp. Everything before it is joined again with
            // commas, so "EEE, MMM dd,1485354018" keeps "EEE, MMM dd" as the pattern.
            val segs = buffer.toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            var formatString = segs[0]
            val timeString = segs[segs.size - 1]

            // So that if a comma is inside format pattern, don't drop it.
            if (segs.size > 2) {
                for (i in 1 until segs.size - 1) {
                    formatString += ",${segs[i]}"
                }
            }

            val time = java.lang.Long.valueOf(timeString) * 1000
            // No zone is passed, so the default zone applies.
            val dt = DateTime(Date(time))
            val sdf = DateTimeFormat.forPattern(formatString)

            out.write(sdf.print(dt))
        } catch (e: Exception) {
            // Failures go to the exception logger, and nothing is written.
            ExceptionLogger.log(e)
        }

    }

}
