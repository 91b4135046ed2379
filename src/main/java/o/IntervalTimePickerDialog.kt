/*
 * Shows a spinner time picker whose minute column holds indices rather than minutes: index i
 * stands for i × interval minutes. Minutes are divided by the interval on the way in, in the
 * constructor and in updateTime. They are multiplied back on the way out, when the positive button
 * is pressed. Once the dialog is attached, the minute NumberPicker is found by its Android system
 * id. It is then given the range 0 to 60/interval − 1, with two-digit labels.
 */
package o

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.NumberPicker
import android.widget.TimePicker
import com.prirero.sisii16.R

/**
 * Time picker whose minute spinner only offers multiples of [minuteInterval].
 */
internal class IntervalTimePickerDialog(
    context: Context, private val listener: TimePickerDialog.OnTimeSetListener?,
    hourOfDay: Int, minute: Int, is24HourView: Boolean, minuteInterval: Int
) : TimePickerDialog(
    context, R.style.SpinnerTimePickerDialog, listener, hourOfDay, minute / minuteInterval, is24HourView
) {

    /**
     * Clamped to at least 1 because it divides minutes below.
     */
    val minuteInterval = Math.max(1, minuteInterval)
    /**
     * Stays null until onAttachedToWindow finds the view; until then updateTime and the positive
     * button do nothing.
     */
    private var timePicker: TimePicker? = null

    override fun updateTime(hourOfDay: Int, minuteOfHour: Int) {
        this.timePicker?.hour = hourOfDay
        // With interval 15, minute 40 is stored as index 40/15 = 2, and the positive button
        // reports it as 30.
        this.timePicker?.minute = minuteOfHour / this.minuteInterval
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            DialogInterface.BUTTON_POSITIVE -> this.timePicker?.let { picker ->
                this.listener?.onTimeSet(
                    picker,
                    picker.hour,
                    (picker.minute * this.minuteInterval)
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looks up the framework's id names at runtime; the null-safe calls leave the picker
        // unchanged if nothing is found.
        val id: Int = Resources.getSystem().getIdentifier("timePicker", "id", "android")
        this.timePicker = findViewById<TimePicker>(id)
        val timePicker = this.timePicker;
        val identifier = Resources.getSystem().getIdentifier("minute", "id", "android")
        val minutePicker = timePicker?.findViewById<NumberPicker>(identifier)
        // Removes any listener already on the minute spinner before its range and labels are
        // replaced.
        minutePicker?.setOnValueChangedListener(null)
        minutePicker?.minValue = 0
        // With interval 15 this is 60/15 − 1 = 3, so indices 0 to 3 show 00, 15, 30 and 45.
        minutePicker?.maxValue = (60 / minuteInterval) - 1
        // The spinner index is the minute divided by the interval; show the real minutes as labels.
        minutePicker?.displayedValues = generateSequence(0) { it + minuteInterval }
            .takeWhile(MinutesUnderSixty)
            .map(TwoDigitFormatter)
            .toList()
            .toTypedArray()
    }
}
