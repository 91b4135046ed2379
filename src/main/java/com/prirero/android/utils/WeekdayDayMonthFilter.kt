package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * This inline mustache filter renders the day month in the format "Tue, Jun 01" given a timestamp
 * in seconds, in the default time zone.
 *
 * The template should be in the form: #prirero.weekdaydaymonth}1485354018{/prirero.weekdaydaymonth}
 */
class WeekdayDayMonthFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            val str = buffer.toString()

            // No locale is given, so weekday and month names follow the default locale.
            val sdf = DateTimeFormat.forPattern("EEE, MMM dd")
            val tz = TimeZone.getDefault()
            // The seconds are parsed as an Int and then widened to Long before the multiply. A
            // value outside the Int range fails and is logged.
            val dt = DateTime(Integer.valueOf(str) * 1000.toLong(), DateTimeZone.forID(tz.id))
            out.write(sdf.print(dt))
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, "weekdaydaymonth failed: " + e.message)
        }

    }

}
