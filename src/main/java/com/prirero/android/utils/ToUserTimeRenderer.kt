/*
 * Moves a seconds timestamp from the device's time zone into the current event's time zone and
 * writes the result back as seconds. This undoes the device-time shift, and it runs only while the
 * time zone preference is enabled; otherwise the value passes through unchanged.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import o.CompiledTemplate
import o.CurrentEventProvider as EventManager
import o.TemplateEngine
import o.TimeZonePreferences

import org.joda.time.DateTimeZone

class ToUserTimeRenderer : TemplateEngine.Lambda {

    override fun execute(action: CompiledTemplate.Fragment, context: Any?, writer: Writer) {
        val capture = StringWriter()
        action.writeTo(capture)
        // Here the text is parsed as a Long, while the opposite direction uses an Int parse.
        val secondsTime = TimeUnit.SECONDS.toMillis(capture.toString().toLong())
        if (TimeZonePreferences.isTimeZoneConversionEnabled()) {
            // Shift from the device's time zone back to the event's time zone
            val timezone = EventManager.getInstance().currentEvent!!.getTimeZone()

            // The event offset is added and the device offset is then subtracted. With the event
            // at +2h and the device at 0, an input of 0 becomes 7200.
            val milliTime = secondsTime + timezone.getOffset(secondsTime)
            val deviceTimezone =
                    DateTimeZone.forID(TimeZone.getDefault().id)
            val deviceMilliTime = milliTime - deviceTimezone.getOffset(milliTime)
            writer.write(TimeUnit.MILLISECONDS.toSeconds(deviceMilliTime).toString())
        } else {
            writer.write(TimeUnit.MILLISECONDS.toSeconds(secondsTime).toString())
        }
    }
}
