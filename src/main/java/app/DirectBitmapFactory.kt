/*
 * Pairs a bitmap factory that allocates directly through Bitmap.createBitmap with a static
 * function that shows renderer-formatted text in a hosted TextView. formattedText first records
 * change state for each parameter in the dirty and dirty1 bit words, then either skips or resolves
 * defaulted arguments. It builds and keeps one TextRenderer, keeps a TextView factory that is
 * rebuilt when any of nine styling keys changes, and hands the factory plus a text-rendering
 * update lambda to EmbeddedView.hostView. The composer calls must stay paired in the order shown:
 * startRestartGroup with endRestartGroup, startDefaults with endDefaults, and each
 * startReplaceableGroup with its endReplaceableGroup. A restart lambda re-calls the function with
 * the resolved values.
 */
package app

import android.content.Context
import android.graphics.Bitmap
import android.widget.TextView

/**
 * Open so subclasses can override recycle, while the allocation methods and the start and stop
 * hooks are final and stay as written.
 */
open class DirectBitmapFactory : BitmapFactory2 {
    /**
     * Allocates a new mutable bitmap; Bitmap.createBitmap throws IllegalArgumentException when
     * width or height is zero or negative.
     */
    final override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Gives the same result as createBitmap: a new blank bitmap of the given size, with no source
     * pixels involved.
     */
    final override fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Frees the bitmap's pixel memory at once, so the bitmap must not be drawn or read afterwards.
     */
    override fun recycle(bitmap: Bitmap) = bitmap.recycle()

    /**
     * The factory holds no state, so the start and stop hooks have nothing to do, and the level
     * argument is ignored.
     */
    final override fun onStart() = Unit

    final override fun onStop(level: Int) = Unit

