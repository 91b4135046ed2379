/*
 * Formats a Unix time in seconds, taken from the fragment's text, as a short localized time of day
 * in the device's default time zone.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

import o.CompiledTemplate
import o.TemplateEngine

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class ShortTimeRenderer : TemplateEngine.Lambda {

    override fun execute(action: CompiledTemplate.Fragment, context: Any?, writer: Writer) {
        val capture = StringWriter()
        action.writeTo(capture)
        val seconds = capture.toString()
        // Seconds are multiplied by 1000 to get milliseconds; text that is not a number throws
        // here, because this method catches nothing.
        val dateTime = DateTime(seconds.toLong() * 1000, DateTimeZone.forID(TimeZone.getDefault().id))
        val dtfOut = DateTimeFormat.shortTime()
        writer.write(dtfOut.print(dateTime))
    }

}
