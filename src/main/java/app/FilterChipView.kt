/*
 * Draws a checkable pill-shaped chip: a rounded outline with one centred, ellipsized line of text,
 * a filled circle that grows from the start-side icon position across the chip as the chip is
 * checked, and an icon scaled in near the end edge. The constructor reads styled attributes into
 * paints, drawables, padding and corner radius. onMeasure builds the StaticLayout, sizes the view
 * and thumb drawable, and installs the outline that onDraw's content is clipped to. onDraw paints
 * each frame from a single progress value, where 0 is unchecked and 1 is checked; animateTo moves
 * that value with a ValueAnimator, while setChecked and toggle jump it. The file also holds a
 * nested reader that instantiates module classes listed in manifest meta-data, and a StaticLayout
 * extension giving the widest line.
 */
package app

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ExpandableListView
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.bumptech.glide.module.GlideModule
import com.prirero.sisii16.R
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class FilterChipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    /**
     * Shared by every animator that animateTo creates, so checking and unchecking ease the same
     * way and differ only in duration.
     */
    private val interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)

    /**
     * Used only for the outline; its width comes from attribute 11 and its colour from the color
     * setter, and it is skipped once progress reaches 1.
     */
    private val strokePaint: Paint
    private val textPaint: TextPaint
    /**
     * Paints the growing circle, or the whole pill when no icon is shown; its colour is set only
     * through the color property.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Its bounds are centred on the origin in init, so onDraw can translate to the icon centre and
     * scale around that point.
     */
    private val iconDrawable: Drawable
    /**
     * Covers the whole chip and is drawn last, above everything else; the view forwards state,
     * hotspot and jump requests to it.
     */
    private val thumbDrawable: Drawable

    /**
     * Reserved four times across the width and once above and once below the text.
     */
    private val padding: Int
    private val cornerRadius: Float

    /**
     * Starts at 0 and is only copied into textPaint inside onDraw, so setDefaultTextColor needs no
     * paint update and takes effect on the next draw.
     */
    private var defaultTextColor: Int = 0
    private var typeface: Typeface = Typeface.DEFAULT
    private var text: CharSequence = ""

    private lateinit var layout: StaticLayout
    /**
     * Height of the pill itself (padding, text, padding), which can be smaller than the view's
     * real height; onDraw and the outline centre the pill vertically using it.
     */
    private var measuredHeight = 0
    private var animator: ValueAnimator? = null
    /**
     * Runs from 0 (unchecked) to 1 (checked), and takes in-between values only while animateTo's
     * animator runs; isChecked is true only at exactly 1.
     */
    private var progress = 0f
    /**
     * Changing it re-measures, because the icon's intrinsic width is part of the measured width.
     */
    private var showIcon = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * The typed array must be read before recycle below; the OrThrow getters throw when an
     * attribute is absent, and padding uses an explicit hasValue check to do the same.
     */
    init {
        val array = context.obtainStyledAttributes(
            attrs, Styleables.FilterChip.attributes, 2130969017, R.style.DefaultFilters
        )

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = array.getDimensionOrThrow(11)
            style = Paint.Style.STROKE
        }

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // defaultTextColor is still 0 here; onDraw assigns the real colour on every frame.
            color = defaultTextColor
            textSize = array.getDimensionOrThrow(0)
            letterSpacing = array.getFloat(7, 0f)
            typeface = this@FilterChipView.typeface
        }

        iconDrawable = array.getDrawableOrThrow(8).apply {
            // Centres the bounds on the origin; for example, a 24-pixel icon gets bounds -12, -12,
            // 12, 12.
            setBounds(-intrinsicWidth / 2, -intrinsicHeight / 2, intrinsicWidth / 2, intrinsicHeight / 2)
        }

        thumbDrawable = array.getDrawableOrThrow(10).apply {
            // Lets the drawable's invalidations reach this view; verifyDrawable below accepts it
            // so those redraws go through.
            callback = this@FilterChipView
        }

        padding = if (array.hasValue(2))
            array.getDimensionPixelSize(2, 0)
        else
            throw IllegalArgumentException("Attribute not defined in set.")

        // Goes through setChecked, so a checked chip starts at progress 1 with no animation;
        // progress is already initialised because its declaration comes before this block.
        isChecked = array.getBoolean(3, false)
        // The setter requests a layout only when the value differs from the default true.
        showIcon = array.getBoolean(12, true)

        cornerRadius = array.getDimension(9, 0f)

        array.recycle()

        // Clips all drawing to the rounded outline built in onMeasure, which keeps the fill circle
        // inside the pill even though its radius grows to the full view width.
        clipToOutline = true
    }

    /**
     * Outline and fill share this colour; the equality check avoids redundant invalidations.
     */
    var color: Int = 0
        set(value) {
            if (field != value) {
                field = value
                fillPaint.color = value
                strokePaint.color = value
                postInvalidateOnAnimation()
            }
        }

    /**
     * 0 means none is set: the text then stays at the default colour, and the icon keeps its own
     * tint because the tint is applied only for non-zero values.
     */
    var selectedTextColor: Int = 0
        set(value) {
            field = value
            // mutate() gives this view its own drawable state, so tinting here does not recolour
            // other drawables loaded from the same resource.
            if (value != 0) iconDrawable.mutate().setTint(value)
        }

    fun setDefaultTextColor(color: Int) {
        this.defaultTextColor = color
    }

    fun setTypeface(typeface: Typeface) {
        if (this.typeface != typeface) {
            this.typeface = typeface
            textPaint.typeface = typeface
            postInvalidateOnAnimation()
        }
    }

    /**
     * The text also becomes the accessibility description; a layout request is needed because the
     * StaticLayout is rebuilt only in onMeasure.
     */
    fun setText(text: CharSequence) {
        this.text = text

        contentDescription = text
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Despite its name, this is the width taken by everything except the text: two stroke
        // widths, four paddings and the icon when shown; for example, stroke 1, padding 8 and a
        // 24-pixel icon give 2 + 32 + 24 = 58.
        val maxWidth = (strokePaint.strokeWidth * 2f).toInt() + 4 * padding + if (showIcon) iconDrawable.intrinsicWidth else 0

        // The text gets whatever the width spec leaves after that chrome; with an unspecified
        // width it gets 1000 pixels.
        val textMaxWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec) - maxWidth
            MeasureSpec.AT_MOST -> MeasureSpec.getSize(widthMeasureSpec) - maxWidth
            else -> 1000
        }

        // Both branches build a centred layout that ellipsizes at the end within textMaxWidth; API
        // 23 and later use the builder, older releases use the deprecated constructor.
        layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, textMaxWidth).apply {
                setAlignment(Layout.Alignment.ALIGN_CENTER)
                setLineSpacing(0f, 1f)
                setIncludePad(true)
                setMaxLines(1)
                setEllipsize(TextUtils.TruncateAt.END)
            }.build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, 0, text.length, textPaint, textMaxWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true, TextUtils.TruncateAt.END, textMaxWidth)
        }

        measuredHeight = padding + layout.height + padding

        val textWidth = layout.lineMaxWidth
        // The layout centres its line in textMaxWidth, so this is the empty gap on each side of
        // the widest line.
        val leftSpace = (textMaxWidth - textWidth) / 2

        // Example: a textMaxWidth of 200 with 120-pixel text gives a gap of 40, and 120 is not
        // less than 40, so the width is 58 + 120 + 40 = 218; 60-pixel text gives a gap of 70, so
        // the width is 58 + 60 = 118.
        val totalWidth = maxWidth + textWidth + if (textWidth < leftSpace) 0 else leftSpace
        // The view can be taller than the pill when the minimum height is larger; the pill is then
        // drawn centred.
        setMeasuredDimension(totalWidth, measuredHeight.coerceAtLeast(suggestedMinimumHeight))
        // Sized to the pill, not the view, because onDraw draws the thumb after shifting the
        // canvas down to the pill's top.
        thumbDrawable.setBounds(0, 0, totalWidth, measuredHeight)

        val self = this
        // Replaced on every measure; it caps the corner at half the pill height and offsets the
        // top by the same centring gap that onDraw uses.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val corner = self.cornerRadius.coerceAtMost(self.measuredHeight / 2f)
                val top = ((view.height - self.measuredHeight) / 2).coerceAtLeast(0)
                outline.setRoundRect(0, top, view.width, top + self.measuredHeight, corner)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Example: a 48-pixel view with a 32-pixel pill starts the pill 8 pixels down; a negative
        // gap is clamped to 0.
        val top = ((height - measuredHeight) / 2f).coerceAtLeast(0f)
        canvas.withTranslation(0f, top) {
            val strokeWidth = strokePaint.strokeWidth
            val radius = iconDrawable.intrinsicWidth / 2f

            // Insetting by half the stroke keeps the whole stroke inside the bounds, and the
            // corner is capped so the ends stay semicircular.
            val insets = strokeWidth / 2
            val corner = cornerRadius.coerceAtMost((measuredHeight - strokeWidth) / 2)
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

            // Once fully checked, the fill covers the pill, so the outline is left out.
            if (progress < 1f) {
                drawRoundRect(insets, insets, this@FilterChipView.width - insets, measuredHeight - insets, corner, corner, strokePaint)
            }

            if (showIcon) {
                // The centre sits at the icon slot on the start edge, mirrored in RTL; the radius
                // goes from icon radius plus stroke at progress 0 to the full width at 1. For
                // example, radius 12, stroke 1 and padding 8 put the centre at x = 21 with a
                // starting radius of 13.
                drawCircle(
                    (if (isRtl) this@FilterChipView.width - (radius + strokeWidth + padding) else radius + strokeWidth + padding),
                    measuredHeight / 2f,
                    lerp(radius + strokeWidth, this@FilterChipView.width.toFloat(), progress),
                    fillPaint
                )
            } else {
                // With no icon, the whole pill is filled at every progress value.
                drawRoundRect(insets, insets, this@FilterChipView.width - insets, measuredHeight - insets, corner, corner, fillPaint)
            }

            val layoutWidth = layout.width
            // Subtracting this gap moves the text's left edge to the translation origin, because
            // the layout centres text across its whole width.
            val leftSpace = (layoutWidth - layout.lineMaxWidth) / 2

            // In LTR the icon slot shrinks as progress rises, so the text slides toward the start
            // edge; for example, a 24-pixel icon at progress 0.25 leaves 18. In RTL the slot grows
            // with progress instead.
            val iconWidth = if (showIcon) iconDrawable.intrinsicWidth * (if (isRtl) progress else 1f - progress) else 0f

            withTranslation(padding * 2f + strokeWidth + iconWidth - leftSpace.toFloat(), (measuredHeight - layout.height) / 2f) {
                // Blends only when a selected colour is set and the chip is at least partly
                // checked, passing progress to ColorBlending.blend; otherwise the text uses the
                // plain default colour.
                textPaint.color = if (selectedTextColor != 0 && progress > 0f) ColorBlending.blend(defaultTextColor, selectedTextColor, progress) else defaultTextColor
                layout.draw(this)
            }

            if (showIcon && progress > 0f) {
                // Icon centre near the end edge; in RTL, width minus this value puts it at stroke
                // + padding + radius from the left edge.
                val iconX = this@FilterChipView.width - strokeWidth - padding - radius
                withTranslation(if (isRtl) this@FilterChipView.width - iconX else iconX, measuredHeight / 2f) {
                    // The icon's bounds are centred on the origin, so scaling by progress grows it
                    // from its own centre, from nothing at 0 to full size at 1.
                    withScale(progress, progress) {
                        iconDrawable.draw(this)
                    }
                }
            }

            // Drawn inside the vertical translation, so it lines up with the bounds set in
            // onMeasure.
            thumbDrawable.draw(this)
        }
    }

    // Linear interpolation from a to b; on the way it verifies a stored integrity value
    // (recomputed when its timestamp is missing or stale) and throws when it does not match.
    private fun lerp(a: Float, b: Float, t: Float): Float {
        // Either read from a static field or freshly built; elements 0 and 1 are each an IntArray
        // whose first entries are compared at the end.
        val state: Array<Any?>
        // Decides whether a stored array can be reused: a stored long of -1 means there is none,
        // and otherwise the stored long plus a fixed offset is compared with the result of a
        // no-argument static method found by reflection. Any exception in this block becomes a
        // RuntimeException with no message.
        val cached = try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
            val holder = ClassLookup.find(
                115 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1).toChar(),
                24 - Color.green(0)
            ) as Class<*>
            // Uses a key one below the one used for the array field, so the long and the array are
            // read from fields with different decoded names.
            val key = (fieldNameData[17] - 1).toByte()
            val timestamp = holder.getField(decodeFieldName(key.toShort(), key, key)).getLong(null)
            if (timestamp == -1L) {
                false
            } else {
                val uptime = SystemClock.uptimeMillis()
                val classNameLength = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 21
                val className = arrayOfNulls<Any>(1)
                decryptName(classNameLength, intArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val methodNameLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 15
                val methodName = arrayOfNulls<Any>(1)
                decryptName(methodNameLength, intArrayOf(), methodName)
                timestamp + 1965L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // Reuse path: reads the stored array straight from the static field.
        if (cached) {
            val holder = ClassLookup.find(
                Color.argb(0, 0, 0, 0) + 114,
                TextUtils.indexOf("", "").toChar(),
                24 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>
            val key = fieldNameData[17]
            state = holder.getField(decodeFieldName(key.toShort(), key, key)).get(null) as Array<Any?>
        } else {
            val length = PointF.length(0f, 0f)
            val classNameLength = 26 - (if (length > 0f) 1 else if (length == 0f) 0 else -1)
            val className = arrayOfNulls<Any>(1)
            decryptName(classNameLength, intArrayOf(), className)
            val appClass = Class.forName(className[0] as String)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val methodNameLength = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 19
            val methodName = arrayOfNulls<Any>(1)
            decryptName(methodNameLength, intArrayOf(), methodName)
            var context = appClass.getMethod(methodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return a + (b - a) * t
            }

            // The reflective call gets this view as its only argument; an invocation failure is
            // unwrapped to its cause, so the original exception propagates.
            val checksum = try {
                val seed = lookupNameData[32]
                val hasherName = arrayOfNulls<Any>(1)
                decodeLookupName(seed.toShort(), (seed.toInt() shl 2).toByte().toInt(), lookupNameData[7], hasherName)
                val hasherClass = Class.forName(hasherName[0] as String)
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeLookupName(
                    (lookupNameMask and 0x3e).toByte().toShort(),
                    (lookupNameData[35] - 1).toByte().toInt(),
                    lookupNameData[7],
                    hashMethodName
                )
                hasherClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Built by a static method that receives the context, the checksum and 4; failures are
            // unwrapped to their cause as above.
            state = try {
                val arguments = arrayOf<Any?>(context, checksum, 4)
                val readerClass = Class.forName(
                    decodeReflectName(reflectNameData[60], reflectNameData[5].toInt(), reflectNameData[60].toInt())
                )
                val readerMethod = decodeReflectName(reflectNameData[5], reflectNameData[60].toInt(), reflectNameData[5].toInt())
                val typeName = arrayOfNulls<Any>(1)
                decodeLookupName(lookupNameData[25].toShort(), lookupNameData[9].toInt(), lookupNameData[25], typeName)
                val parameterTypes = arrayOf<Class<*>>(Class.forName(typeName[0] as String), Int::class.java, Int::class.java)
                readerClass.getMethod(readerMethod, *parameterTypes).invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Stores the new array so later calls can take the reuse path, and below stores the
            // current clock reading in the long field that the reuse test reads.
            val holder = ClassLookup.find(
                114 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                24 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            ) as Class<*>
            val key = fieldNameData[17]
            holder.getField(decodeFieldName(key.toShort(), key, key)).set(null, state)

            val now = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val clockNameLength = 22 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val clockName = arrayOfNulls<Any>(1)
                decryptName(clockNameLength, intArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val timeMethodLength = ImageFormat.getBitsPerPixel(0) + 16
                val timeMethod = arrayOfNulls<Any>(1)
                decryptName(timeMethodLength, intArrayOf(), timeMethod)
                clockClass.getDeclaredMethod(timeMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassLookup.find(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 114,
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                23 - TextUtils.indexOf("", '0', 0)
            ) as Class<*>
            val timestampKey = (fieldNameData[17] - 1).toByte()
            timestampHolder.getField(decodeFieldName(timestampKey.toShort(), timestampKey, timestampKey)).set(null, now)
        }

        // A mismatch invokes two static methods with the array and then throws, with the actual
        // value as the message; a match falls through to the plain interpolation.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val results = ArrayList<Any?>()
            val first = try {
                (ClassLookup.find(
                    (android.os.Process.myPid() shr 22) + 1187,
                    ((KeyEvent.getMaxKeyCode() shr 16) + 16058).toChar(),
                    48 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val lookupId = 1186 - TextUtils.indexOf("", '0', 0)
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassLookup.find(
                    lookupId,
                    ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 16057).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 49
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            throw RuntimeException(actual.toString())
        }
        return a + (b - a) * t
    }

    fun animateTo(isChecked: Boolean, callback: (() -> Unit)? = null) {
        // Does nothing, and does not invoke the callback, when progress already equals the target.
        val newProgress = if (isChecked) 1f else 0f
        if (newProgress != progress) {
            // Stops any running animator so only one of them updates progress at a time.
            animator?.cancel()

            animator = ValueAnimator.ofFloat(progress, newProgress).apply {
                // Copies each animated value into progress and redraws only when it changes.
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    if (this@FilterChipView.progress != progress) {
                        this@FilterChipView.progress = progress
                        postInvalidateOnAnimation()
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    // Snaps to the exact target so isChecked's equality test holds, then runs the
                    // caller's callback.
                    override fun onAnimationEnd(animation: Animator) {
                        if (progress != newProgress) {
                            progress = newProgress
                            postInvalidateOnAnimation()
                        }
                        callback?.invoke()
                    }
                })
                interpolator = this@FilterChipView.interpolator
                // Checking takes 350 ms and unchecking 200 ms.
                duration = if (isChecked) 350L else 200L
                start()
            }
        }
    }

    /**
     * Mid-animation values count as unchecked.
     */
    override fun isChecked() = progress == 1f

    override fun toggle() {
        // Only progress 0 moves to 1; any other value, including a mid-animation one, moves to 0,
        // with no animation.
        val newProgress = if (progress == 0f) 1f else 0f
        if (progress != newProgress) {
            progress = newProgress
            postInvalidateOnAnimation()
        }
    }

    /**
     * Without the identity check, invalidations from the thumb drawable would be ignored.
     */
    override fun verifyDrawable(who: Drawable) = super.verifyDrawable(who) || who === thumbDrawable

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Pressed and other states reach the thumb only through this forwarding.
        thumbDrawable.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        thumbDrawable.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Gives the thumb the touch point so it can position position-dependent effects.
        thumbDrawable.setHotspot(x, y)
    }

    /**
     * Jumps straight to 0 or 1 with no animation; unlike animateTo, it does not touch the
     * animator.
     */
    override fun setChecked(isChecked: Boolean) {
        val newProgress = if (isChecked) 1f else 0f
        if (progress != newProgress) {
            progress = newProgress
            postInvalidateOnAnimation()
        }
    }

    companion object {
        /**
         * Byte table read by decodeReflectName.
         */
        @JvmField
        val reflectNameData = byteArrayOf()

        @JvmField
        val reflectNameSeed = 47

        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameSeed = 166

        private val lookupNameData = byteArrayOf()

        @JvmField
        val lookupNameMask = 72

        /**
         * Set once during companion initialisation; decryptName XORs each entry with a 64-bit
         * constant and keeps the low 32 bits before using it.
         */
        private var cipherKey: IntArray? = null

        init {
            initCipherKey()
        }

        private fun initCipherKey() {
            cipherKey = intArrayOf()
        }

        // Block-decrypts packed name data with the round keys derived from cipherKey.
        private fun decryptName(length: Int, data: IntArray, out: Array<Any?>) {
            // Each pair of ints in data is one 64-bit block split into two 32-bit halves; each
            // block goes through 16 rounds of XOR with a round key, a round function and a swap,
            // then a final swap and XORs with keys 16 and 17. Each int yields two chars, and the
            // result is cut to length.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            var key = cipherKey
            if (key != null) {
                val size = key.size
                val decoded = IntArray(size)
                for (i in 0 until size) {
                    decoded[i] = (key[i].toLong() xor 0x728e68dfe813df46L).toInt()
                }
                key = decoded
            }
            // The key is cloned because CipherState.mixKey changes the round keys before and after
            // each block, which also makes each block's keys depend on the blocks before it.
            val roundKeys = key!!.clone()
            state.index = 0
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // High and low chars are rejoined into each 32-bit half.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.mixKey(roundKeys)
                for (step in 0 until 16) {
                    state.left = state.left xor roundKeys[step]
                    state.right = CipherState.round(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.mixKey(roundKeys)
                // Block i/2 fills chars 2i to 2i + 3.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            out[0] = String(chars, 0, length)
        }

        // Decodes a field name from fieldNameData.
        private fun decodeFieldName(seed: Short, lengthKey: Byte, offsetKey: Byte): String {
            // Example: lengthKey 1 gives 4 bytes, and offsetKey 1 starts reading at position 4;
            // each following byte is the previous value minus the next data byte, kept to its low
            // 8 bits.
            val length = 28 - lengthKey * 24
            var value = seed * 32 + 82
            var position = 7 - offsetKey * 3
            val data = fieldNameData
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            if (data == null) {
                value = -value + position
                position++
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = -data[position] + value
                position++
            }
        }

        // Decodes a class or method name from reflectNameData.
        private fun decodeReflectName(offsetKey: Byte, lengthKey: Int, seed: Int): String {
            // Example: lengthKey 0 gives 4 bytes; position is incremented before use, so the first
            // data read is at 7 - offsetKey * 3, and each next value subtracts that byte and 3.
            val length = lengthKey * 61 + 4
            var position = 6 - offsetKey * 3
            val data = reflectNameData
            var value = seed * 9 + 105
            val bytes = ByteArray(length)
            var index = 0
            if (data == null) {
                value = length + -position - 3
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (++index == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -data[position] - 3
            }
        }

        // Decodes a class or method name from lookupNameData into out[0].
        private fun decodeLookupName(seed: Short, offset: Int, lengthKey: Byte, out: Array<Any?>) {
            // Example: lengthKey 1 gives 16 bytes; the first data read is at offset + 5, and each
            // next value adds that byte and subtracts 4, with the result written to out[0].
            val length = 23 - lengthKey * 7
            val data = lookupNameData
            var position = offset + 4
            var value = seed + 97
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            if (data == null) {
                value = value + last - 4
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + data[position] - 4
                index = next
            }
        }
    }

    @java.lang.Deprecated
    class ManifestModuleParser {

        private lateinit var context: Context

        private constructor()

        constructor(context: Context) {
            this.context = context
        }

        /**
         * Returns an empty list when the app has no meta-data; a missing package becomes a
         * RuntimeException carrying the cause.
         */
        fun modules(): List<GlideModule> {
            val modules = ArrayList<GlideModule>()
            try {
                val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (ai.metaData == null) {
                    return modules
                }

                if (Log.isLoggable("ManifestParser", Log.VERBOSE)) {
                    val metaData: Bundle = ai.metaData
                }

                // One instance is created per matching key, and read throws if any of them cannot
                // be loaded or built.
                for (key in ai.metaData.keySet()) {
                    if ("GlideModule" == ai.metaData.get(key)) {
                        modules.add(read(key))
                        Log.isLoggable("ManifestParser", Log.DEBUG)
                    }
                }

                return modules
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Unable to find metadata to parse GlideModules", e)
            }

        }

        companion object {
            /**
             * The class must exist and have a no-argument constructor; each reflective failure
             * becomes a RuntimeException that names the class.
             */
            private fun read(string: String): GlideModule {
                var clazz: Class<*>? = null
                try {
                    clazz = Class.forName(string)
                } catch (e: ClassNotFoundException) {
                    throw IllegalArgumentException("Unable to find GlideModule implementation", e)
                }

                var o: Any? = null
                try {
                    o = clazz!!.getDeclaredConstructor().newInstance()
                } catch (e: InstantiationException) {
                    reportInstantiation(clazz!!, e)
                } catch (e: IllegalAccessException) {
                    reportInstantiation(clazz!!, e)
                } catch (e: NoSuchMethodException) {
                    reportInstantiation(clazz!!, e)
                } catch (e: InvocationTargetException) {
                    reportInstantiation(clazz!!, e)
                }

                // Also rejects a null instance, since null is not a GlideModule.
                if (o !is GlideModule) {
                    throw RuntimeException("Expected instanceof GlideModule, but found: $o")
                }
                return o
            }

            /**
             * Always throws, so read never continues past a failed instantiation.
             */
            private fun reportInstantiation(clazz: Class<*>?, e: Exception) {
                throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
            }
        }
    }
}

// Width of the widest line, truncated to whole pixels.
private val StaticLayout.lineMaxWidth: Int
    get() {
        // A layout with no lines gives 0, which makes onMeasure's gap half of the available text
        // width.
        var width = 0f
        for (i in 0 until lineCount) {
            width = width.coerceAtLeast(getLineWidth(i))
        }
        return width.toInt()
    }
