/*
 * Shows a full-screen countdown to a target time and refreshes it four times a second. The init
 * block builds three white, centred TextViews, adds them to this layout and positions them with a
 * ConstraintSpec. updateCountdown picks one of four states from replayPending and the clock, sets
 * the texts and visibility, and then reposts itself through refreshHandler via tick. Attaching to
 * a window clears any pending posts and starts the loop, and detaching clears them, which stops
 * it. Setting endTimeSeconds to null also ends the loop at its next pass.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirero.android.R
import org.joda.time.Days
import org.joda.time.LocalDateTime
import kotlin.math.abs

class CountdownView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : SessionContainerView(context, attributeSet, defStyleAttr) {

    /**
     * These four texts are translated only once, when the view is constructed.
     */
    private val statusMessage = TranslationProvider.getInstance().translate("live-stream.countdown.status_message")
    private val introMessage = TranslationProvider.getInstance().translate("live-stream.countdown.intro_message")
    private val endedMessage = TranslationProvider.getInstance().translate("live-stream.countdown.countdown_ended")
    private val replayPendingMessage = TranslationProvider.getInstance().translate("live-stream.countdown.replay_pending_message")

    /**
     * Target time in seconds since the epoch, converted to milliseconds in updateCountdown. While
     * it is null, updateCountdown returns at once without reposting, which ends the refresh loop.
     */
    var endTimeSeconds: Long? = null
    /**
     * When true, this overrides the clock so that only the replay-pending message is shown.
     */
    var replayPending = false

    /**
     * Bound to the Looper of the constructing thread. It is null if that thread has no Looper, and
     * then no refresh is ever scheduled.
     */
    val refreshHandler: Handler? = Looper.myLooper()?.let { Handler(it) }
    private val messageView: TextView
    private val countdownView: TextView
    private val statusView: TextView

    class Messages(var first: String?, var second: String?) {
        private constructor() : this(null, null)
    }

    init {
        setBackgroundResource(R.color.appMainBlack)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each view gets left and right margins of 8 dp, converted with the system display density
        // (density 2.0 gives 16 px). Top and bottom keep their current values.
        messageView = TextView(context, attributeSet, defStyleAttr).apply {
            id = ViewIdGenerator.generate()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextColors.getColor(context, android.R.color.white))
            this.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    (Resources.getSystem().displayMetrics.density * 8).toInt(),
                    topMargin,
                    (Resources.getSystem().displayMetrics.density * 8).toInt(),
                    bottomMargin
                )
            }
        }
        countdownView = TextView(context, attributeSet, defStyleAttr).apply {
            id = ViewIdGenerator.generate()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextColors.getColor(context, android.R.color.white))
            this.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    (Resources.getSystem().displayMetrics.density * 8).toInt(),
                    topMargin,
                    (Resources.getSystem().displayMetrics.density * 8).toInt(),
                    bottomMargin
                )
            }
        }
        statusView = TextView(context, attributeSet, defStyleAttr).apply {
            id = ViewIdGenerator.generate()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextColors.getColor(context, android.R.color.white))
            this.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    (Resources.getSystem().displayMetrics.density * 8).toInt(),
                    topMargin,
                    (Resources.getSystem().displayMetrics.density * 8).toInt(),
                    bottomMargin
                )
            }
        }
        addView(messageView)
        addView(statusView)
        addView(countdownView)

        // This is built only after all three addView calls, so the cloned spec already contains
        // the generated ids. The ids are passed in the order status, message, countdown.
        ConstraintSpec().apply {
            cloneFrom(this@CountdownView)
            chain(intArrayOf(statusView.id, messageView.id, countdownView.id), null)

            setMargin(statusView.id, 4, (Resources.getSystem().displayMetrics.density * 8).toInt())
            setMargin(countdownView.id, 3, (Resources.getSystem().displayMetrics.density * 8).toInt())
        }.applyTo(this)
    }

    fun updateCountdown() {
        // Returns before posting the next refresh when no end time is set. Seconds are turned into
        // milliseconds so they can be compared with currentTimeMillis.
        val endTime = endTimeSeconds?.times(1000) ?: return
            val now = System.currentTimeMillis()
            // replayPending takes priority over the clock, whatever the time.
            if (replayPending) {
                ViewVisibility.hide(countdownView)
                ViewVisibility.hide(statusView)
                messageView.text = replayPendingMessage
                ViewVisibility.show(messageView)
            } else if (now < endTime) {
                val remaining = endTime - now
                // Each value is the total count of whole units remaining, and minutes and seconds
                // are wrapped with % 60 below. For example, 3,725,000 ms gives 01:02:05. Hours are
                // not wrapped, but they are only formatted when daysUntil returns 0.
                val hours = remaining / 3_600_000
                val minutes = remaining / 60_000
                val seconds = remaining / 1_000

                // Days are counted to the midnight after the end time. With now at 10:00 the day
                // before an end at 15:00, the gap is 1 day 14 h, so this shows "1 day". On the end
                // day itself the gap is under 24 h, so hh:mm:ss is used.
                val days = daysUntil(endTime)
                val translator = TranslationProvider.getInstance()
                val countdownText = when {
                    days == 1 -> "$days ${translator.translate("live-stream.countdown.day")}"
                    days > 1 -> "$days ${translator.translate("live-stream.countdown.days")}"
                    else -> String.format("%02d:%02d:%02d", hours, minutes % 60, seconds % 60)
                }

                countdownView.text = countdownText
                ViewVisibility.show(countdownView)
                statusView.text = statusMessage
                ViewVisibility.show(statusView)
                messageView.text = introMessage
                ViewVisibility.show(messageView)
            } else if (now > endTime && !replayPending) {
                ViewVisibility.hide(countdownView)
                ViewVisibility.hide(statusView)
                messageView.text = endedMessage
                ViewVisibility.show(messageView)
            } else {
                // Reached only when now equals endTime to the millisecond; all three views are
                // hidden.
                ViewVisibility.hide(countdownView)
                ViewVisibility.hide(messageView)
                ViewVisibility.hide(statusView)
            }
        // Refresh again in 250 ms
        refreshHandler?.postDelayed({ tick(this@CountdownView) }, 250)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears any pending tick first, so attaching does not add a second loop beside one
        // already posted.
        refreshHandler?.removeCallbacksAndMessages(null)
        updateCountdown()
    }

    override fun onDetachedFromWindow() {
        // Removes pending ticks so the loop stops while the view is detached.
        refreshHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun tick(sent: CountdownView) {
            sent.updateCountdown()
        }

        /**
         * Returns the absolute count of whole days between now and the start of the day after the
         * timestamp's local date. abs keeps the result non-negative whichever order daysBetween
         * uses.
         */
        private fun daysUntil(timestamp: Long): Int {
            val endDate = LocalDateTime(timestamp).plusDays(1).withTime(0, 0, 0, 0)
            val now = LocalDateTime()
            return abs(Days.daysBetween(endDate, now).days)
        }
    }
}
