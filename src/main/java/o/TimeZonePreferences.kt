package o

import androidx.preference.PreferenceManager

/** The user's choice whether event times are shown converted to the device's time zone. */
object TimeZonePreferences {
    private const val KEY = "time_zone_conversion"

    @JvmStatic
    fun isTimeZoneConversionEnabled(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(ScheduledWriterCompanion.application).getBoolean(KEY, false)
}
