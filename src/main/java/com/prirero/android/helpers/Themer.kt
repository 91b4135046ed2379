/*
 * Applies a JSON theme to Android views, menus, toolbars and drawables. Each apply method takes
 * the sub-tree under its tag, or the whole node when the tag is absent, and resolves it with
 * resolveSelectors. It then reads keys such as background_color, font_color, corner_radius and
 * tint_color to set colours, drawables, text style, layout and visibility. resolveSelectors merges
 * the matching device and orientation sections through mergeJson and mergeAll, and memoises the
 * result in the shared cache until clearCache runs. When the contrast helper's appearance is not
 * Default, most methods use its palette colour instead. applyToolbar and updateBackgroundColor
 * store the colour that primaryColor later returns.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.prirero.sisii16.R
import com.viewpagerindicator.CirclePageIndicator
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import o.AppContext
import o.BorderDrawable
import androidx.cardview.widget.CardView
import o.CheckmarkBackgroundDrawable
import o.CheckmarkDrawable
import o.CircleDrawable
import androidx.core.content.ContextCompat
import o.DatadogUserInfoProvider
import o.DeviceUtils as DensityUtils
import o.ErrorLogger
import o.ExpanderDrawable
import o.ImagePadding
import androidx.core.widget.ImageViewCompat
import o.ProgressBarView

object Themer {

    /**
     * Parses colour strings and builds or applies drawables for every method here; parseColor with
     * a fallback yields an Int, while without one it may yield null, which callers check before
     * use.
     */
    private var themeHelper = ThemeHelper.getInstance()
    /**
     * Its appearance decides, in almost every method, whether the contrast palette replaces the
     * theme's own colours.
     */
    private var contrastHelper = DatadogUserInfoProvider.contrastModeHelper()

    /**
     * Read by the ThemeSelector conditions for orientation and tablet checks, and passed to
     * applyImageBackground.
     */
    internal val context = AppContext.instance

    /**
     * Log tag for ErrorLogger; many methods have a parameter also named tag, which is why they
     * write this.tag to reach this field.
     */
    private var tag = "Themer"

    /**
     * Starts at 0 and is replaced by applyToolbar or updateBackgroundColor; primaryColor reads it
     * with !!, so it must never be set to null.
     */
    private var defaultBackground: Int? = 0

    /**
     * Maps an input theme node to its resolved node plus whether any selector section was merged.
     * Jackson nodes compare by content, so equal trees share one entry. Entries are never
     * re-checked, so a result keeps the orientation and tablet state from when it was cached until
     * clearCache is called.
     */
    private val cache = ConcurrentHashMap<JsonNode, Pair<JsonNode, Boolean>>()

    /**
     * In contrast mode, returns the palette's Primary colour with the stored background as
     * fallback; otherwise returns the stored background itself, which is 0 until a toolbar or
     * updateBackgroundColor has set it.
     */
    fun primaryColor(): Int? {
        return if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastHelper.colorFor(ContrastModeColor.Primary, defaultBackground!!)
        } else {
            defaultBackground!!
        }
    }

    /**
     * Maps each key token to a runtime condition. A key such as "_tablet_landscape" applies only
     * when the conditions of all its recognised tokens hold. Android is always true and iOS always
     * false, so "_android" sections are always merged and "_ios" sections never are.
     */
    enum class ThemeSelector constructor(private val token: String, private val condition: Condition) {
        Android(
            "_android",
            { true }
        ),
        iOS(
            "_ios",
            { false }
        ),
        Landscape(
            "_landscape",
            {
                context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            }
        ),
        Phone(
            "_phone",
            {
                !context.isTablet
            }
        ),
        Portrait(
            "_portrait",
            {
                context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            }
        ),
        Tablet(
            "_tablet",
            {
                context.isTablet
            }
        );

        /**
         * Any exception thrown by the condition counts as no match, so a failing check just leaves
         * that section out.
         */
        fun check(): Boolean {
            return try {
                condition.check()
            } catch (e: Exception) {
                false
            }
        }

        companion object {

            /**
             * Splits the key on "_" and matches each part case-insensitively. For example,
             * "_Tablet_landscape" gives "", "Tablet" and "landscape", which become "_", "_tablet"
             * and "_landscape"; the lone "_" matches nothing, so the result is [Tablet,
             * Landscape]. Unknown parts are dropped, so "_tablet_foo" yields [Tablet]. "_selected"
             * yields an empty list and stays an ordinary key. Keys without a leading underscore
             * also yield an empty list.
             */
            fun parse(text: String?): List<ThemeSelector> {
                val tokens = ArrayList<ThemeSelector>()
                if (text == null) return tokens
                if (text.startsWith("_")) {


                    val arrayTokens: List<String> = text.split("_")
                    val tokenStrings = ArrayList<String>()
                    for (t: String in arrayTokens) {
                        // Prefixes every part with "_" so it compares against tokens, which all
                        // start with one.
                        tokenStrings.add("_" + t.lowercase(Locale.getDefault()))
                    }

                    for (t: String in tokenStrings) {
                        val s = find(t)
                        if (s != null) {
                            tokens.add(s)
                        }
                    }
                }
                return tokens
            }

            /**
             * Linear scan over the entries; the match must be exact, including the leading
             * underscore. Returns null when nothing matches.
             */
            private fun find(token: String): ThemeSelector? {
                for (t: ThemeSelector in entries) {
                    if (t.token == token) return t
                }
                return null
            }
        }
    }

    /**
     * Suffixes that name sub-sections of one style. Of these, this object reads only Selected, for
     * the pressed or selected colours. ThemeSelector.parse yields nothing for them, so they
     * survive resolution as plain keys.
     */
    enum class SpecificThemeSelector constructor(val suffix: String) {

        Disabled("_disabled"),
        Highlighted("_highlighted"),
        Selected("_selected"),
        Secondary("_secondary"),
        Placeholder("_placeholder")
    }

    /**
     * Lets each ThemeSelector entry pass its check as a lambda.
     */
    fun interface Condition {
        fun check(): Boolean
    }

    /**
     * Overlays b onto a and returns a new tree without modifying either input. A null, missing or
     * JSON-null b returns a itself. A null or missing a returns b itself. Two arrays are
     * concatenated. If either side is a non-object, a wins. For two objects, each key of b is
     * merged into a copy of a. For example, a={"x":{"c":1,"d":2},"l":[1]} and
     * b={"x":{"c":3},"l":[2],"n":5} give {"x":{"c":3,"d":2},"l":[1,2],"n":5}.
     */
    fun mergeJson(a: JsonNode?, b: JsonNode?): JsonNode? {
        if (b == null || b.isMissingNode || b.isNull) {
            return a
        }

        if (a == null || a.isMissingNode) {
            return b
        }

        if (a.isArray && b.isArray) {
            // The deep copy keeps a, which may be a cached tree, unchanged; addAll returns that
            // copy with b's elements appended.
            return (a as ArrayNode).deepCopy().addAll(b as ArrayNode)
        }

        if (!a.isObject || !b.isObject) {
            return a
        }

        // Copies a so that cached or caller-held theme trees are never altered by the overlay.
        val cloned: ObjectNode = (a as ObjectNode).deepCopy()

        val iterator = b.fieldNames()
        while (iterator.hasNext()) {
            val key: String = iterator.next()
            // incomingValue is the value already in a (MissingNode when absent), and inValue is
            // b's value for the same key.
            val incomingValue: JsonNode = cloned.path(key)
            val inValue: JsonNode = b.path(key)
            if (incomingValue.isObject && inValue.isObject) {
                try {
                    // Nested objects merge recursively, so b only replaces the keys it names. If
                    // the merge throws, the error is logged and a's value stays.
                    cloned.put(
                        key,
                        mergeJson(
                            (incomingValue as ObjectNode).deepCopy(),
                            inValue
                        )
                    )
                } catch (e: Exception) {
                    // On failure the key keeps a's copy, so the rest of the merge still proceeds.
                    ErrorLogger.error(tag, "Unable to merge json map")
                }
            } else if (incomingValue.isArray && inValue.isArray) {
                // Arrays under the same key are concatenated, a's items first, rather than
                // replaced.
                cloned.put(
                    key,
                    (incomingValue as ArrayNode).deepCopy()
                        .addAll(inValue as ArrayNode)
                )
            } else if(incomingValue.isArray && !inValue.isArray || incomingValue.isObject && !inValue.isObject) {
                // Type conflict: the existing value is kept
            } else {
                // Scalars from b replace a's value. Keys that a lacks arrive here too, because
                // MissingNode is neither array nor object.
                cloned.put(key, inValue)
            }
        }

        return cloned
    }

    /**
     * Folds the trees left to right, so later trees override earlier ones. The first tree is
     * returned as is by the merge with MissingNode. An empty list yields MissingNode. The result
     * cannot be null here, because the list holds only non-null nodes.
     */
    fun mergeAll(trees: List<JsonNode>): JsonNode {
        var node: JsonNode? = MissingNode.getInstance()
        for (tree in trees) {
            node = mergeJson(node, tree)
        }
        return node!!
    }

    // Merges matching selector sections (e.g. "_tablet") into the node and caches the result;
    // repeats while a merge was applied, since merged content may contain further selectors.
    private fun resolveSelectors(incomingNodeData: JsonNode): JsonNode {
        var incomingNode = incomingNodeData

        var recurse: Boolean
        do {
            val pair: Pair<JsonNode, Boolean>
            // A cached pair is reused without re-evaluating any selector condition.
            if (cache.containsKey(incomingNode)) {
                pair = cache[incomingNode]!!
            } else {
                // Non-object nodes such as text, arrays or MissingNode resolve to themselves with
                // false, which ends the loop.
                if (!incomingNode.isObject) {
                    pair = Pair.create(incomingNode, false)
                    cache[incomingNode] = pair
                } else {
                    // The copy lets selector keys be removed without altering the node used as the
                    // cache key.
                    val selected: JsonNode =
                        (incomingNode as ObjectNode).deepCopy()
                    val matched = ArrayList<JsonNode>()
                    var apply = false
                    val iterator = selected.fields()
                    // The label lets one failing condition skip the whole entry rather than only
                    // the inner token loop.
                    loop@ while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val codes: List<ThemeSelector?> =
                            ThemeSelector.parse(entry.key)
                        // A selector key is removed from the copy whether or not it matches, so
                        // unmatched sections and non-object selector values simply disappear from
                        // the result.
                        if (!codes.isEmpty()) {
                            iterator.remove()
                            val value: JsonNode? = entry.value
                            if (value != null && value.isObject) {
                                for (code: ThemeSelector? in codes) {
                                    // Every token of the key must pass; for "_tablet_landscape" on
                                    // a phone, Tablet fails and the section is skipped.
                                    if (!code!!.check()) continue@loop
                                }
                                matched.add(value)
                                apply = true
                            }
                        }
                    }
                    // The stripped base comes first and matched sections follow in field order, so
                    // matches override the base and later matches override earlier ones. For
                    // example,
                    // {"font_size":"14","_tablet":{"font_size":"18"},"_ios":{"font_size":"9"}} on
                    // a tablet resolves to {"font_size":"18"} with apply set to true.
                    val resolved: JsonNode = mergeAll(listOf<JsonNode>(selected) + matched)
                    pair = Pair.create(resolved, apply)
                    // Stored under the unresolved input, so the next call with an equal tree skips
                    // the whole scan.
                    cache[incomingNode] = pair
                }
            }
            // When a section was merged, the loop resolves the merged result again, because a
            // matched section may itself hold selector keys that are now at the top level. It
            // stops after a pass merges nothing.
            incomingNode = pair.first
            recurse = pair.second
        } while (recurse)

        return incomingNode
    }

    /**
     * Unlike backgroundColorOf, contrast mode here uses the palette colour even when contrastColor
     * is null, and the theme is only resolved outside contrast mode.
     */
    fun backgroundColor(tag: String, node: JsonNode, contrastColor: ContrastModeColor?): Int? {
        return if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastHelper.colorFor(contrastColor, Color.WHITE)
        } else {
            val themeTree: JsonNode =
                resolveSelectors(if (node.has(tag)) node.path(tag) else node)

            //If there is background color we should use it, or default dark gray color
            themeHelper.parseColor(themeTree.path("background_color").asText(), Color.DKGRAY)
        }
    }

    /**
     * Does nothing without background_color. When the value parses, it colours the toolbar and
     * also becomes the stored default that primaryColor returns. An unparseable value leaves both
     * untouched.
     */
    fun applyToolbar(name: String, toolbar: Toolbar, node: JsonNode) {
        val tree = resolveSelectors(if (node.has(name)) node.path(name) else node)
        if (!tree.has("background_color")) {
            return
        }

        val backgroundColor = themeHelper.parseColor(tree.path("background_color").asText())
        if (backgroundColor != null) {
            this.defaultBackground = backgroundColor
            toolbar.setBackgroundColor(backgroundColor)
        }
    }

    /**
     * Updates the stored default without touching any view; the key is read from the whole
     * resolved node, with no tag lookup.
     */
    fun updateBackgroundColor(node: JsonNode) {
        val themeTree = resolveSelectors(node)

        if (!themeTree.has("background_color")) {
            return
        }

        // An unparseable value stores the fallback number given here rather than keeping the
        // previous default.
        defaultBackground = themeHelper.parseColor(
            themeTree.path("background_color").asText(),
            -12303292
        )
    }

    /**
     * Same as applyBackground; it exists only to name the scroll-view case.
     */
    fun applyScrollViewBackground(name: String, scrollView: ScrollView, node: JsonNode, contrastColor: ContrastModeColor?) {
        applyBackground(name, scrollView, node, contrastColor)
    }

    /**
     * The empty tag means the whole node is used, unless the node has a key that is literally "".
     */
    fun applyViewBackground(view: View, node: JsonNode, contrastColor: ContrastModeColor?) {
        applyBackground("", view, node, contrastColor)
    }

    /**
     * Contrast mode applies only when contrastColor is non-null; otherwise the resolved
     * background_color is used, falling back to white.
     */
    fun backgroundColorOf(
        tag: String,
        node: JsonNode,
        contrastColor: ContrastModeColor?
    ): Int? {
        //If theme has specified contents for this tag - prefer them, if not - use the whole theme
        val themeTree = resolveSelectors(
            if (node.has(tag)) node.path(tag) else node
        )
        return if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
            contrastHelper.colorFor(contrastColor, Color.WHITE)
        } else {
            themeHelper.parseColor(
                themeTree.path("background_color").asText(),
                Color.WHITE
            )
        }
    }

    /**
     * A CardView is themed through its first child; other views are themed directly.
     */
    fun applyBackground(tag: String, view: View, node: JsonNode, contrastColor: ContrastModeColor?) {
        //If theme has specified contents for this tag - prefer them, if not - use the whole theme
        val themeTree = resolveSelectors(
            if (node.has(tag)) node.path(tag) else node
        )
        // The "_selected" sub-section gives the pressed or selected variant; when absent it is
        // MissingNode, and its colours read as empty text.
        val selectedTree = themeTree.path(SpecificThemeSelector.Selected.suffix)
        // The image, tint and drawable go to the CardView's first child, while the transparent
        // fallback and applyHidden below still act on the view itself.
        val imageView = if (view is CardView) {
            try {
                (view as ViewGroup).getChildAt(0)
            } catch (exception: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }
        } else {
            view
        }
        // The image is applied before the colour branches, and those branches may then set a tint
        // or drawable on the same view as well.
        if (themeTree.has("background_image")) {
            themeHelper.applyImageBackground(
                themeTree.path("background_image").asText(),
                selectedTree.path("background_image").asText(),
                imageView,
                context,
                null
            )
        }

        // Contrast mode replaces any theme colour with a solid palette colour.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
            imageView.setBackgroundColor(
                contrastHelper.colorFor(contrastColor, Color.WHITE)
            )
        } else if (themeTree.has("background_color") && !TextUtils.isEmpty(
                themeTree.path("background_color").asText()
            )
        ) {
            // Without a border, the colour is applied as a tint with its selected variant.
            if (!themeTree.has("border_color")) {
                val color = themeHelper.parseColor(themeTree.path("background_color").asText())
                val secondaryColor =
                    themeHelper.parseColor(selectedTree.path("background_color").asText())
                // An unparseable colour returns here before applyHidden runs, so a "hidden" flag
                // is not applied in that case.
                if (color == null) {
                    return
                }
                themeHelper.applyBackgroundTint(
                    themeTree.path("background_color").asText(),
                    selectedTree.path("background_color").asText(),
                    imageView
                )
            } else {
                // With a border, a rounded drawable is built instead.
                val backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
                val radiusString = themeTree.path("border_width").asText()
                if (!TextUtils.isEmpty(radiusString)) {
                    // The corner radius is read from border_width and used as raw pixels, for
                    // example "8" gives an 8 px corner. Zero or a negative value gives square
                    // corners. A non-integer string makes toInt throw NumberFormatException out of
                    // this method.
                    val radius = radiusString.toInt()
                    if (radius > 0) {
                        backgroundDrawable.cornerRadius = radius.toFloat()
                    } else {
                        backgroundDrawable.cornerRadius = 0f
                    }
                }
                if (themeTree.has("background_color")) {
                    themeHelper.applyGradientColors(
                        backgroundDrawable,
                        themeTree.path("background_color").asText(),
                        selectedTree.path("background_color").asText()
                    )
                }
                val color = themeHelper.parseColor(themeTree.path("border_color").asText())
                if (color != null) {
                    // The stroke is always 1 dp wide; border_width affects only the corner radius
                    // in this branch.
                    backgroundDrawable.setStroke(DensityUtils.dpToPx(1f).toInt(), color)
                }

                ThemeHelper.applyDrawable(backgroundDrawable, imageView)
            }
        } else {
            // Without a usable background color, the view itself (not a CardView's child) is
            // given a transparent background.
            val color = themeHelper.parseColor(null, Color.TRANSPARENT)
            view.setBackgroundColor(color)
        }
        // Visibility is decided from the resolved theme after the styling, so a hidden view still
        // carries its new background.
        applyHidden(view, themeTree)
    }

    /**
     * Gives the view a fixed 10 dp rounded background from background_color; without that key the
     * view is left unchanged.
     */
    fun applyCornerBackground(name: String, view: View, node: JsonNode) {
        val tree = resolveSelectors(if (node.has(name)) node.path(name) else node)

        if (tree.has("background_color")) {
            val background = GradientDrawable().mutate() as GradientDrawable

            background.cornerRadius = DensityUtils.dpToPx(10f)

            themeHelper.applyGradient(background, tree.path("background_color").asText())

            view.background = background
        }
    }

    /**
     * Only a case-insensitive "true" hides the view with GONE; any other value, including "yes" or
     * "1", makes it VISIBLE. An absent key leaves visibility untouched. The return value tells
     * whether the view was hidden.
     */
    private fun applyHidden(view: View, selectedTree: JsonNode): Boolean {
        if (selectedTree.has("hidden")) {
            val hidden = java.lang.Boolean.parseBoolean(selectedTree.path("hidden").asText())
            if (hidden) {
                view.visibility = View.GONE
                return true
            } else {
                view.visibility = View.VISIBLE
            }
        }
        return false
    }

    /**
     * Works on the node as given, with no tag lookup. bottom_border_color takes priority;
     * otherwise list.separator_color is used for both the normal and the selected colour.
     */
    fun applyBorders(view: View, node: JsonNode) {
        val selectedTree = resolveSelectors(node)
        val backgroundTree = selectedTree.path(SpecificThemeSelector.Selected.suffix)
        if (selectedTree.has("bottom_border_color")) {
            themeHelper.applyBackgroundTint(
                selectedTree.path("bottom_border_color").asText(),
                backgroundTree.path("bottom_border_color").asText(),
                view

            )
        } else if (selectedTree.has("list") && selectedTree.path("list")
                .has("separator_color")
        ) {
            themeHelper.applyBackgroundTint(
                selectedTree.path("list").path("separator_color").asText(),
                selectedTree.path("list").path("separator_color").asText(),
                view

            )
        }

        applyHidden(view, selectedTree)
    }

    /**
     * The title is passed from the unresolved theme, and applyTextStyle resolves that sub-tree
     * itself. The background comes from one of three setups: a bordered drawable, a ripple, or a
     * background image applied last over either of them.
     */
    fun applyButton(name: String, button: Button, node: JsonNode) {
        var theme = node
        if (theme.has(name)) {
            theme = theme.path(name)
        }

        val selectedTheme = resolveSelectors(theme)
        val pushedTree = selectedTheme.path(SpecificThemeSelector.Selected.suffix)

        if (theme.has("title")) {
            applyTextStyle(name, button, theme.path("title"), null)
        }

        var backgroundDrawable: Drawable? = null
        if (selectedTheme.has("border_color")) {
            // An absent or empty border_width gives 0; a non-integer string throws from toInt.
            val borderWidthString = selectedTheme.path("border_width").asText()
            val borderWidth =
                if (!TextUtils.isEmpty(borderWidthString)) borderWidthString.toInt() else 0

            if (selectedTheme.has("background_color")) {
                // With a fill colour, ThemeHelper builds the bordered drawable from the normal and
                // pressed colours.
                backgroundDrawable = themeHelper.applyBorderStyle(
                    selectedTheme.path("background_color").asText(),
                    pushedTree.path("background_color").asText(),
                    selectedTheme.path("border_color").asText(),
                    borderWidth
                )
            } else {
                // Without a fill colour, the drawable has only a stroke, with its width converted
                // from dp.
                backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
                themeHelper.applyStroke(
                    backgroundDrawable,
                    selectedTheme.path("border_color").asText(),
                    DensityUtils.dpToPx(borderWidth.toFloat())
                )
            }

            ThemeHelper.applyDrawable(backgroundDrawable, button)
        } else if (selectedTheme.has("background_color")) {
            val cornerRadiusString = selectedTheme.path("corner_radius").asText()
            // corner_radius is in dp; for example "8" becomes dpToPx(8) and is truncated to whole
            // pixels below.
            val cornerRadius =
                if (!TextUtils.isEmpty(cornerRadiusString)) cornerRadiusString.toInt() else 0

            val normalColor: Int = themeHelper.parseColor(
                selectedTheme.path("background_color").asText()
            )!!

            // path() never returns null; a missing "_selected" section is MissingNode, and
            // parseColor then falls back to normalColor.
            val tintColor = if (pushedTree != null) {
                themeHelper.parseColor(
                    pushedTree.path("background_color").asText(),
                    normalColor
                )
            } else {
                normalColor
            }

            // A single empty state set matches every state, so the ripple always uses the pressed
            // colour.
            val rippleColor = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(tintColor)
            )

            backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
            backgroundDrawable.setColor(normalColor)
            backgroundDrawable.cornerRadius =
                DensityUtils.dpToPx(cornerRadius.toFloat()).toInt().toFloat()

            // The rounded drawable is the ripple's content; with a null mask, the ripple is
            // bounded by that content.
            val ripple = RippleDrawable(rippleColor, backgroundDrawable, null)

            button.background = ripple
        }
        if (selectedTheme.has("background_image")) {
            themeHelper.applyImageBackground(
                selectedTheme.path("background_image").asText(),
                pushedTree.path("background_image").asText(),
                button,
                context,
                null
            )
        }
    }

    fun applyMaterialButton(
        name: String,
        button: MaterialButton,
        node: JsonNode
    ) {
        // The title, like in applyButton, is styled from the unresolved theme.
        val theme = if (node.has(name)) node.path(name) else node
        val resolved = resolveSelectors(theme)
        val pressed = resolved.path(SpecificThemeSelector.Selected.suffix)
        if (theme.has("title")) {
            applyTextStyle(name, button, theme.path("title"), null)
        }
        if (resolved.has("background_color")) {
            // The fallback is a colour resource id resolved through ContextCompat against the
            // button's context.
            val baseColor: Int = themeHelper.parseColor(
                resolved.path("background_color").asText(),
                ContextCompat.getColor(button.context, 2131100060)
            )
            val focused = if (pressed != null) {
                themeHelper.parseColor(pressed.path("background_color").asText(), baseColor)
            } else {
                baseColor
            }
            // Entries are matched in order, so the pressed state must come before the empty set,
            // which matches every state. With the order swapped, the pressed colour would never
            // show.
            button.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), IntArray(0)),
                intArrayOf(focused, baseColor)
            )
        }
        if (resolved.has("tint_color")) {
            val color = themeHelper.parseColor(resolved.path("tint_color").asText())!!
            // The tint_color applies to the button's icon only, not to its background.
            button.iconTint = ColorStateList.valueOf(color)
        }
    }

    /**
     * Colours the list background with a selected variant, and draws a 1 dp divider when
     * separator_color is set.
     */
    fun applyListView(name: String, listView: ListView, node: JsonNode) {
        val theme = if (node.has(name)) node.path(name) else node

        val resolvedTheme = resolveSelectors(theme)
        val tree = resolvedTheme.path(SpecificThemeSelector.Selected.suffix)
        if (resolvedTheme.has("background_color")) {
            themeHelper.applyBackgroundTint(
                resolvedTheme.path("background_color").asText(),
                tree.path("background_color").asText(),
                listView

            )
        }

        if (resolvedTheme.has("separator_color")) {
            // ListView.setDivider resets the divider height to the drawable's intrinsic height.
            // setSize fixes that at 1 dp, so it matches this value.
            listView.dividerHeight = DensityUtils.dpToPx(1f).toInt()
            val divider = GradientDrawable().mutate() as GradientDrawable
            divider.setSize(
                DensityUtils.dpToPx(1f).toInt(),
                DensityUtils.dpToPx(1f).toInt()
            )
            themeHelper.applyGradient(
                divider,
                resolvedTheme.path("separator_color").asText()
            )
            listView.divider = divider
        }
    }

    /**
     * In contrast mode, a solid palette colour is set and the theme's tint is skipped entirely.
     */
    fun applyRecyclerView(tag: String, recyclerView: RecyclerView, node: JsonNode, contrastColor: ContrastModeColor?) {
        val theme = if (node.has(tag)) node.path(tag) else node

        val testableTheme = resolveSelectors(theme)
        val tree = testableTheme.path(SpecificThemeSelector.Selected.suffix)

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
            recyclerView.setBackgroundColor(
                contrastHelper.colorFor(contrastColor, Color.WHITE)
            )
            return
        }

        if (testableTheme.has("background_color")) {
            themeHelper.applyBackgroundTint(
                testableTheme.path("background_color").asText(),
                tree.path("background_color").asText(),
                recyclerView
            )
        }
    }

    /**
     * Applies scale mode, padding, icon tint, corner rounding and visibility from the resolved
     * theme, each only when its key is present.
     */
    fun applyImage(name: String, imageView: ImageView, node: JsonNode) {
        val theme = if (node.has(name)) node.path(name) else node

        val resolvedTheme = resolveSelectors(theme)
        if (resolvedTheme.has("scale_mode")) {
            val scaleMode = ScaleMode.fromString(
                resolvedTheme.path("scale_mode").asText()
            )
            imageView.scaleType = scaleMode.scaleType
        }
        if (resolvedTheme.has("padding")) {
            val padding =
                CouchTyper.parseFloat(resolvedTheme.path("padding").asText())
            if (padding != null) {
                ImagePadding.applyPadding(imageView, object : ImagePadding.Callback {
                    override fun onPadding(numPadding: Int) {
                        // padding is a factor of the number the callback supplies; for example
                        // "0.1" with numPadding 200 gives 20 px on every side.
                        val value = (padding * numPadding).toInt()
                        imageView.setPadding(value, value, value, value)
                    }
                }
                )
            }
        }
        if (resolvedTheme.has("icons_color")) {
            val colorTheme = resolvedTheme.path("icons_color")
            // The tint applies only when icons_color.enabled is true and a color key exists.
            if (colorTheme.path("enabled").asBoolean(false) && colorTheme.has("color")) {
                val color = themeHelper.parseColor(colorTheme.path("color").asText("#000000"))
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color!!))
            }
        }
        // Rounding applies only to views that are BorderDrawable; corner_radius is in dp, and
        // is_rounded set to true makes the view an oval.
        if (imageView is BorderDrawable) {
            if (resolvedTheme.has("corner_radius")) {
                imageView.setCornerRadius(DensityUtils.dpToPx(resolvedTheme["corner_radius"].asInt().toFloat()))
            }
            if (resolvedTheme.has("is_rounded") && resolvedTheme["is_rounded"].asBoolean()) {
                imageView.setOval(true)
            }
        }

        applyHidden(imageView, resolvedTheme)
    }

    /**
     * Returns null when icons_color is absent or not enabled, and white when its colour does not
     * parse.
     */
    fun iconsColor(tag: String, node: JsonNode): Int? {
        val resolvedTheme = resolveSelectors(if (node.has(tag)) node.path(tag) else node)
        if (resolvedTheme.has("icons_color")) {
            val colorTheme = resolvedTheme.path("icons_color")
            if (colorTheme.path("enabled").asBoolean(false) && colorTheme.has("color")) {
                return themeHelper.parseColor(
                    colorTheme.path("color").asText("#000000"),
                    Color.WHITE
                )
            }
        }
        return null
    }

    /**
     * Outside contrast mode the colour comes from the navigation bar title's font_color in the
     * app's default theme, not from any passed node; white is the fallback.
     */
    fun applyMenu(menu: Menu, contrastColor: ContrastModeColor?) {
        val iconsColor =
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
                contrastHelper.colorFor(contrastColor, Color.WHITE)
            } else {
                themeHelper.parseColor(
                    themeHelper.getTheme().default.path("navigation_bar").path("title")
                        .path("font_color").asText(),
                    Color.WHITE
                )
            }
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val drawable = item.icon
            if (drawable != null) {
                // mutate() keeps the filter from spreading to other drawables that share this
                // icon's state.
                drawable.mutate()
                drawable.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Does the same as applyMenu for a single item; an item without an icon is left alone.
     */
    fun applyMenuItem(item: MenuItem, contrastColor: ContrastModeColor?) {
        val icon = item.icon ?: return

        val iconsColor =
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
                contrastHelper.colorFor(contrastColor, Color.WHITE)
            } else {
                themeHelper.parseColor(
                    themeHelper.getTheme().default.path("navigation_bar").path("title")
                        .path("font_color").asText(),
                    Color.WHITE
                )
            }

        icon.mutate()
        icon.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Contrast mode uses colorFor even when contrastColor is null. Otherwise it uses the
     * navigation bar title colour, as applyMenu does.
     */
    fun applySearchView(searchView: SearchView?, contrastColor: ContrastModeColor?) {
        if (searchView == null) {
            return
        }
        val iconsColor =
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastHelper.colorFor(contrastColor, Color.WHITE)
            } else {
                themeHelper.parseColor(
                    themeHelper.getTheme().default.path("navigation_bar").path("title")
                        .path("font_color").asText(),
                    Color.WHITE
                )
            }
        // Looks up the search and close icons and the query field by the AppCompat SearchView ids,
        // then gives all of them the same colour, including the hint text.
        val searchButton = searchView.findViewById<ImageView>(R.id.search_button)

        searchButton.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)

        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeButton.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)

        val textView = searchView.findViewById<EditText>(R.id.search_src_text)
        textView.setTextColor(iconsColor)
        textView.setHintTextColor(iconsColor)
    }

    /**
     * With tint_color, the view gets an outlined white box with 4 dp corners, tinted and stroked
     * in that colour. Without it, the background becomes transparent.
     */
    fun applyTint(name: String, view: View, node: JsonNode) {
        val theme = if (node.has(name)) node.path(name) else node
        val resolvedTheme = resolveSelectors(theme)

        if (resolvedTheme.has("tint_color")) {
            val gradientDrawable = GradientDrawable().mutate() as GradientDrawable
            gradientDrawable.cornerRadius = DensityUtils.dpToPx(4f)
            gradientDrawable.setColor(Color.WHITE)

            themeHelper.applyTint(
                gradientDrawable,
                resolvedTheme.path("tint_color").asText()
            )
            themeHelper.applyStroke(
                gradientDrawable,
                resolvedTheme.path("tint_color").asText(),
                DensityUtils.dpToPx(1f)
            )

            ThemeHelper.applyDrawable(gradientDrawable, view)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        // The title style applies only when the view is a TextView, and it is read from the
        // unresolved theme.
        if (theme.has("title") && view is TextView) {
            applyTextStyle(name, view as TextView, theme["title"], null)
        }
    }

    /**
     * Styles the text through applyTextStyle, then replaces its background. Colours come from the
     * parameters, and the theme supplies only corner_radius.
     */
    fun applyTextViewDrawable(
        name: String,
        view: TextView,
        node: JsonNode,
        backgroundColor: String?,
        borderColor: String?,
        textColor: String?
    ) {
        applyTextStyle(name, view, node, null)

        val tree = if (node.has(name)) node.path(name) else node
        val resolvedTree = resolveSelectors(tree)
        var theme: GradientDrawable
        // With corner_radius, a rounded drawable is filled and stroked from the parameters. When
        // no text colour is given, the text turns white.
        if (resolvedTree.has("corner_radius")) {
            theme = GradientDrawable().mutate() as GradientDrawable
            val theirRadiusString = resolvedTree.path("corner_radius").asText()
            val cornerRadius =
                if (!TextUtils.isEmpty(theirRadiusString)) theirRadiusString.toInt() else 0
            theme.setCornerRadius(DensityUtils.dpToPx(cornerRadius.toFloat()).toInt().toFloat())

            if (!TextUtils.isEmpty(backgroundColor)) {
                themeHelper.applyGradient(theme, backgroundColor!!)
            }
            if (!TextUtils.isEmpty(borderColor)) {
                themeHelper.applyStroke(theme, borderColor!!, DensityUtils.dpToPx(1f))
            }
            if (!TextUtils.isEmpty(textColor)) {
                themeHelper.applyColor(textColor!!, null, view)
            } else {
                view.setTextColor(Color.WHITE)
            }
            ThemeHelper.applyDrawable(theme, view)
        } else if (!TextUtils.isEmpty(backgroundColor)) {
            val bgColor = themeHelper.parseColor(backgroundColor!!, 0)
            view.setBackgroundColor(bgColor)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Shows a circle in disclosure_color; when parseColor gives null, the image view is hidden
     * with GONE.
     */
    fun applyDisclosure(tag: String, imageView: ImageView, node: JsonNode) {
        val theme = resolveSelectors(if (node.has(tag)) node.path(tag) else node)

        val colorString = theme.path("disclosure_color").asText()
        val color = themeHelper.parseColor(colorString)
        if (color != null) {
            imageView.visibility = View.VISIBLE
            val circleDrawable = CircleDrawable(color)
            imageView.setImageDrawable(circleDrawable)
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * The public form of the tag-or-whole lookup followed by selector resolution that the apply
     * methods use.
     */
    fun resolve(tag: String, treeNode: JsonNode): JsonNode {
        val node = if (treeNode.has(tag)) treeNode.path(tag) else treeNode
        return resolveSelectors(node)
    }

    /** The style of [tag] in [treeNode] (resolve's form that common.ContrastThemeColors calls). */
    fun styleNode(tag: String, treeNode: JsonNode): JsonNode = resolve(tag, treeNode)

    /** The colour under [key] of [node], or null when it has none that parses. */
    fun colorOrNull(key: String, node: JsonNode): Number? = themeHelper.parseColor(node.path(key).asText())

    /** The colour under [key] of [node]; black when it has none that parses. */
    fun color(key: String, node: JsonNode): Int = themeHelper.parseColor(node.path(key).asText(), Color.BLACK)

    /** In contrast mode the contrast palette's colour of [contrastColor]; otherwise the colour under [key] of [node]. */
    fun contrastColor(key: String, node: JsonNode, contrastColor: ContrastModeColor): Int =
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            // Uses getColor, not colorFor, with the theme's own colour as the fallback; that
            // colour is black when the key does not parse.
            contrastHelper.getColor(contrastColor, color(key, node))
        } else {
            color(key, node)
        }

    /**
     * Reads the node as given, without resolving selectors. Returns null when the key is absent or
     * the value does not parse.
     */
    fun fontSize(node: JsonNode): Float? {
        if (node.has("font_size")) {
            return CouchTyper.parseFloat(node.path("font_size").asText())
        }
        return null
    }

    /**
     * The caller must pass an already resolved tree. Contrast mode applies only with a non-null
     * contrastColor; black is the fallback in both branches.
     */
    fun fontColor(selectedTree: JsonNode, contrastColor: ContrastModeColor?): Int {
        return if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
            contrastHelper.colorFor(contrastColor, Color.BLACK)
        } else {
            themeHelper.parseColor(
                selectedTree.path("font_color").asText(),
                Color.BLACK
            )
        }
    }

    /**
     * An absent inset_color gives transparent; a present but unparseable one gives white.
     */
    fun insetColor(name: String, node: JsonNode): Int? {
        val theme = if (node.has(name)) node.path(name) else node
        val resolvedTheme = resolveSelectors(theme)
        return if (resolvedTheme.has("inset_color")) {
            themeHelper.parseColor(resolvedTheme.path("inset_color").asText(), Color.WHITE)
        } else {
            Color.TRANSPARENT
        }
    }

    /**
     * A view's background from its tag's theme, where that theme gives a background colour: else the view keeps the
     * colour its row gave it (a session row's track indicator, coloured in bind before the theme is applied).
     */
    fun applyTheme(tag: String, view: View, node: JsonNode, contrastColor: ContrastModeColor?) {
        // Unlike applyBackground, a missing tag does not fall back to the whole node: path gives
        // MissingNode, whose text is empty, so nothing happens.
        if (resolveSelectors(node.path(tag)).path("background_color").asText().isNotEmpty()) {
            applyBackground(tag, view, node, contrastColor)
        }
    }

    /**
     * A text view styled by its tag's theme with a row's own colours on top (a session row's tag): its background
     * colour and border colour (the theme's border_width in dp, else 1) and its font colour, each where given.
     */
    fun applyThemeWithColors(name: String, textView: TextView, node: JsonNode, backgroundColor: String?, borderColor: String?, fontColor: String?) {
        applyTextStyle(name, textView, node, null)
        if (!backgroundColor.isNullOrEmpty() || !borderColor.isNullOrEmpty()) {
            // An absent or non-integer border_width gives 1; for example "2.5" also becomes 1.
            val borderWidth = resolveSelectors(node.path(name)).path("border_width").asText().toIntOrNull() ?: 1
            // No selected colour is passed, so the border style has no pressed variant.
            textView.background = themeHelper.applyBorderStyle(backgroundColor, null, borderColor, borderWidth)
        }
        if (!fontColor.isNullOrEmpty()) {
            themeHelper.applyColor(fontColor, null, textView)
        }
    }

    /**
     * Descends into name when present, then applies size, colour, shadow, alignment, background
     * and visibility from the resolved style. Contrast mode applies only with a non-null
     * contrastColor.
     */
    fun applyTextStyle(name: String, textView: TextView, textStyleTree: JsonNode, contrastColor: ContrastModeColor?) {
        var textStyleTreeVal = textStyleTree
        if (textStyleTreeVal.has(name)) {
            textStyleTreeVal = textStyleTreeVal.path(name)
        }

        val theme = resolveSelectors(textStyleTreeVal)
        val selectedTheme = theme.path(SpecificThemeSelector.Selected.suffix)

        if (theme.has("font_size")) {
            ThemeHelper.applyFontSize(
                CouchTyper.parseFloat(theme.path("font_size").asText()),
                textView
            )
        }
        // Resets the typeface on every call, so any earlier bold or custom font is replaced.
        textView.typeface = Typeface.DEFAULT
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
            textView.setTextColor(
                contrastHelper.colorFor(contrastColor, Color.BLACK)
            )
        } else if (theme.has("font_color")) {
            themeHelper.applyColor(
                theme.path("font_color").asText(),
                selectedTheme.path("font_color").asText(),
                textView
            )
        }

        if (theme.has("font_shadow_color")) {
            themeHelper.applyShadow(
                theme.path("font_shadow_color").asText(),
                theme.path("font_shadow_offset").asText(),
                textView
            )
        }
        if (theme.has("alignment")) {
            val alignment = TextGravity.fromDbStrig(theme.path("alignment").asText())
            if (alignment != TextGravity.UNDEFINED) {
                textView.gravity = alignment.gravity
            }
        }
        // Only RelativeLayout parents are handled. Every vertical rule is removed before the
        // chosen one is added, so repeated calls do not leave conflicting rules.
        if (theme.has("alignment_vertical")) {
            val params = textView.layoutParams
            if (params is RelativeLayout.LayoutParams) {
                val layoutParams = params
                for (gravity in VerticalGravity.values()) {
                    layoutParams.removeRule(gravity.alignmentRule)
                }
                val vertical =
                    VerticalGravity.fromDbStrig(theme.path("alignment_vertical").asText())
                layoutParams.addRule(vertical.alignmentRule)
                textView.layoutParams = layoutParams
            }
        }

        // The background follows a priority: corner_radius first, then background_color, then
        // inset_color. Only the first present key is used.
        if (theme.has("corner_radius")) {
            val backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
            val radiusString = theme.path("corner_radius").asText()
            val cornerRadius = if (!TextUtils.isEmpty(radiusString)) radiusString.toInt() else 0
            backgroundDrawable.cornerRadius = DensityUtils.dpToPx(cornerRadius.toFloat()).toInt().toFloat()
            if (theme.has("background_color")) {
                themeHelper.applyGradient(
                    backgroundDrawable,
                    theme.path("background_color").asText()
                )
            }
            ThemeHelper.applyDrawable(backgroundDrawable, textView)
        } else if (theme.has("background_color")) {
            themeHelper.applyBackgroundTint(
                theme.path("background_color").asText(),
                selectedTheme.path("background_color").asText(),
                textView
            )
        } else if (theme.has("inset_color")) {
            // An inset colour alone gives a fixed 10 dp rounded fill.
            val backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
            backgroundDrawable.cornerRadius = DensityUtils.dpToPx(10f).toInt().toFloat()
            if (theme.has("inset_color")) {
                themeHelper.applyGradient(backgroundDrawable, theme.path("inset_color").asText())
            }
            ThemeHelper.applyDrawable(backgroundDrawable, textView)
        }

        applyHidden(textView, theme)
    }

    /**
     * A reduced form of applyTextStyle, with no contrast handling, no corner or inset backgrounds
     * and no applyHidden.
     */
    fun applyTextViewStyle(name: String, textView: TextView, tree: JsonNode) {
        val theme = resolveSelectors(if (tree.has(name)) tree.path(name) else tree)
        val selectedTheme = theme.path(SpecificThemeSelector.Selected.suffix)

        val base = textView.background
        if (base != null) {
            // Works on the view's existing background, which must be a GradientDrawable or the
            // cast throws. A view without a background keeps none.
            val backgroundDrawable = base.mutate() as GradientDrawable
            themeHelper.applyGradient(
                backgroundDrawable,
                theme.path("background_color").asText()
            )
            ThemeHelper.applyDrawable(backgroundDrawable, textView)
        }

        if (theme.has("font_size")) {
            ThemeHelper.applyFontSize(
                CouchTyper.parseFloat(theme.path("font_size").asText()),
                textView
            )
        }
        textView.typeface = Typeface.DEFAULT
        if (theme.has("font_color")) {
            themeHelper.applyColor(
                theme.path("font_color").asText(),
                selectedTheme.path("font_color").asText(),
                textView
            )
        }
        if (theme.has("font_shadow_color")) {
            themeHelper.applyShadow(
                theme.path("font_shadow_color").asText(),
                theme.path("font_shadow_offset").asText(),
                textView
            )
        }
        if (theme.has("alignment")) {
            val align = TextGravity.fromDbStrig(theme.path("alignment").asText())
            if (align != TextGravity.UNDEFINED) {
                textView.gravity = align.gravity
            }
        }
        if (theme.has("alignment_vertical")) {
            val params = textView.layoutParams
            if (params is RelativeLayout.LayoutParams) {
                val layoutParams = params
                for (gravity in VerticalGravity.values()) {
                    layoutParams.removeRule(gravity.alignmentRule)
                }
                val vertical =
                    VerticalGravity.fromDbStrig(theme.path("alignment_vertical").asText())
                layoutParams.addRule(vertical.alignmentRule)
                textView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Acts only in contrast mode, tinting the navigation icon with the palette's Primary colour;
     * otherwise the toolbar is untouched.
     */
    fun applyNavigationIcon(toolbar: Toolbar) {
        if (contrastHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        val arrow = toolbar.navigationIcon
        arrow?.setColorFilter(
            contrastHelper.colorFor(ContrastModeColor.Primary, Color.WHITE),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * margin_top is a fraction of screenHeight; for example "0.25" with 2000 gives a 500 px top
     * margin. Values below 0 or above 0.99 are logged and ignored. The view's layout params must
     * be MarginLayoutParams, or the cast throws.
     */
    fun applyTopMargin(tag: String, view: View, node: JsonNode, screenHeight: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val node = resolveSelectors(if (node.has(tag)) node.path(tag) else node)
        if (node.has("margin_top")) {
            val top = CouchTyper.parseFloat(node.path("margin_top").asText())!!.toFloat()
            if (top < 0 || top > 0.99f) {
                ErrorLogger.log(
                    this.tag,
                    "Unexpected vertical position: " + top + " : It takes target view " + view + " away from visible screen area"
                )
                return
            }
            params.topMargin = (top * screenHeight).toInt()
            view.layoutParams = params
        }
    }

    fun applyProgressBar(tag: String, progressBar: ProgressBar, node: JsonNode) {
        val theme = resolveSelectors(if (node.has(tag)) node.path(tag) else node)

        val colorString: String
        // tint_color wins over background_color; only one of them is ever applied.
        if (theme.has("tint_color")) {
            colorString = theme.path("tint_color").asText()
            val color = themeHelper.parseColor(colorString)
            if (color != null) {
                // Multiplying by black clears the source RGB while alpha stays, and adding the
                // colour then paints every visible pixel in it, so the spinner keeps its shape in
                // a flat colour.
                progressBar.indeterminateDrawable.setColorFilter(
                    LightingColorFilter(Color.BLACK, color)
                )
            }
        } else if (theme.has("background_color")) {
            colorString = theme.path("background_color").asText()
            val color = themeHelper.parseColor(colorString)
            if (color != null) {
                progressBar.indeterminateDrawable.setColorFilter(
                    LightingColorFilter(Color.BLACK, color)
                )
            }
        }
    }

    /**
     * Sets a faint background derived from the font colour, or the palette colour in contrast mode
     * when contrastColor is given.
     */
    fun applyViewBackgroundByFont(
        tag: String,
        view: View,
        node: JsonNode,
        contrastColor: ContrastModeColor?) {
        val theme = resolveSelectors(
            if (node.has(tag)) node.path(tag) else node
        )

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && contrastColor != null) {
            view.setBackgroundColor(
                contrastHelper.colorFor(contrastColor, Color.WHITE)
            )
        } else if (theme.has("font_color")) {
            // Inserts the alpha byte 1A (26 of 255) after the hash, so "#3366CC" becomes
            // "#1A3366CC", a light translucent version of the font colour.
            val alphaColor = theme.path("font_color").asText().replace("#", "#1A")
            val color = themeHelper.parseColor(alphaColor)
            if (color != null) {
                view.setBackgroundColor(color)
            }
        }
    }

    /**
     * Resolves only the whole node's top-level selectors, so selector sections nested inside the
     * tag's own sub-tree are not merged. When the tag or its font_color is absent, get returns
     * null, and the exception that follows is caught and logged.
     */
    fun applyExpander(tag: String, view: ImageView, node: JsonNode) {
        try {
            val theme = resolveSelectors(node)
            val colorString = theme.path(tag).get("font_color").asText()
            val color = themeHelper.parseColor(colorString)
            view.setImageDrawable(ExpanderDrawable(color))
        } catch (e: Exception) {
            ErrorLogger.log(this.tag, "Unable to set the expander color: $e")
        }
    }

    /**
     * Returns at once for a null bar. Contrast mode uses fixed palette colours for track and
     * progress.
     */
    fun applyProgress(tag: String, progressBar: ProgressBarView?, node: JsonNode) {
        if (progressBar == null) {
            return
        }

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            progressBar.setBackgroundColor(
                contrastHelper.colorFor(ContrastModeColor.Background2, Color.BLACK)
            )
            progressBar.setProgressColor(
                contrastHelper.colorFor(ContrastModeColor.Primary, Color.WHITE)
            )
            return
        }

        val theme = resolveSelectors(if (node.has(tag)) node.path(tag) else node)
        // progression_color falls back to progression_tint_color, and background_color falls back
        // to track_tint_color. Each colour applies only if it parses.
        var progressColor = theme.path("progression_color").asText()
        val secondaryProgressColor = theme.path("progression_tint_color").asText()
        if (progressColor.isEmpty()) {
            progressColor = secondaryProgressColor
        }

        var trackColor = theme.path("background_color").asText()
        val trackTintColor = theme.path("track_tint_color").asText()
        if (trackColor.isEmpty()) {
            trackColor = trackTintColor
        }

        val trackColorValue = themeHelper.parseColor(trackColor)
        if (trackColorValue != null) {
            progressBar.setBackgroundColor(trackColorValue)
        }
        val progress = themeHelper.parseColor(progressColor)
        if (progress != null) {
            progressBar.setProgressColor(progress)
        }
    }

    /**
     * image_width is a fraction of maxWidth; for example "0.3" with 1000 gives a 300 px width. The
     * height always becomes MATCH_PARENT.
     */
    fun applyImageWidth(tag: String, imageView: View, node: JsonNode, maxWidth: Int) {
        val theme = if (node.has(tag)) node.path(tag) else node
        val resolvedTheme = resolveSelectors(theme)
        if (resolvedTheme.has("image_width")) {
            val imageWidth = CouchTyper.parseFloat(
                resolvedTheme.path("image_width").asText()
            )
            val params = imageView.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = (maxWidth * imageWidth).toInt()
            imageView.layoutParams = params
        }
    }

    /**
     * tint_color fills the indicator's current-page dot, circle_color sets the dots' outline, and
     * hidden controls visibility.
     */
    fun applyPageIndicator(tag: String, indicator: CirclePageIndicator, node: JsonNode) {
        val theme = if (node.has(tag)) node.path(tag) else node
        val backgroundTree = resolveSelectors(theme)
        if (backgroundTree.has("tint_color")) {
            val color = themeHelper.parseColor(
                backgroundTree.path("tint_color").asText()
            )
            if (color != null) {
                indicator.fillColor = color
            }
        }
        if (backgroundTree.has("circle_color")) {
            val color = themeHelper.parseColor(
                backgroundTree.path("circle_color").asText()
            )
            if (color != null) {
                indicator.strokeColor = color
            }
        }
        applyHidden(indicator, backgroundTree)
    }

    /**
     * Call this after the theme content, orientation or device class changes; otherwise
     * resolveSelectors keeps returning results cached under the old conditions.
     */
    fun clearCache() {
        this.cache.clear()
    }

    /**
     * Both colours go to the drawable as parsed, so either may be null when its key is absent or
     * does not parse.
     */
    fun applyCheckmark(imageView: ImageView, node: JsonNode) {
        val resolvedTree = resolveSelectors(node)
        val checkMarkColor =
            resolvedTree.path("checkmark_color").asText()
        val parsedCheckMarkColor = themeHelper.parseColor(checkMarkColor)
        val backgroundColor =
            themeHelper.parseColor(resolvedTree.path("background_color").asText())
        val drawable = CheckmarkDrawable(
            parsedCheckMarkColor,
            backgroundColor
        )
        imageView.setImageDrawable(drawable)
    }

    /**
     * Same as applyCheckmark, but builds the background variant of the checkmark drawable.
     */
    fun applyCheckmarkBackground(imageView: ImageView, node: JsonNode) {
        val resolvedTree = resolveSelectors(node)
        val checkMarkColor =
            resolvedTree.path("checkmark_color").asText()
        val parsedCheckMarkColor = themeHelper.parseColor(checkMarkColor)
        val backgroundColor =
            themeHelper.parseColor(resolvedTree.path("background_color").asText())
        val drawable = CheckmarkBackgroundDrawable(
            parsedCheckMarkColor,
            backgroundColor
        )
        imageView.setImageDrawable(drawable)
    }
}
