/*
 * Builds an Android view from one card element sent by the server. Jackson picks the settings
 * class from the sibling "element_type" property. setupView then branches on that class, builds
 * the view, applies the margins and stores the result for getView. getView returns null until
 * setupView has run.
 */
package com.prirero.android.cardblock.elements

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.utils.ObjectMapperFactory
import common.UrlActionHandler
import java.io.Serializable

/**
 * One element of a card as the server sends it: its type and its settings. The settings' class follows the type
 * (a type whose settings no file holds reads as the common CardElementConfig, its margins only). setupView builds
 * the element's view: a text; an image with a title and subtitle over it; a media text, an image beside a title, a
 * subtitle and a side title; any other element is an empty view. Margins are in dp; a missing or 0 side keeps the default (8 for a media text, else 0).
 */
open class CardElementImpl<T : CardElementConfig> : CardElement, Serializable {
    var elementType: CardElementType? = null

    /**
     * With EXTERNAL_PROPERTY, the type id sits beside cardElementConfig in the element object
     * rather than inside the settings object. visible = true also lets elementType read that id.
     * An id with no listed subtype falls back to defaultImpl.
     */
    @field:JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "element_type",
        visible = true, defaultImpl = CardElementConfig::class
    )
    @field:JsonSubTypes(
        JsonSubTypes.Type(value = TextElementConfig::class, name = "text"),
        JsonSubTypes.Type(value = ImageElementConfig::class, name = "image"),
        JsonSubTypes.Type(value = MediaTextElementConfig::class, name = "mediatext"),
        JsonSubTypes.Type(value = CarouselElementConfig::class, name = "carousel"),
    )
    var cardElementConfig: T? = null

    @Transient
    private var view: View? = null

    @JsonIgnore
    override fun getView(): View? = view

    @JsonIgnore // not a setter of the JSON
    override fun setupView(parent: ViewGroup) {
        val context = parent.context
        val config = cardElementConfig
        // A text element with a null or 0 size gets 14 sp, and with no maxNumOfLines it gets 30
        // lines. When the text is empty, textView returns null and an empty View takes its place.
        // Carousel settings reach the else branch and also give an empty View.
        val built = when (config) {
            is TextElementConfig -> textView(context, config.text, config.color, config.size?.toInt(), 14, config.maxNumOfLines?.toInt() ?: 30)
                ?.apply { gravity = TextGravity.fromDbStrig(config.alignment).gravity } ?: View(context)
            is ImageElementConfig -> imageView(context, config)
            is MediaTextElementConfig -> mediaTextView(context, config)
            else -> View(context)
        }
        // Example: a media text with topMargin 0 and leftMargin 12 gets 8 dp on top and 12 dp on
        // the left. takeIf turns an explicit 0 into null, so a 0 never overrides the default.
        val default = if (config is MediaTextElementConfig) 8 else 0
        val margin = config?.cardElementMargin
        built.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                dp(context, margin?.leftMargin?.toInt()?.takeIf { it != 0 } ?: default),
                dp(context, margin?.topMargin?.toInt()?.takeIf { it != 0 } ?: default),
                dp(context, margin?.rightMargin?.toInt()?.takeIf { it != 0 } ?: default),
                dp(context, margin?.bottomMargin?.toInt()?.takeIf { it != 0 } ?: default)
            )
        }
        view = built
    }

    /**
     * Builds a row with the optional image at its own size, then a text column of weight 1 that
     * takes the remaining width, then the side title at its natural width.
     */
    private fun mediaTextView(context: Context, config: MediaTextElementConfig): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val imageUrl = config.imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            val image = ImageView(context)
            val width = config.imageWidth?.takeIf { it > 0 }?.let { dp(context, it) } ?: LinearLayout.LayoutParams.WRAP_CONTENT
            val height = config.imageHeight?.takeIf { it > 0 }?.let { dp(context, it) } ?: LinearLayout.LayoutParams.WRAP_CONTENT
            row.addView(image, LinearLayout.LayoutParams(width, height))
            val radius = config.imageCornerRadius ?: 0
            // Corners are rounded only when the radius is positive. The radius is converted to
            // pixels so that it scales with screen density.
            val request = Glide.with(image).load(imageUrl)
            (if (radius > 0) request.transform(RoundedCorners(dp(context, radius))) else request).into(image)
        }
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        row.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        textView(context, config.title, config.titleColor, config.titleSize, 18, config.titleMaxNumOfLines)?.let { texts.addView(it) }
        textView(context, config.subtitle, config.subtitleColor, config.subtitleSize, 16, config.subTitleMaxNumOfLines)?.let { texts.addView(it) }
        textView(context, config.sideTitle, config.sideTitleColor, config.sideTitleSize, 14, null)?.let { sideTitle ->
            config.sideTitleAction?.let { action ->
                sideTitle.setOnClickListener {
                    UrlActionHandler.handleUrls(listOf("prirero://runscript?{\"path\":\"" + action.actionPath + "\",\"params\":"
                        + ObjectMapperFactory.getObjectMapper().writeValueAsString(action.actionParams) + "}"))
                }
            }
            row.addView(sideTitle)
        }
        return row
    }

    private fun imageView(context: Context, config: ImageElementConfig): View {
        val frame = FrameLayout(context)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // A null or non-positive width fills the frame's width. A null or non-positive height
        // wraps the image, and adjustViewBounds keeps the image's aspect ratio.
        val width = config.width?.toInt()?.takeIf { it > 0 }?.let { dp(context, it) } ?: FrameLayout.LayoutParams.MATCH_PARENT
        val height = config.height?.toInt()?.takeIf { it > 0 }?.let { dp(context, it) } ?: FrameLayout.LayoutParams.WRAP_CONTENT
        config.maxWidth?.toInt()?.takeIf { it > 0 }?.let { image.maxWidth = dp(context, it) }
        image.adjustViewBounds = true
        frame.addView(image, FrameLayout.LayoutParams(width, height))
        val url = config.url
        if (!url.isNullOrEmpty()) {
            val radius = config.cornerRadius?.toInt() ?: 0
            val request = Glide.with(image).load(url)
            (if (radius > 0) request.transform(RoundedCorners(dp(context, radius))) else request).into(image)
        }
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        textView(context, config.title, config.titleColor, config.titleSize?.toInt(), 18, config.titleMaxLines?.toInt())?.let { texts.addView(it) }
        textView(context, config.subtitle, config.subtitleColor, config.subtitleSize?.toInt(), 16, null)?.let { texts.addView(it) }
        // The text column is added only when there is a title or a subtitle, so an image on its
        // own gets no overlay.
        if (texts.childCount > 0) {
            config.overlayColor?.takeIf { it.isNotEmpty() }?.let {
                texts.setBackgroundColor(ThemeHelper.getInstance().parseColor(it, Color.TRANSPARENT))
                // The opacity is clamped to the range 0 to 1 and scaled to an alpha from 0 to 255.
                // For example, 0.5 gives 127 and a missing value gives 255. setBackgroundColor
                // creates the drawable that this alpha is applied to.
                texts.background.alpha = ((config.overlayOpacity?.toFloat() ?: 1f).coerceIn(0f, 1f) * 255).toInt()
            }
            frame.addView(texts, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        return frame
    }

    /** A text of the element (null when it has none): colour #808080, the default size (sp) and no line limit unless set. */
    private fun textView(context: Context, text: String?, color: String?, size: Int?, defaultSize: Int, maxLines: Int?): TextView? {
        if (text.isNullOrEmpty()) return null
        return TextView(context).apply {
            this.text = text
            setTextColor(ThemeHelper.getInstance().parseColor(color?.takeIf { it.isNotEmpty() } ?: "#808080", 0xFF808080.toInt()))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, (size?.takeIf { it > 0 } ?: defaultSize).toFloat())
            this.maxLines = maxLines ?: Int.MAX_VALUE
        }
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result; for example, 8 dp
     * at density 2.75 gives 22 px.
     */
    private fun dp(context: Context, value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
}
