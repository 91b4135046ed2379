/*
 * Type token so Jackson can read JSON as CalendarInfo.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class CalendarInfoRef1 : TypeReference<CalendarInfo>()
