/*
 * A compound search field that inflates a layout holding an EditText and a clear button. Tapping
 * the button forwards to Listener.onClear, and every text change re-tints the button. The watcher
 * takes contrast colours from a helper fetched at construction, while applyContrastMode recolours
 * the background and text with a helper the caller passes in.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.sisii16.R

public class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    public interface Listener {
        public fun onClear()
    }

    private lateinit var button: ImageView
    private var listener: Listener? = null
    /**
     * Fetched once, at construction. Only the text watcher reads it, so it is separate from the
     * helper given to applyContrastMode.
     */
    private val contrastHelper = DatadogUserInfoProvider.contrastModeHelper()

    public lateinit var editText: EditText

    /**
     * findViewById only works after inflate has attached the layout to this view. The watcher is
     * added last, after button is assigned, because afterTextChanged tints the button.
     */
    init {
        inflate(context, R.layout.view_search_input, this)

        editText = findViewById(R.id.edit_text)
        button = findViewById(R.id.button)
        button.setOnClickListener { notifyClear() }
        editText.addTextChangedListener(
            SearchTextWatcher(
                this
            )
        )
    }

    public fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * In the Default appearance nothing changes and the layout's own colours stay. Otherwise the
     * rootCL background is tinted and the text is recoloured.
     */
    public fun applyContrastMode(newContrastHelper: ContrastModeHelper) {
        if (newContrastHelper.appearance == ContrastModeHelper.Appearance.Default) return

        val color = newContrastHelper.getColor(ContrastModeColor.Background2)
        findViewById<View>(R.id.rootCL).background.setTint(color)
        val textColor = newContrastHelper.getColor(ContrastModeColor.Foreground1)
        editText.setTextColor(textColor)
    }

    private fun notifyClear() {
        listener?.onClear()
    }

    /**
     * GONE also frees the button's layout space. Turning off clickability means a hidden button
     * cannot trigger onClear.
     */
    public fun setButtonEnabled(isEnabled: Boolean) {
        val buttonVisibility = if (isEnabled) View.VISIBLE else View.GONE
        button.visibility = buttonVisibility
        button.isClickable = isEnabled
    }

    public fun setHint(hint: String?) {
        editText.hint = hint
    }

    public fun setText(text: String?) {
        editText.setText(text)
    }

    public fun setEditTextContentDescription(desc: String) {
        editText.contentDescription = desc
    }

    public fun setButtonContentDescription(desc: String) {
        button.contentDescription = desc
    }

    // Inner Classes

    internal class SearchTextWatcher(private val searchInput: SearchInputView) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing at this time.
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing.
        }

        /**
         * Null or empty text always gets the disabled colour. Non-empty text gets searchHintText,
         * or Foreground1 when the constructor-time helper is not Default. SRC_ATOP tints only the
         * icon's drawn pixels.
         */
        override fun afterTextChanged(s: Editable?) {
            var colour = ContextCompat.getColor(searchInput.context, R.color.searchHintText)
            if (s.isNullOrEmpty()) {
                colour = ContextCompat.getColor(searchInput.context, R.color.disabledIconColor)
            } else {
                if (searchInput.contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    colour = searchInput.contrastHelper.getColor(ContrastModeColor.Foreground1)
                }
            }
            searchInput.button.setColorFilter(colour, android.graphics.PorterDuff.Mode.SRC_ATOP)
        }
    }
}
