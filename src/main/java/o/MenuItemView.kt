/*
 * Builds a menu row from an inflated layout that holds a text label, an optional tinted icon and a
 * divider. The constructor reads the styled attributes once, stores them in the private fields and
 * pushes them into the child views. Each setter later overwrites one field and updates its child
 * view at once, so each field holds the last value applied.
 */
package o

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt

internal class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Child views are looked up by id right after inflation, and the casts throw if the layout's
     * views have other types.
     */
    private val textView: TextView
    private val iconView: ImageView
    private val dividerView: View

    private var text: String?   = null
    private var iconRes: Int    = 0
    /**
     * Defaults for when the XML gives no color; init repeats the same values as fallbacks.
     */
    private var textColor: Int  = -570425344
    private var iconColor: Int  = -11908534
    private var dividerColor: Int = -1644826

    init {
        inflate(context, 2131624011, this)
        textView = findViewById<View>(com.prirero.sisii16.R.id.text) as TextView
        iconView = findViewById<View>(com.prirero.sisii16.R.id.icon) as ImageView
        dividerView = findViewById<View>(com.prirero.sisii16.R.id.divider)!!

        // Indices refer to positions within the styleable attribute array.
        val a = context.theme.obtainStyledAttributes(attrs, AppResources.Styleable.drawerMenuItem, 0, 0)
        // The finally block recycles the TypedArray even if a read throws.
        try {
            text = a.getString(3)
            iconRes = a.getResourceId(0, 0)
            textColor = a.getColor(4, -570425344)
            iconColor = a.getColor(1, -11908534)
            dividerColor = a.getColor(2, -1644826)
        } finally {
            a.recycle()
        }

        textView.text = text
        textView.setTextColor(textColor)

        // A resource id of 0 means no icon was given, so the icon is set to GONE and takes no
        // space.
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.visibility = View.GONE
        }

        dividerView.setBackgroundColor(dividerColor)
    }

    fun setText(text: String) {
        this.text = text
        textView.text = text
    }

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        // The tint from init or setIconColor stays on the ImageView, so a new icon keeps it.
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
        } else {
            iconView.visibility = View.GONE
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        textView.setTextColor(color)
    }

    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(@ColorInt color: Int) {
        dividerColor = color
        dividerView.setBackgroundColor(color)
    }
}
