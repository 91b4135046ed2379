package common

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.view.doOnLayout
import android.view.inputmethod.InputMethodManager

/** View helpers of the app's screens. */
object ViewUtils {
    /** A screen that comes back to the front starts without the soft keyboard that a screen before it left open. */
    @JvmStatic
    fun onViewResumed(activity: Activity?, view: View?) {
        val token = (view ?: activity?.currentFocus)?.windowToken ?: return
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
    }

    object Layout {
        /** Runs [action] once the view has been laid out (at once when it already is). */
        @JvmStatic
        fun doOnLayout(view: View, action: Runnable) = view.doOnLayout { action.run() }
    }

    /** Shows the view, or takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hands [onText] the field's text once it has not changed for [delayMillis]; returns the watcher it added. */
    @JvmStatic
    fun addDebouncedTextWatcher(editText: EditText, delayMillis: Long, onText: (String?) -> Unit): TextWatcher {
        val watcher = object : TextWatcher {
            private val send = Runnable { onText(editText.text?.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                editText.removeCallbacks(send)
                editText.postDelayed(send, delayMillis)
            }
        }
        editText.addTextChangedListener(watcher)
        return watcher
    }
}
