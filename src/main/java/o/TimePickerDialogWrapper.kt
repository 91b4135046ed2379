package o

import android.app.TimePickerDialog
import android.content.Context

/**
 * A time picker whose chosen minute is put on the grid of incrementSize minutes (rounded down)
 * before the listener gets it.
 */
class TimePickerDialogWrapper(
    context: Context,
    listener: TimePickerDialog.OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean,
    incrementSize: Int,
) : TimePickerDialog(
    context,
    { view, hour, chosenMinute ->
        val step = if (incrementSize > 0) incrementSize else 1
        listener.onTimeSet(view, hour, chosenMinute / step * step)
    },
    hourOfDay,
    minute,
    is24HourView,
)
