package o

import android.view.View

/** A click on the digit row focuses its hidden input. */
class DigitClickListener(private val digitView: DigitView) : View.OnClickListener {
    override fun onClick(v: View) = DigitView.focusInput(digitView)
}