    companion object {
        /**
         * Compiled as a static method on the class, so Java callers reach it without going through
         * the Companion instance.
         */
        @JvmStatic
        fun formattedText(
            text: String,
            modifier: UiModifier?,
            color: Long,
            fontSize: Long,
            textAlign: TextAlignment?,
            maxLines: Int,
            fontResource: Int?,
            style: TextStyling?,
            viewId: Int?,
            onClick: Function0<Unit>?,
            disableLinkMovement: Boolean,
            imageLoader: ImageLoading?,
            parentComposer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Opens the group that endRestartGroup closes at the bottom; both the skip and
            // non-skip branches fall through to that call, which keeps the groups balanced.
            val composer = parentComposer.startRestartGroup(491179750)
            // These are mutable copies of parameters that defaults may replace below, and the
            // restart lambda passes the resolved values on.
            var colorValue = color
            var fontSizeValue = fontSize
            var alignValue = textAlign
            var maxLinesValue = maxLines
            var disableLinkMovementValue = disableLinkMovement

            // Per-parameter change flags; each bit in "defaults" marks a parameter left at its default
            var dirty: Int
            // The text slot is bits 1-3 of dirty (mask 0xe). If defaults bit 1 is set, the slot is
            // forced to 6. Otherwise, when changed carries nothing for the slot, the composer is
            // asked, giving 4 for changed or 2 for same. Each later parameter repeats this in the
            // next 3-bit slot.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Example: defaults = 2 makes modifierDefault 2, which ors 0x30 into the modifier slot
            // (mask 0x70), so the modifier is never compared.
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            val colorDefault = defaults and 4
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changedLong(colorValue)) 256 else 128
            }
            val fontSizeDefault = defaults and 8
            if (fontSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedLong(fontSizeValue)) 2048 else 1024
            }
            val textAlignDefault = defaults and 0x10
            if (textAlignDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or if (composer.changed(textAlign)) 16384 else 8192
            }
            val maxLinesDefault = defaults and 0x20
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or if (composer.changedInt(maxLinesValue)) 131072 else 65536
            }
            val fontResourceDefault = defaults and 0x40
            if (fontResourceDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or if (composer.changed(fontResource)) 1048576 else 524288
            }
            // Style has no forced value. With its default bit 0x80 set, the slot takes the
            // same-value code 4194304 without a composer check, and that slot is cleared later
            // once the style comes from TextStyleLocal.
            if ((0x1c00000 and changed) == 0) {
                dirty = dirty or if ((defaults and 0x80) == 0 && composer.changed(style)) 8388608 else 4194304
            }
            val viewIdDefault = defaults and 0x100
            if (viewIdDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or if (composer.changed(viewId)) 67108864 else 33554432
            }
            val onClickDefault = defaults and 0x200
            if (onClickDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or if (composer.changed(onClick)) 536870912 else 268435456
            }
            // The link flag begins a second word, dirty1, because the first word's 3-bit slots
            // already reach 0x70000000.
            val disableDefault = defaults and 0x400
            val dirty1: Int = if (disableDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.changedBoolean(disableLinkMovementValue)) 4 else 2)
            } else {
                changed1
            }
            // The image loader gets no change check, and only whether it was defaulted (0x800) is
            // recorded.
            val imageLoaderDefault = defaults and 0x800

            val modifierValue: UiModifier?
            val fontResourceValue: Int?
            val styleValue: TextStyling?
            val viewIdValue: Int?
            val clickValue: Function0<Unit>?
            var loaderValue: ImageLoading?
            if (imageLoaderDefault == 2048 && (0x5b6db6db and dirty) == 306783378 &&
                ((if (imageLoaderDefault != 0) dirty1 or 0x10 else dirty1) and 0x5b) == 18 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
                fontResourceValue = fontResource
                styleValue = style
                viewIdValue = viewId
                clickValue = onClick
                loaderValue = imageLoader
                modifierValue = modifier
            } else {
                // Defaults are resolved between startDefaults and endDefaults. loaderValue starts
                // null, so a defaulted loader leads to one being built below.
                composer.startDefaults()
                loaderValue = null
                // Bit 1 of changed is set on restarts, as in the restart lambda. Unless the
                // defaults were invalidated, the given values are already resolved and are reused
                // as they are.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                    modifierValue = modifier
                    fontResourceValue = fontResource
                    styleValue = style
                    viewIdValue = viewId
                    clickValue = onClick
                    loaderValue = imageLoader
                } else {
                    // On a fresh call, each parameter whose defaults bit is set takes its default.
                    // For example, maxLines becomes Int.MAX_VALUE, and color becomes unspecified,
                    // to be settled inside the factory.
                    modifierValue = if (modifierDefault != 0) UiModifier.empty else modifier
                    if (colorDefault != 0) {
                        colorValue = ColorValue.unspecifiedColor()
                    }
                    if (fontSizeDefault != 0) {
                        fontSizeValue = TextSize.unspecifiedSize()
                    }
                    if (textAlignDefault != 0) {
                        alignValue = null
                    }
                    if (maxLinesDefault != 0) {
                        maxLinesValue = Int.MAX_VALUE
                    }
                    fontResourceValue = if (fontResourceDefault != 0) null else fontResource
                    if ((defaults and 0x80) != 0) {
                        // A defaulted style is read from TextStyleLocal, and its dirty slot is
                        // cleared because the value did not come from the caller.
                        styleValue = composer.consume(TextStyleLocal.textStyleKey()) as TextStyling
                        dirty = dirty and 0x1c00000.inv()
                    } else {
                        styleValue = style
                    }
                    viewIdValue = if (viewIdDefault != 0) null else viewId
                    clickValue = if (onClickDefault != 0) null else onClick
                    if (disableDefault != 0) {
                        disableLinkMovementValue = false
                    }
                    if (imageLoaderDefault == 0) {
                        loaderValue = imageLoader
                    }
                }
                composer.endDefaults()
                // This is the last fallback color: the content color with its alpha taken from the
                // content alpha local.
                val contentColor = ColorValue.withAlpha(
                    (composer.consume(ContentColorLocal.contentColorKey()) as ColorValue).packedValue,
                    (composer.consume(ContentAlphaLocal.contentAlphaKey()) as Number).toFloat()
                )
                val context = composer.consume(ContextLocal.contextKey()) as Context

                // The renderer is built once for this slot and kept. Later calls reuse it, so a
                // different imageLoader or context after the first build does not rebuild it.
                composer.startReplaceableGroup(-492369756)
                var renderer = composer.rememberedValue()
                if (renderer === UiComposer.emptyMarker()) {
                    // With no loader given, a LoaderBuilder is used whose request defaults are
                    // copied field by field, replacing only the transition with TimedFactory(100,
                    // 2).
                    val loader = if (loaderValue == null) {
                        val loaderBuilder = ImageLoading.LoaderBuilder(context)
                        val transition: TransitionSpec.SpecFactory = TimedTransition.TimedFactory(100, 2)
                        // Same request defaults, only the transition factory is replaced
                        val current = loaderBuilder.requestDefaults
                        loaderBuilder.requestDefaults = RequestDefaults(
                            current.firstDispatcher, current.secondDispatcher, current.thirdDispatcher,
                            current.fourthDispatcher, transition, current.precision, current.bitmapConfig,
                            current.firstOption, current.secondOption, current.firstDrawable,
                            current.secondDrawable, current.thirdDrawable, current.firstCachePolicy,
                            current.secondCachePolicy, current.thirdCachePolicy
                        )
                        loaderBuilder.buildLoader()
                    } else {
                        loaderValue
                    }
                    // Plugins are added in this order: base, extra, image (with the store and
                    // loader), additional, themed, then flags, after which buildRenderer is
                    // called.
                    val setup = TextRendererSetup(context)
                    val basePlugin = BaseRendererPlugin.create()
                    setup.plugins.add(basePlugin)
                    val rendererBuilder = setup.usePlugin(ExtraRendererPlugin())
                    val imageStore = ImagePluginStore(context)
                    val withImages = rendererBuilder.usePlugin(ImageRendererPlugin(imageStore, loader))
                        .usePlugin(AdditionalRendererPlugin())
                    val density = context.resources.displayMetrics.density
                    val pixelDensity = PixelDensity(density)
                    // Sizes given in dp, rounded to pixels
                    val themeBuilder = LayoutTheme.ThemeBuilder()
                    // Adding 0.5 before toInt rounds to nearest. At density 1.5, padding is 6.0 +
                    // 0.5 = 6.5, giving 6, and stroke is 1.5 + 0.5 = 2.0, giving 2.
                    themeBuilder.padding = (pixelDensity.density * 4.0f + 0.5f).toInt()
                    themeBuilder.strokeWidth = (pixelDensity.density * 1.0f + 0.5f).toInt()
                    val theme = themeBuilder.buildTheme()
                    renderer = withImages.usePlugin(ThemedRendererPlugin(theme))
                        .usePlugin(FlagsRendererPlugin(7, false))
                        .buildRenderer()
                    composer.updateRememberedValue(renderer)
                }
                composer.endReplaceableGroup()
                val textRenderer = renderer as TextRenderer

                // These keys hold every value the view factory reads except text and the link
                // flag, which reach the view only through the update lambda. Colors and size are
                // boxed so they can be compared as objects.
                val keys = arrayOf<Any?>(
                    ColorValue.boxColor(colorValue),
                    ColorValue.boxColor(contentColor),
                    TextSize.boxSize(fontSizeValue),
                    alignValue,
                    maxLinesValue,
                    fontResourceValue,
                    styleValue,
                    viewIdValue,
                    clickValue
                )
                composer.startReplaceableGroup(-568225417)
                var invalid = false
                // Boolean or does not short-circuit, so composer.changed is still called for every
                // one of the nine keys after a change has been found.
                for (index in 0 until 9) {
                    invalid = invalid or composer.changed(keys[index])
                }
                var factory = composer.rememberedValue()
                // A new factory is made only on the first call or when a key changed. It captures
                // the resolved values at that moment, and its !! on styleValue throws if a null
                // style was passed with bit 0x80 clear.
                if (invalid || factory === UiComposer.emptyMarker()) {
                    factory = { viewContext: Context ->
                        var textColor = colorValue
                        val fallbackColor = contentColor
                        val size = fontSizeValue
                        val align = alignValue
                        val lines = maxLinesValue
                        val font = fontResourceValue
                        val textStyle = styleValue!!
                        val id = viewIdValue
                        val click = clickValue
                        // Unspecified color falls back to the style's color, then to the content color
                        if (textColor == ColorValue.unspecifiedColor()) {
                            // Example: with an unspecified color and a style whose foreground is
                            // set, the style's color is used; if that is unspecified too,
                            // contentColor wins. A size left unspecified likewise takes the
                            // style's font size.
                            textColor = textStyle.spanStyle.foreground.foregroundColor()
                            if (textColor == ColorValue.unspecifiedColor()) {
                                textColor = fallbackColor
                            }
                        }
                        val resolvedSize = if (TextSize.sameSize(size, TextSize.unspecifiedSize()))
                            textStyle.spanStyle.fontSize else size
                        val mergedStyle = textStyle.merge(
                            TextStyling(
                                textColor, resolvedSize, null, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, align, null, 0L, null, 245756
                            )
                        )
                        val view = TextView(viewContext)
                        if (click != null) {
                            // A listener is attached only when a callback exists, and with none
                            // the view gets no click listener.
                            view.setOnClickListener(FunctionClickListener(click))
                        }
                        view.setTextColor(ColorConversions.toArgb(textColor))
                        view.maxLines = lines
                        view.setTextSize(1, TextSize.sizeValue(mergedStyle.spanStyle.fontSize))
                        if (id != null) {
                            // The id is set only when given, so a null viewId leaves the view's id
                            // untouched.
                            view.id = id
                        }
                        if (align != null) {
                            val code = align.code
                            // 2 = text start, 3 = text end, 4 = center
                            val isStart = TextAlignment.sameAlignment(code, TextAlignment.left()) ||
                                TextAlignment.sameAlignment(code, TextAlignment.start())
                            // It starts at 2, so an alignment matching none of left, start, right,
                            // end or center still gets text start.
                            var alignment = 2
                            if (!isStart) {
                                val isEnd = TextAlignment.sameAlignment(code, TextAlignment.right()) ||
                                    TextAlignment.sameAlignment(code, TextAlignment.end())
                                // Example: TextAlignment.end() fails the start test, matches end,
                                // and gives 3.
                                if (isEnd) {
                                    alignment = 3
                                } else if (TextAlignment.sameAlignment(code, TextAlignment.center())) {
                                    alignment = 4
                                }
                            }
                            view.textAlignment = alignment
                        }
                        if (font != null) {
                            // The typeface is loaded from the font resource id each time the
                            // factory builds a view.
                            view.typeface = FontLoader.loadFont(viewContext, font)
                        }
                        view
                    }
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                // The renderer writes the text into the view here, which keeps text out of the
                // factory keys, so a text change alone needs no new factory.
                val update = { view: TextView ->
                    textRenderer.render(view, text)
                    if (disableLinkMovementValue) {
                        // This is set after render, so null is the movement method left on the
                        // view whenever the flag is on.
                        view.movementMethod = null
                    }
                }
                // Only the modifier's slot (dirty and 0x70) is passed on as change state.
                EmbeddedView.hostView(
                    factory as Function1<Context, TextView>, modifierValue, update, composer, dirty and 0x70, 0
                )
            }
            // When endRestartGroup returns a scope, its lambda re-runs this function with the
            // resolved values, changed with bit 1 set, the same changed1, and the original
            // defaults.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: UiComposer, _: Int ->
                    formattedText(
                        text, modifierValue, colorValue, fontSizeValue, alignValue, maxLinesValue,
                        fontResourceValue, styleValue, viewIdValue, clickValue, disableLinkMovementValue,
                        loaderValue, nextComposer, changed or 1, changed1, defaults
                    )
                }
            }
        }
    }
}
