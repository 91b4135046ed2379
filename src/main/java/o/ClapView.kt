/*
 * A floating clap control: a 48 dp button pinned bottom-end inside a FrameLayout that, on each
 * press, queues a clap, raises the displayed count and animates clap icons above the button.
 * Totals from others arrive through player metadata (LocalClapListener) or a signal channel
 * (InteractionsSubscriber), and both feed setShownClaps, which animates only the rise over the
 * last shown value. Presses build up in pendingClaps, and a coroutine loop started by observeClaps
 * sends and clears them every 10 seconds, while flushClaps sends at once. liveStreamId must be set
 * first, since fetching and sending return early without it. Presses are limited to 20 per
 * 60-second window, and setVisibility runs a reflective check with a cached result before it
 * applies the visibility.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import o.ClassResolver as ProtectedClasses
import o.PlayerEventListener as PlayerListener
import app.AppWebSocket as Signaling
import androidx.core.content.ContextCompat
import common.AppLogger
import common.DecoderState
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.view.marginBottom
import androidx.core.view.marginRight

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Reactions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Icon edge in pixels is 30 dp times the system density, so 90 px at density 3.0. The size
     * comes from system resources, not from the view's context.
     */
    private val iconSize = (30 * Resources.getSystem().displayMetrics.density).toInt()
    /**
     * Highest total already animated. setShownClaps compares each new total to this value, so a
     * repeated or lower total adds no icons. It is atomic because fetchClaps writes it from a
     * coroutine.
     */
    private val shownClaps = AtomicInteger(0)
    /**
     * Number of icon animations now running, kept up to date by ClapAnimationListener.
     * spawnClapIcons skips new icons once this reaches 18.
     */
    private val activeAnimations = AtomicInteger(0)
    /**
     * Presses left in the current throttle window. It starts at 20 and is set back to 20 by the
     * delayed task in onClapPressed.
     */
    private val remainingClaps = AtomicInteger(20)
    /**
     * Presses not yet sent. sendPendingClaps swaps it to 0 atomically, so presses that arrive
     * during a send stay queued for the next flush.
     */
    private val pendingClaps = AtomicInteger(0)
    /**
     * The button is inflated with no parent, then given a generated id and bottom-end layout
     * params. In the tint list the enabled state maps to transparent white and the empty state set
     * matches everything else, so a disabled, throttled button shows the second color.
     */
    private val clapButton = (LayoutInflater.from(context).inflate(R.layout.clap_layout, null, false) as MaterialButton).apply {
        val buttonSize = (48 * Resources.getSystem().displayMetrics.density).toInt()
        id = View.generateViewId()
        layoutParams = LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM or Gravity.END)
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val color = intArrayOf(context.getColorCompat(R.color.transparent_white), context.getColorCompat(R.color.prirero_blue))
        backgroundTintList = ColorStateList(states, color)
        // Inside apply, addView resolves to this FrameLayout, because a button has no addView. The
        // button is therefore a child before the init block runs.
        addView(this)
    }

    /**
     * Id of the stream whose claps are fetched and sent. While it is null, fetchClaps and
     * sendPendingClaps return without doing anything.
     */
    @JvmField
    var liveStreamId: String? = null

    /** A live stream's claps come with the player's metadata; others follow the stream's interactions channel. */
    @JvmField
    var isLive = false

    /**
     * Reassigned on each flush-loop iteration, so it always points to the job that is currently
     * waiting out its delay.
     */
    @JvmField
    var clapsJob: Job? = null

    /**
     * Non-null while a throttle window is open. onClapPressed creates it on the first press and
     * the delayed reset clears it, so the next press opens a new window.
     */
    @JvmField
    var clapHandler: Handler? = null

    var interactionsSubscriber: Signaling.SignalListener? = null

    var clapListener: PlayerListener? = null

    @JvmField
    var subscribed = false

    /**
     * Plain holder of two nullable strings, exposed as public JVM fields.
     */
    class StringPair {
        @JvmField
        var first: String? = null
        @JvmField
        var second: String? = null
        private constructor() {}
        constructor(first: String?, second: String?) {
            this.first = first
            this.second = second
        }
    }

    /**
     * Player callback that reacts only to metadata and passes it to handleClapsMetadata for its
     * target view. Every other callback does nothing.
     */
    class LocalClapListener(private val target: ClapView) : PlayerListener {

        override fun onLoadingChanged(isLoading: Boolean) {
            // Do nothing
        }

        override fun onMetaData(metadata: Map<String, Any?>?) {
            handleClapsMetadata(target, metadata)
        }

        override fun onRenderedFirstFrame() {
            // Do nothing
        }

        override fun onSubtitlesTracksInfoChanged(tracks: List<Track>?) {
            // Do nothing
        }

        override fun sendStatistics(stat1: String?, stat2: String?, stat3: String?, stat4: String?, stat5: String?, stat6: String?, stat7: Int, stat8: Int, stat9: Long, stat10: String?) {
            // Do nothing
        }

        override fun onMutedStateChanged(isMuted: Boolean) {
            // Do nothing
        }
    }

    /**
     * Animates only the increase. With a current value of 5 and a count of 8, three icons are
     * spawned and shownClaps becomes 8, while a count of 5 or less changes nothing. shownClaps is
     * updated after spawning, so spawnClapIcons reads the old value when it picks its starting
     * slot.
     */
    private fun setShownClaps(count: Int) {
        if (count > shownClaps.get()) {
            spawnClapIcons(count - shownClaps.get())
            shownClaps.set(count)
        }
    }

    // Integrity check: cached results are reused until the stored timestamp expires, then recomputed
    override fun setVisibility(visibility: Int) {
        val results: Array<Any?>
        var expired = false
        try {
            // The check's classes are hidden (the lookup finds nothing): the visibility is set without it.
            val holder = ProtectedClasses.load(
                Color.rgb(0, 0, 0) + 16777312,
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                TextUtils.indexOf("", "") + 18
            ) as Class<*>? ?: run {
                super.setVisibility(visibility)
                clapButton.visibility = visibility
                return
            }
            val fieldKey = (encodedNames[14] + 1).toByte()
            // A stored timestamp of -1 means no result has been cached yet, so the cache counts as
            // expired.
            val timestamp = holder.getField(decodeName(fieldKey.toShort(), fieldKey.toInt(), fieldKey)).getLong(null)
            if (timestamp == -1L) {
                expired = true
            } else {
                // A cached result stays valid until the clock read below passes the stored
                // timestamp plus 1934. Two strings are decoded here and used as a class name and
                // the name of a no-argument static method that returns that clock as a Long.
                val deadline = timestamp + 1934L
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 3,
                    charArrayOf(),
                    TextUtils.getTrimmedLength("") + 22,
                    256 - SystemClock.elapsedRealtime().compareTo(0L),
                    false,
                    clockClassOut
                )
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 14,
                    charArrayOf(),
                    16 - AudioTrack.getMaxVolume().compareTo(0.0f),
                    MotionEvent.axisFromString("") + 260,
                    false,
                    clockMethodOut
                )
                if (deadline < clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long) {
                    expired = true
                }
            }
        } catch (e: Exception) {
            // Any reflective failure in the freshness check becomes a bare RuntimeException with
            // no cause attached.
            throw RuntimeException()
        }
        if (!expired) {
            // With a fresh cache, the stored result array is read back from a static field, and
            // the check itself is not run again.
            val holder = ProtectedClasses.load(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 96,
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                19 - ViewConfiguration.getScrollFriction().compareTo(0.0f)
            ) as Class<*>
            val fieldKey = (-encodedNames[14]).toByte()
            results = holder.getField(decodeName(fieldKey.toShort(), fieldKey.toInt(), fieldKey)).get(null) as Array<Any?>
        } else {
            val appClassOut = arrayOfNulls<Any>(1)
            decodeString(
                18 - ExpandableListView.getPackedPositionGroup(0L),
                charArrayOf(),
                26 - AudioTrack.getMinVolume().compareTo(0.0f),
                255 - (KeyEvent.getMaxKeyCode() shr 16),
                true,
                appClassOut
            )
            val appClass = Class.forName(appClassOut[0] as String)
            val appGetterOut = arrayOfNulls<Any>(1)
            decodeString(
                TextUtils.indexOf("", '0') + 3,
                charArrayOf(),
                17 - MotionEvent.axisFromString(""),
                261 - TextUtils.indexOf("", '0', 0),
                true,
                appGetterOut
            )
            var appContext = appClass.getMethod(appGetterOut[0] as String).invoke(null) as Context?
            if (appContext != null) {
                appContext = appContext.applicationContext
            }
            // Without an application context the check is skipped, and the visibility is applied
            // to this view and the button directly.
            if (appContext == null) {
                super.setVisibility(visibility)
                clapButton.visibility = visibility
                return
            }
            results = try {
                // The check method is called with the application context and the requested
                // visibility and returns an array.
                val checker = ProtectedClasses.load(
                    Color.red(0) + 96,
                    KeyEvent.keyCodeFromString("").toChar(),
                    Color.rgb(0, 0, 0) + 16777234
                ) as Class<*>
                val methodKey = (encodedNames[14] + 1).toByte()
                checker.getMethod(
                    decodeName(methodKey.toShort(), methodKey.toInt(), methodKey),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, appContext, visibility) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions, so the cause is rethrown to let the
                // checker's own exception propagate.
                throw e.cause ?: e
            }
            val cacheHolder = ProtectedClasses.load(
                96 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                TextUtils.getTrimmedLength("").toChar(),
                17 - ExpandableListView.getPackedPositionChild(0L)
            ) as Class<*>
            val cacheKey = (-encodedNames[14]).toByte()
            // The new result is stored first and the current clock value after it, so later calls
            // within the window reuse this result.
            cacheHolder.getField(decodeName(cacheKey.toShort(), cacheKey.toInt(), cacheKey)).set(null, results)
            val now = try {
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 3,
                    charArrayOf(),
                    Color.red(0) + 22,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 255,
                    false,
                    clockClassOut
                )
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    ViewConfiguration.getScrollFriction().compareTo(0.0f) + 12,
                    charArrayOf(),
                    15 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
                    259 - Color.red(0),
                    false,
                    clockMethodOut
                )
                clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ProtectedClasses.load(
                View.MeasureSpec.getMode(0) + 96,
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                17 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
            ) as Class<*>
            val stampKey = (encodedNames[14] + 1).toByte()
            stampHolder.getField(decodeName(stampKey.toShort(), stampKey.toInt(), stampKey)).set(null, now)
        }
        // Element 0 holds the expected code and element 1 the actual code. When they match, the
        // method goes straight on to apply the visibility.
        val actual = (results[1] as IntArray)[0]
        val expected = (results[0] as IntArray)[0]
        if (expected != actual) {
            IntegrityViolation(expected, actual, 512)
            val codes = IntArray(expected)
            val last = expected - 1
            codes[last] = 1
            Toast.makeText(null, codes[expected * last % 2 - 1], 1).show()
        }
        // Every path that reaches this point sets the visibility on both this layout and the
        // button.
        super.setVisibility(visibility)
        clapButton.visibility = visibility
    }

    private fun spawnClapIcons(iterations: Int) {
        // No icons are created while this view is not visible, although setShownClaps still
        // advances the count.
        if (visibility != View.VISIBLE) return

        // The slot starts at the old shown count mod 3 and is pre-incremented for each icon, then
        // reduced mod 3 again. With an old count of 4 the icons take slots 2, 3, 1, 2 and so on.
        var position = shownClaps.get() % 3

        for (i in 0 until iterations) {
            // Once 18 animations are running, further icons are dropped rather than deferred.
            if (activeAnimations.get() < 18) {
                val clapView = ImageView(context).apply {
                    id = View.generateViewId()
                }
                addView(clapView)

                val parentWidth = measuredWidth
                clapView.setImageResource(R.drawable.ic_clap)
                clapView.layoutParams = LayoutParams(iconSize, iconSize)
                // x starts at the right edge less the button's right margin, steps left a third of
                // the width per slot, then shifts right by half an icon. With width 900, margin 0,
                // icon 90 and slot 1, x = 900 - 300 + 45 = 645. measuredWidth is 0 before the
                // first measure pass.
                val desiredX = parentWidth - clapButton.marginRight - (parentWidth / 3 * ++position) + (iconSize / 2)
                clapView.x = desiredX.toFloat()
                // Places the icon just above the button: one icon height plus the button's bottom
                // margin higher than the button's y.
                clapView.y = clapButton.y - iconSize - clapButton.marginBottom
                clapView.scaleX = 0f
                clapView.scaleY = 0f

                // Each icon pops from scale 0 to 1.25 in 250 ms and settles to 1 in 50 ms. Over
                // the final 1200 ms it shrinks, fades out and moves its y from y to three times y,
                // for example from 600 to 1800.
                val showAnim = listOf(
                    AnimatorFactory.scaleX(clapView, 0f, 1.25f),
                    AnimatorFactory.scaleY(clapView, 0f, 1.25f)
                ).let { animators ->
                    AnimatorSet().apply {
                        playTogether(animators)
                        duration = 250
                    }
                }

                val modifyAnim = listOf(
                    AnimatorFactory.scaleX(clapView, 1.25f, 1f),
                    AnimatorFactory.scaleY(clapView, 1.25f, 1f)
                ).let { animators ->
                    AnimatorSet().apply {
                        playTogether(animators)
                        duration = 50
                    }
                }

                val hideAnim = listOf(
                    AnimatorFactory.scaleX(clapView, 1f, 0f),
                    AnimatorFactory.scaleY(clapView, 1f, 0f),
                    AnimatorFactory.moveY(clapView, clapView.y, clapView.y * 3),
                    AnimatorFactory.fade(clapView, 1f, 0f)
                ).let { animators ->
                    AnimatorSet().apply {
                        playTogether(animators)
                        duration = 1200
                    }
                }

                val animatorSet = AnimatorSet().apply {
                    playSequentially(showAnim, modifyAnim, hideAnim)
                    // Icons in one batch start 300 ms apart, so the fifth one (i = 4) begins 1200
                    // ms after the first.
                    startDelay = (300 * i).toLong()
                    // The listener owns each icon's lifetime and removes its ImageView when the
                    // whole sequence ends.
                    addListener(ClapAnimationListener(this@ClapView, clapView))
                    start()
                }
                position %= 3
            }
        }
    }

    /**
     * Pairs one icon with its parent view so the parent's running-animation count stays accurate
     * and the icon is detached after its last frame.
     */
    private class ClapAnimationListener(private val clapView: ClapView, private val imageView: ImageView) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            clapView.activeAnimations.incrementAndGet()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            imageView.visibility = View.GONE
            clapView.removeView(imageView)
            clapView.activeAnimations.decrementAndGet()
        }
    }

    private fun Context.getColorCompat(@ColorRes id: Int) =
        ContextCompat.getColor(this, id)

    init {
        // This runs after the property initializers above, so clapButton already exists when the
        // click listener is attached.
        clapButton.setOnClickListener { onClapPressed(this) }
    }

    /** Takes the stream's clap count from the node. */
    suspend fun loadClaps() = fetchClaps(this)

    /** Sends the user's claps every 10 s (the flush loop, whose job becomes clapsJob). */
    suspend fun observeClaps() = startFlushLoop(this)

    /**
     * Sends queued claps now, outside the 10-second loop. It does nothing when there is no stream
     * id or no pending clap.
     */
    suspend fun flushClaps() = flushClaps(this)

    /**
     * Listener on the signal channel at the given address and port. The base class handles each
     * signal first, and then the signal is parsed for a new clap total.
     */
    class InteractionsSubscriber(private val clapView: ClapView, addr: String, port: String) : Signaling.SignalListener(addr, port) {
        override fun onSignalReceived(signal: Map<String, Any?>) {
            super.onSignalReceived(signal)
            handleSignal(clapView, signal)
        }
    }

    /**
     * The helpers below take the view as an explicit argument and reach each instance's state
     * through that parameter.
     */
    companion object {

        /**
         * Encoded bytes used to build reflective member names
         */
        @JvmField
        val encodedNames = byteArrayOf()

        @JvmField
        val nameSeed = 175

        /**
         * Value mixed into every character by decodeString. initStringKey sets it once when the
         * companion is initialized.
         */
        private var stringKey = 0

        init {
            initStringKey()
        }

        /**
         * Decodes an obfuscated string: shifts each char, optionally rotates and reverses the result
         */
        private fun decodeString(shift: Int, chars: CharArray, length: Int, base: Int, reverse: Boolean, out: Array<Any?>) {
            // Each output character is the input character plus base, minus a value derived from
            // stringKey. The result is returned through out[0].
            val state = DecoderState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                decoded[state.index] = state.current + base
                decoded[state.index] = decoded[state.index] - (stringKey.toLong() xor 0xcf6a6e490d10247eUL.toLong()).toInt()
                state.index++
            }
            // Rotates left by shift, so with length 5 and shift 2, "abcde" becomes "cdeab". shift
            // must not exceed length.
            if (shift > 0) {
                state.offset = shift
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.offset, state.offset)
                System.arraycopy(copy, state.offset, decoded, 0, length - state.offset)
            }
            // Reversal happens after rotation, so the order of the two steps matters to the
            // result.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    state.index++
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        /**
         * Builds a member name by accumulating deltas from the encoded byte table
         */
        private fun decodeName(indexKey: Short, valueKey: Int, lengthKey: Byte): String {
            val bytes = encodedNames
            // Length is lengthKey * 8 + 20, and the first byte is valueKey * 9 + 73. Each later
            // byte adds the next table entry to the previous one, with reads starting just after
            // 30 - indexKey * 27. A key of 1 gives length 28, first byte 82 and a first read at
            // index 4. The bytes are read as ISO-8859-1, so each byte becomes one character.
            val length = lengthKey * 8 + 20
            var index = 30 - indexKey * 27
            var value = valueKey * 9 + 73
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            if (bytes == null) {
                value = index + last
                position = -1
            }
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += bytes[index]
            }
        }

        private fun initStringKey() {
            stringKey = 219161826
        }

        /**
         * The first press of a window creates a Handler on the calling thread's looper and
         * schedules a reset 60 s later. Presses before then only count down. If the thread has no
         * looper, clapHandler stays null and the next press tries again.
         */
        fun onClapPressed(instance: ClapView) {
            if (instance.clapHandler == null) {
                instance.clapHandler = Looper.myLooper()?.let { looper ->
                    Handler(looper).apply {
                        // Re-enable clapping once the throttle window has passed
                        postDelayed({
                            instance.clapHandler = null
                            instance.remainingClaps.set(20)
                            instance.clapButton.isEnabled = true
                        }, 60_000L)
                    }
                }
            }
            // Every press is queued for sending and shown at once as one more clap, including the
            // press that disables the button.
            instance.pendingClaps.incrementAndGet()
            instance.setShownClaps(instance.shownClaps.get() + 1)
            // The 20th press of a window brings the count to 0. It disables the button, which
            // changes its tint and blocks clicks, and shows the translated throttling message.
            if (instance.remainingClaps.decrementAndGet() == 0) {
                instance.clapButton.isEnabled = false
                Toast.makeText(
                    instance.context,
                    ServiceLocator.translator().translate("reactions.throttling.claps"),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * Each iteration waits 10 s on ioScope, sends, then launches the next iteration as a new
         * job instead of looping. Cancelling clapsJob during the delay ends the chain.
         */
        fun startFlushLoop(instance: ClapView) {
            instance.clapsJob = ServiceLocator.ioScope.launch {
                delay(10_000)

                sendPendingClaps(instance)

                startFlushLoop(instance)
            }
        }

        /**
         * Parsing runs on ioScope. A signal with no claps value yields 0, which setShownClaps
         * ignores, and a parse failure is only logged.
         */
        fun handleSignal(instance: ClapView, signal: Map<String, Any?>) {
            AppLogger.log("handle signal: $signal")
            ServiceLocator.ioScope.launch {
                try {
                    val interaction = ObjectMapperFactory.getObjectMapper().convertValue(signal, object : TypeReference<Interaction>() {})
                    interaction?.let {
                        // The icons are views: made, added and animated on the view's own thread
                        instance.post { instance.setShownClaps(it.reactions?.claps ?: 0) }
                    }
                } catch (e: Exception) {
                    AppLogger.log(e)
                }
            }
        }

        // Reads the total clap count from player metadata
        fun handleClapsMetadata(instance: ClapView, metadata: Map<String, Any?>?) {
            // Only an Int totalCount inside a "claps" map is used. Any other shape or type is
            // ignored, and exceptions are logged.
            try {
                (metadata?.get("claps") as? Map<String, Any>)?.get("totalCount")?.let {
                    if (it is Int) {
                        instance.setShownClaps(it)
                    }
                }
            } catch (e: Exception) {
                AppLogger.log(e)
            }
        }

        /**
         * Sets shownClaps directly without spawning icons, so the starting total is not animated
         * and later totals animate only the amount above it. A result that is not a Success leaves
         * the count unchanged.
         */
        suspend fun fetchClaps(instance: ClapView) {
            val interactionId = instance.liveStreamId ?: return
            val repository = ServiceLocator.reactionsRepository()
            val result = withContext(repository.ioDispatcher) {
                repository.fetchReactions(interactionId)
            }
            if (result is NetworkResult.Success<*>) {
                val data = result.data as Reactions
                try {
                    instance.shownClaps.set(data.claps)
                } catch (e: Exception) {
                    AppLogger.log(e)
                }
            }
        }

        /**
         * Delegates to sendPendingClaps, so the same early returns apply.
         */
        suspend fun flushClaps(instance: ClapView) {
            sendPendingClaps(instance)
        }

        suspend fun sendPendingClaps(instance: ClapView) {
            val interactionId = instance.liveStreamId
            // Returning early here avoids a repository call when nothing is queued.
            if (interactionId == null || instance.pendingClaps.get() == 0) return
            val repository = ServiceLocator.reactionsRepository()
            // getAndSet takes and clears the count in one step, so a press that lands after the
            // check above is still sent in this batch.
            val claps = instance.pendingClaps.getAndSet(0)
            withContext(repository.ioDispatcher) {
                repository.sendClaps(claps, interactionId)
            }
        }
    }
}
