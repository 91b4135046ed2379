package o

import android.content.Context
import org.joda.time.tz.Provider
import org.joda.time.tz.ZoneInfoProvider

/** Joda-Time's zone provider for the app: the compiled zone data that the Joda-Time jar carries. */
class `ResourceEvent$Device$Companion`(context: Context) : Provider by ZoneInfoProvider("org/joda/time/tz/data")
