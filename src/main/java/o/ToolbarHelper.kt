/*
 * Tracks three position values derived from two load-state sets, and builds toolbar views from a
 * navigation document. Callers feed load-state changes through replaceLoadState, which edits
 * either the nullable state set or the fallback set and then recomputes all three positions in
 * update through pickPosition, preferring state over fallback. snapshot and restore move the five
 * fields into and back out of a PopupMeasureState. The companion's populate does not touch that
 * instance state: it clears a container and adds one view per toolbar item, rendering titles,
 * images and tap targets with the given values.
 */
package o

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.paging.LoadType
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ToolbarItem
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.sisii16.R

class ToolbarHelper {

    /**
     * Each of the three positions starts from the same initial NotLoading value and is replaced
     * only by update or restore.
     */
    private var primary: PopupPositionCheck = PopupPositionCheck.NotLoading.initial() as PopupPositionCheck
    private var secondary: PopupPositionCheck = PopupPositionCheck.NotLoading.initial() as PopupPositionCheck
    private var tertiary: PopupPositionCheck = PopupPositionCheck.NotLoading.initial() as PopupPositionCheck
    /**
     * Lower-priority set; it is never null, and update passes its primary entry as the comparison
     * value for every position.
     */
    var fallback: LoadStateSet = LoadStateSet.idle()
    /**
     * Higher-priority set, null at construction; while it is null, update sets each position
     * straight from the matching fallback entry.
     */
    var state: LoadStateSet? = null

    /**
     * Applies [loadState] for [type] to [state] when [updated] is set, otherwise to [fallback],
     * and returns whether the affected set changed.
     */
    fun replaceLoadState(
        type: LoadType,
        updated: Boolean,
        loadState: PopupPositionCheck,
    ): Boolean {
        // unchanged is true when the new set equals the old one; if state was null it is always
        // false, because the new state is a non-null set.
        val unchanged = if (updated) {
            val prev = state
            // A null state is treated as an idle set before the change is applied.
            state = (prev ?: LoadStateSet.idle()).modifyState(type, loadState)
            state == prev
        } else {
            val prev = fallback
            fallback = prev.modifyState(type, loadState)
            fallback == prev
        }
        // Positions are recomputed even when nothing changed, so after this call they reflect the
        // current sets.
        update()
        return !unchanged
    }

    /**
     * Recomputes the three positions. Each one keeps its previous value unless pickPosition
     * chooses the state entry or, when state is null, the matching fallback entry. For primary,
     * fallback.primary serves as both the comparison value and the fallback value.
     */
    fun update() {
        primary = pickPosition(
            primary,
            fallback.primary,
            fallback.primary,
            state?.primary,
        )
        secondary = pickPosition(
            secondary,
            fallback.primary,
            fallback.secondary,
            state?.secondary,
        )
        tertiary = pickPosition(
            tertiary,
            fallback.primary,
            fallback.tertiary,
            state?.tertiary,
        )
    }

    /**
     * Creates a snapshot of the current loadstates.
     */
    fun snapshot(): PopupMeasureState = PopupMeasureState(
        primary,
        secondary,
        tertiary,
        fallback,
        state,
    )

    /**
     * Restores loadstates.
     */
    fun restore(state: PopupMeasureState) {
        // Fields are reassigned directly, without calling update, so the restored positions are
        // used exactly as stored.
        primary = state.primary
        secondary = state.secondary
        tertiary = state.tertiary
        fallback = state.fallback
        this.state = state.state
    }

