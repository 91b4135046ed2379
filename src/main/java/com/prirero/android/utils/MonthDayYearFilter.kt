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
 * This inline mustache filter renders the date of a timestamp in seconds as "MMM dd, yyyy".
 *
 * The template should be in the form: #prirero.monthdayyear}1485354018{/prirero.monthdayyear}
 */
class MonthDayYearFilter : TemplateEngine.InlineFilter {

    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        try {
            val buffer = StringWriter()
            fragment.execute(buffer)
            val str = buffer.toString()

            val sdf = DateTimeFormat.forPattern("MMM dd, yyyy")
            val tz = TimeZone.getDefault()
            // The seconds must fit an Int. They are widened to Long before the multiply, so
            // 1485354018 becomes 1485354018000 ms without overflow.
            val dt = DateTime(Integer.valueOf(str) * 1000.toLong(), DateTimeZone.forID(tz.id))
            out.write(sdf.print(dt))
        } catch (e: Exception) {
            // On a parse failure nothing is written and the error is only logged.
            Logger.warn(RenderValues.TAG, "monthdayyear failed: " + e.message)
        }

    }

}
