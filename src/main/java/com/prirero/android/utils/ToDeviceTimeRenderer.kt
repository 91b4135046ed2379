/*
 * Converts a seconds timestamp from the current event's time zone into the device's time zone and
 * writes the result back as seconds. The shift happens only when the time zone preference is
 * enabled; otherwise the value is written unchanged.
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

class ToDeviceTimeRenderer : TemplateEngine.Lambda {

    override fun execute(action: CompiledTemplate.Fragment, context: Any?, writer: Writer) {
        val capture = StringWriter()
        action.writeTo(capture)
        // The text is parsed as an Int, so values outside the Int range throw.
        val secondsTime = TimeUnit.SECONDS.toMillis(Integer.parseInt(capture.toString()).toLong())
        if (TimeZonePreferences.isTimeZoneConversionEnabled()) {
            // Shift from the event's time zone to the device's time zone
            val timezone = EventManager.getInstance().currentEvent!!.getTimeZone()
            // The event offset is subtracted and the device offset is then added. With the event
            // at +2h and the device at 0, an input of 7200 becomes 0.
            val milliTime = secondsTime - timezone.getOffset(secondsTime)
            val deviceTimezone = DateTimeZone.forID(TimeZone.getDefault().id)
            val deviceMilliTime = milliTime + deviceTimezone.getOffset(milliTime)
            writer.write(TimeUnit.MILLISECONDS.toSeconds(deviceMilliTime).toString())
        } else {
            writer.write(TimeUnit.MILLISECONDS.toSeconds(secondsTime).toString())
        }
    }
}
