package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ErrorLogger

// Hands a failure of the calendar load flow to the error logger.
internal suspend fun FlowCollector<CalendarInfo>.handleLoadError(e: Throwable) {
    // Nothing is emitted here, so collectors receive no value for a failure.
    ErrorLogger.logError(e)
}
