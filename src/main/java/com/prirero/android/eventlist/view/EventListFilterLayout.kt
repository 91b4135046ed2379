/*
 * Shows a horizontal row of TextView filter chips for the event list, one for each FilterType,
 * each tagged with its type. setUp builds the chips with colors from the ThemeHelper event theme,
 * hides the TESTING chip and selects ALL. Every chip shares one FilterClickListener, which stores
 * the new selection, updates each chip's selected state and notifies the listener given to
 * setListener. The selected state drives both the text color and the background through state
 * lists. InstallRunnable is a separate Runnable that writes a ProfileInstaller profile when run.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.profileinstaller.ProfileInstaller
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.sisii16.R
import androidx.core.content.ContextCompat.getColor
import o.DatadogUserInfoProvider as ServiceLocator
import androidx.core.view.ViewCompat.setElevation

class EventListFilterLayout : LinearLayout {
    /**
     * Stays null until buildFilterViews runs, and updateSelection dereferences it with !!, so
     * setUp must build the views before selecting.
     */
    private var filterViews: ArrayList<TextView>? = null
    private var clickListener = FilterClickListener()
    private var listener: OnFilterChangedListener? = null
    /**
     * onClick compares it by identity with the clicked tag, and updateSelection compares it by
     * equality with each view's tag.
     */
    private var selectedFilter: FilterType? = null

    enum class FilterType {
        ALL, TESTING, ONGOING, FUTURE, PAST
    }

    interface OnFilterChangedListener {
        fun onFilterChanged(filterType: FilterType?)
    }

    /**
     * Every constructor runs setUp, so the chips exist as soon as the view is created.
     */
    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUp()
    }

    /**
     * If the listener is null, the selection still changes on screen but nothing is notified.
     */
    fun setListener(listener: OnFilterChangedListener?) {
        this.listener = listener
    }

    /**
     * The initial ALL selection is applied without calling the listener.
     */
    private fun setUp() {
        clickListener = FilterClickListener()

        buildFilterViews(ThemeHelper.getInstance().eventTheme)
        // The chip is found by its tag and set to GONE so it takes no space, but it stays in
        // filterViews and updateSelection still updates it.
        findViewWithTag<View>(FilterType.TESTING)?.visibility = GONE
        selectedFilter = FilterType.ALL
        updateSelection()

        gravity = Gravity.CENTER_VERTICAL
        // Converts 16dp to pixels using the system density; at density 2.0 this gives 32px of left
        // padding.
        setPadding((16 * Resources.getSystem().displayMetrics.density).toInt(), 0, 0, 0)
    }

    private fun buildFilterViews(eventTheme: EventTheme) {
        filterViews = ArrayList()

        addFilterView(FilterType.ALL, "eventslist.filters.all", eventTheme)
        addFilterView(FilterType.TESTING, "eventslist.filters.testing", eventTheme)
        addFilterView(FilterType.ONGOING, "eventslist.filters.ongoing", eventTheme)
        addFilterView(FilterType.FUTURE, "eventslist.filters.future", eventTheme)
        addFilterView(FilterType.PAST, "eventslist.filters.past", eventTheme)
    }

    /**
     * Uses the translation of the key for both the label and the accessibility description.
     */
    private fun addFilterView(type: FilterType, key: String, eventTheme: EventTheme) {
        val textView = TextView(context)

        textView.isAllCaps = false

        val translation = ServiceLocator.localization().translate(key)

        textView.text = translation
        textView.contentDescription = translation
        textView.tag = type
        textView.setOnClickListener(clickListener)

        // Reads the theme path activationScreens.button.title.font_color, falling back to white.
        val textColor = ThemeHelper.getInstance().parseColor(eventTheme.activationScreens.path("button").path("title").path("font_color").asText(), Color.WHITE)

        // ColorStateList takes the first matching state set, and the empty set matches everything,
        // so it must stay last; selected chips get the theme color and the rest get black_54.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colors = intArrayOf(textColor, getColor(context, R.color.black_54))
        val colorStateList = ColorStateList(states, colors)

        textView.setTextColor(colorStateList)

        val states2 = StateListDrawable()

        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        val ripple = attributes.getDrawable(0)
        attributes.recycle()

        // The theme background color, falling back to R.color.blue, is drawn onto the selected
        // drawable with SRC_ATOP, which keeps the drawable's own shape and alpha.
        val eventBackgroundColor = ThemeHelper.getInstance().parseColor(eventTheme.activationScreens.path("button").path("background_color").asText(), getColor(context, R.color.blue))

        val selectedDrawable = context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)

        selectedDrawable.setColorFilter(eventBackgroundColor, PorterDuff.Mode.SRC_ATOP)

        // The first matching state wins, so the wildcard ripple from selectableItemBackground must
        // be added after the selected state; leaving selection fades out over 200 ms.
        states2.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        states2.addState(StateSet.WILD_CARD, ripple)
        states2.setExitFadeDuration(200)

        textView.background = states2
        textView.elevation = 0f

        setElevation(textView, 0f)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Converts 10dp to pixels for the gap after each chip.
        layoutParams.rightMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()

        textView.layoutParams = layoutParams

        addView(textView)
        filterViews!!.add(textView)
    }

    /**
     * Marks only the chip whose tag equals selectedFilter as selected, which switches its text
     * color and background through the state lists.
     */
    private fun updateSelection() {
        for (filterView in filterViews!!) {
            val isSelected = filterView.tag == selectedFilter

            filterView.isSelected = isSelected
        }
    }

    /**
     * When run, writes the profile for the given context through ProfileInstaller.writeProfile.
     */
    class InstallRunnable(@JvmField var context: Context) : Runnable {
        override fun run() {
            ProfileInstaller.writeProfile(context)
        }
    }

    /**
     * The tag cast relies on each chip's tag being its FilterType. A click on the chip that is
     * already selected returns early, so the listener is not notified again.
     */
    private inner class FilterClickListener : OnClickListener {
        override fun onClick(v: View) {
            val type = v.tag as FilterType

            if (selectedFilter === type) {
                return
            }

            selectedFilter = type

            updateSelection()

            listener?.onFilterChanged(type)
        }
    }
}