    companion object {
        @JvmField
        var TAG = "ToolbarHelper"

        /**
         * Rebuilds the container's children from navDoc.toolbar, rendering text through
         * TemplateRenderer with values and wiring clicks to frag.
         */
        @JvmStatic
        fun populate(
            navDoc: NavDoc,
            values: RenderValues,
            container: ViewGroup,
            frag: Fragment,
        ) {
            // An empty toolbar returns before removeAllViews, so the views already in the
            // container stay in place.
            if (navDoc.toolbar.isEmpty()) {
                return
            }

            val view = LayoutInflater.from(container.context)

            container.removeAllViews()

            // Items are handled in list order, so their views are appended in that order; item
            // types not matched below add nothing.
            for (item in navDoc.toolbar) {
                when (item.itemType) {
                    ToolbarItem.ToolbarItemType.Button,
                    ToolbarItem.ToolbarItemType.ImageButton,
                    -> {
                        val title = TemplateRenderer.render(item.title, values)
                        val image = TemplateRenderer.render(item.image, values)
                        val targets = tapTargets(item.events, values)
                        // One listener carries every rendered tap target of the item and is shared
                        // by whichever button is shown.
                        val listener = NavTargetsClickListener(targets, frag)
                        // attachToRoot is false, so the container supplies layout params but the
                        // view is attached only later by addView.
                        val buttonContainer: View = view.inflate(
                            R.layout.custom_actionbar_button,
                            container,
                            false,
                        ) as ViewGroup

                        // If the inflated view has no layout params, its height is left unchanged.
                        buttonContainer.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                        // Both item types inflate the same layout; a Button item fills and shows
                        // the text button, an ImageButton item the image button, and the other
                        // child is left untouched.
                        if (item.itemType == ToolbarItem.ToolbarItemType.Button) {
                            val button = buttonContainer.findViewById<Button>(R.id.button)
                            button.text = title
                            button.setOnClickListener(listener)
                            button.visibility = View.VISIBLE
                            val styleItem = ThemeHelper.getInstance().getTheme().getNav(navDoc)
                            Themer.styleButton(
                                "bar_button",
                                button,
                                styleItem,
                            )
                        } else {
                            val button: ImageButton = buttonContainer.findViewById(R.id.image_button)
                            button.setOnClickListener(listener)
                            button.visibility = View.VISIBLE
                            // The image loads through a listener, and requestLayout on completion
                            // makes the button measure again with the loaded drawable.
                            GesturesDetectorWrapper.loadImage(
                                image,
                                button,
                                object : GesturesDetectorWrapper.ImageLoadListener() {
                                    override fun onLoadingComplete(loadedImage: Drawable) {
                                        button.requestLayout()
                                    }
                                },
                            )
                        }

                        container.addView(buttonContainer)
                    }
                    ToolbarItem.ToolbarItemType.SegmentedControl -> {
                        val segmentedContainer = view.inflate(
                            R.layout.custom_actionbar_segmented_control,
                            container,
                            false,
                        ) as SegmentedControlView

                        // The theme style is fetched once and reused for every segment title.
                        val styleItem = ThemeHelper.getInstance().getTheme().getNav(navDoc)

                        for (element in item.elements) {
                            val title = TemplateRenderer.render(
                                element.title,
                                values,
                            )

                            // Each element becomes one Segment titled with its rendered title.
                            val segmentButton = SegmentedControlView.Segment(
                                segmentedContainer.context,
                                title,
                            )

                            Themer.styleView(
                                "segmented_control",
                                segmentButton.titleView,
                                styleItem,
                            )

                            // A segment is recorded in segments and also added as a child view;
                            // the loop below reads segments and casts each segment's parent to the
                            // control, so both steps are needed.
                            segmentedContainer.segments.add(segmentButton)
                            segmentedContainer.addView(segmentButton)

                            val targetButton = segmentButton
                            val targets = tapTargets(
                                element.events,
                                values,
                            )

                            // The listener receives the segment itself together with that
                            // element's own tap targets.
                            segmentButton.setOnClickListener(
                                SegmentClickListener(
                                    targetButton,
                                    targets,
                                    frag,
                                ),
                            )
                        }

                        // px is the gutter_2x dimension truncated to whole pixels and used as
                        // horizontal padding between segments.
                        val px = segmentedContainer.resources.getDimension(R.dimen.gutter_2x)
                            .toInt()
                        // For three segments: index 0 gets right padding only and is selected,
                        // index 1 gets both sides, and index 2 gets left padding only. With one
                        // segment only the first-index branch runs; with none the range 0..-1 is
                        // empty and nothing is selected.
                        for (i in 0.rangeTo(segmentedContainer.segments.size - 1)) {
                            val child = segmentedContainer.segments[i]

                            if (i == 0) {
                                child.setPadding(0, 0, px, 0)
                                (child.parent as SegmentedControlView).select(child)
                                continue
                            }

                            if (i == segmentedContainer.segments.size - 1) {
                                child.setPadding(px, 0, 0, 0)
                                continue
                            }

                            child.setPadding(px, 0, px, 0)
                        }

                        container.addView(segmentedContainer)
                    }
                    ToolbarItem.ToolbarItemType.Space -> {
                        // Spaces are recorded only on a ToolbarLayout, in its spacers list rather
                        // than as child views; with other containers, Space items are ignored.
                        if (container is ToolbarLayout) {
                            // A positive width gives a FixedSpace of that width; a zero or
                            // negative width gives a FlexibleSpace and sets hasFlexibleSpace.
                            if (item.width > 0) {
                                container.spacers.add(
                                    ToolbarLayout.FixedSpace(container.context, item.width),
                                )
                            } else {
                                container.spacers.add(
                                    ToolbarLayout.FlexibleSpace(container.context),
                                )
                                container.hasFlexibleSpace = true
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        /**
         * Chooses a position from the previous value, the comparison value a, the fallback b and
         * the higher-priority c.
         */
        private fun pickPosition(
            prevValue: PopupPositionCheck,
            a: PopupPositionCheck,
            b: PopupPositionCheck,
            c: PopupPositionCheck?,
        ): PopupPositionCheck {
            var newValue = prevValue
            // A null c yields b. Otherwise c wins unless the previous value is Loading, c is not
            // an Error, and a and c are not both NotLoading. For example, previous Loading, a
            // Loading and c NotLoading keeps Loading.
            if (c == null) {
                // no value in the higher-priority state, so we'll fall back
                newValue = b
            } else if (prevValue !is PopupPositionCheck.Loading || (
                    a is PopupPositionCheck.NotLoading &&
                        c is PopupPositionCheck.NotLoading
                    ) || c is PopupPositionCheck.Error
            ) {
                // Just calculate a new value for the position.
                newValue = c
            }
            return newValue
        }

        /**
         * Collects the rendered target of each Tap event in event order and skips other event
         * types; events without taps yield an empty list, and entries may be null as the list type
         * allows.
         */
        private fun tapTargets(
            events: List<NavEvent>,
            values: RenderValues,
        ): List<String?> {
            val targets = ArrayList<String?>()

            for (event in events) {
                if (event.type == NavEvent.NavEventType.Tap) {
                    targets.add(
                        TemplateRenderer.render(event.target, values),
                    )
                }
            }

            return targets
        }
    }
}
