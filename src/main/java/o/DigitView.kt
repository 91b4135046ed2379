/*
 * Presents six visible digit fields fed from one hidden text field: each text change there is
 * passed to a DigitsTextWatcher presenter, and setDigits spreads a string across the visible
 * fields. Container clicks go to a DigitClickListener, and focusInput focuses the hidden field and
 * opens the keyboard.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.prirero.sisii16.R
import com.prirero.android.databinding.DigitLayoutBinding

class DigitView(val context: Context, factory: DigitContract.PresenterFactory) : DigitContract.View {

    val containerView: View = LayoutInflater.from(context).inflate(R.layout.digit_layout, null)

    var binding = DigitLayoutBinding.bind(containerView)

    /**
     * Read from digits at call time, so it is six.
     */
    override val digitCount: Int
        get() = digits.size
    val digits = with(binding) {
        listOf(digit0, digit1, digit2, digit3, digit4, digit5)
    }

    /**
     * Built after digits, so the view handed to the presenter already has its digit list.
     */
    private val presenter = DigitsTextWatcher(this, factory)

    init {
        containerView.setOnClickListener(DigitClickListener(this))
        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onTextChanged(s)
            }
        })
    }

    companion object {

        // Focuses the hidden input field and shows the keyboard for it.
        @JvmStatic
        fun focusInput(digitView: DigitView) {
            with(digitView.binding.hiddenDigitText) {
                requestFocus()
                InputMethods.showKeyboard(context, this)
            }
        }
    }

    /**
     * Input must not be longer than six characters; for "12", fields 0 and 1 get "1" and "2", and
     * takeLast(4) clears fields 2 to 5.
     */
    override fun setDigits(input: CharSequence) {
        input.forEachIndexed { index, character ->
            digits[index].setText(character.toString())
        }
        digits.takeLast(digits.size - input.length).forEach {
            it.setText("")
        }
    }
}
