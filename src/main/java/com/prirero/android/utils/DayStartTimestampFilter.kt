package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * This inline mustache filter renders the timestamp in seconds of the start of the day of a given
 * timestamp in seconds.
 *
 * The template should be in the form: #prirero.daystartts}1485354018{/prirero.daystartts}
 */
class DayStartTimestampFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            val str = buffer.toString()

            val tz = TimeZone.getDefault()
            // The day boundary comes from the device default zone, so the same input can give
            // different results in different zones.
            val dt = DateTime(Integer.valueOf(str) * 1000.toLong(), DateTimeZone.forID(tz.id)).withTimeAtStartOfDay()
            // Converts back to seconds. The start of the day is never later than the input.
            val ret = (dt.millis / 1000).toInt()
            out.write(ret.toString())
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, "daystartts failed: " + e.message)
        }

    }

}
