/*
 * Wraps an auto-complete text field in a frame with an optional tinted icon, a divider, a progress
 * bar and an extra container. These are configured from XML attributes at inflation and from
 * setters afterwards, each setter storing its value and pushing it to the child view at once. A
 * text watcher compares the field's content with the last text set through XML or setText, and it
 * notifies a TextStateListener only when the content moves between matching and differing from
 * that text. In PICKER mode the container is shown at creation.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.prirero.sisii16.R

class PrireRoEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Baseline the watcher compares against; it is set from XML and by setText but never by
     * typing, and null counts as an empty string.
     */
    private var text: String? = null
    private var hint: String? = null
    private var iconRes: Int = 0
    private var textColor = 0xDE000000.toInt()
    private var hintColor = 0xFF9B9B9B.toInt()
    private var iconColor = 0xFF4A4A4A.toInt()
    private var dividerColor = 0xFFE6E6E6.toInt()
    private var progressColor = 0xFFFB4F15.toInt()
    private var maxLines = 1
    private var focusableInTouchMode = true
    private var imeOptions = 0x10000006
    private var inputType = 0x00000001

    private var listener: TextStateListener? = null
    private var mode = Mode.EDIT_TEXT
    /**
     * Starts UNCHANGED because init fills the field with the baseline itself.
     */
    private var textState = TextState.UNCHANGED

    val editText: AutoCompleteTextView

    /** [editText] under the name the participants search reaches it by. */
    val input: AutoCompleteTextView get() = editText
    private val icon: ImageView
    private val divider: View
    private val progressBar: ProgressBar

    val container: LinearLayout

    init {
        // layout holding the edit text, icon, divider, container and progress bar
        inflate(context, 2131624051, this)

        // The non-null assertions make inflation throw if the layout lacks any of these ids.
        editText = findViewById<AutoCompleteTextView>(R.id.edit_text)!!
        icon = findViewById<ImageView>(R.id.icon)!!
        divider = findViewById<View>(R.id.divider)!!
        container = findViewById<LinearLayout>(R.id.container)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!

        // Attributes are read by index into the styleable array, and each getter falls back to the
        // field's current default when the attribute is absent; recycle runs in finally even if a
        // read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PrireRoEditText, 0, 0)
        try {
            text = typedArray.getString(10)
            hint = typedArray.getString(3)
            iconRes = typedArray.getResourceId(5, 0)

            textColor = typedArray.getColor(11, textColor)
            hintColor = typedArray.getColor(4, hintColor)
            iconColor = typedArray.getColor(6, iconColor)
            dividerColor = typedArray.getColor(9, dividerColor)

            maxLines = typedArray.getInt(7, maxLines)
            focusableInTouchMode = typedArray.getBoolean(
                2,
                focusableInTouchMode
            )
            imeOptions = typedArray.getInt(1, imeOptions)
            inputType = typedArray.getInt(0, inputType)
            // A value that matches no Mode leaves EDIT_TEXT in place.
            if (typedArray.hasValue(8)) {
                val value = typedArray.getInt(8, 0)
                for (mode in Mode.values()) {
                    if (value == mode.value) {
                        this.mode = mode
                        break
                    }
                }
            }
        } finally {
            typedArray.recycle()
        }

        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)

        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        // Icon resource 0 means no icon, so the image is hidden rather than left empty.
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = View.GONE
        }

        divider.setBackgroundColor(dividerColor)

        // Reports only transitions. With baseline "abc", typing "abcd" moves to MODIFIED and calls
        // onModified once, typing on to "abcde" calls nothing, and deleting back to "abc" returns
        // to UNCHANGED and calls onUnchanged.
        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(editable: Editable) {
                when (textState) {
                    TextState.UNCHANGED -> if (editable.toString() != text.orEmpty()) {
                        textState = TextState.MODIFIED
                        listener?.onModified()
                    }
                    TextState.MODIFIED -> if (editable.toString() == text.orEmpty()) {
                        textState = TextState.UNCHANGED
                        listener?.onUnchanged()
                    }
                }
            }
        })

        // progressColor is never read from attributes, so the default applies until
        // setProgressBarColor is called.
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressColor)

        // In other modes the container keeps the visibility the layout gives it.
        if (mode == Mode.PICKER) {
            container.visibility = View.VISIBLE
        }
    }

    fun setText(value: String?) {
        // The baseline is updated before the field, so the watcher that setText runs compares the
        // new text with itself and does not report MODIFIED. onUnchanged is then called even if
        // the state was already UNCHANGED.
        text = value
        editText.setText(text)
        textState = TextState.UNCHANGED
        listener?.onUnchanged()
    }

    fun setHint(value: String?) {
        hint = value
        editText.hint = hint
    }

    fun setMaxLines(value: Int) {
        maxLines = value
        editText.maxLines = maxLines
    }

    fun setIconRes(value: Int) {
        iconRes = value
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
        } else {
            icon.visibility = View.GONE
        }
    }

    fun setTextColor(value: Int) {
        textColor = value
        editText.setTextColor(textColor)
    }

    fun setHintColor(value: Int) {
        hintColor = value
        editText.setHintTextColor(hintColor)
    }

    fun setIconColor(value: Int) {
        iconColor = value
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(value: Int) {
        dividerColor = value
        divider.setBackgroundColor(dividerColor)
    }

    fun setProgressBarColor(value: Int) {
        progressColor = value
        progressBar.indeterminateTintList = ColorStateList.valueOf(value)
    }

    /**
     * Only one listener is held, and a new call replaces it; transitions that happened before this
     * call are not replayed.
     */
    fun setTextStateListener(listener: TextStateListener) {
        this.listener = listener
    }

    fun setDropDownAnchor(value: Int) {
        editText.setDropDownAnchor(value)
    }

    fun setAdapter(value: ArrayAdapter<out Any>?) {
        editText.setAdapter(value)
    }

    fun setThreshold(value: Int) {
        editText.threshold = value
    }

    fun setOnItemClickListener(value: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = value
    }

    fun setContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    /**
     * Overrides the visibility that PICKER mode set in init.
     */
    fun setContainerVisibility(value: Int) {
        container.visibility = value
    }

    enum class TextState {
        MODIFIED, UNCHANGED
    }

    interface TextStateListener {
        fun onModified()
        fun onUnchanged()
    }

    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2),
    }
}
