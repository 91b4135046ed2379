/*
 * Extends ViewPager so that it turns pages on its own. startAutoScroll posts a delayed message to
 * an inner Handler. The handler moves one page in the chosen direction and posts the next message,
 * and this loop runs until stopAutoScroll removes the message or the view is detached. A press
 * pauses the loop and the release restarts it. At the first or last page, touches can be handed to
 * the parent or make the pager jump to the other end. At construction, reflection replaces the
 * ViewPager's private scroller with a ScaledScroller, so setScrollDurationFactor can stretch page
 * animations.
 */
package o

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

private const val SCROLL_WHAT = 0
private const val LEFT = 0
private const val RIGHT = 1
private const val SLIDE_BORDER_MODE_NONE = 0
private const val SLIDE_BORDER_MODE_CYCLE = 1
private const val SLIDE_BORDER_MODE_TO_PARENT = 2

class AutoScrollViewPager : ViewPager {

    /**
     * Delay in milliseconds between moves; it is read each time a message is scheduled, so a
     * change applies from the next move.
     */
    var interval: Long = 1500
    var direction = RIGHT
    /**
     * When false, auto-scroll stays on the end page, but messages keep being rescheduled.
     */
    var cycle = true
    var stopScrollWhenTouch = true

    /**
     * How touches at the first or last page are handled: [SLIDE_BORDER_MODE_NONE] does nothing special,
     * [SLIDE_BORDER_MODE_TO_PARENT] lets the parent take the touch events and
     * [SLIDE_BORDER_MODE_CYCLE] jumps to the page at the other end.
     */
    var slideBorderMode = SLIDE_BORDER_MODE_NONE

    /**
     * Animates only wrap-around jumps; ordinary one-step auto moves are always animated.
     */
    var borderAnimation = true
    private var isPagerAutoScrolling = false
    /**
     * Set only when a press paused a running auto-scroll, so that only that case resumes on
     * ACTION_UP.
     */
    private var isStopScrolling = false
    private var touchX: Float = 0.toFloat()
    private var downX: Float = 0.toFloat()

    /**
     * Set only when scrollFactor succeeds; setScrollDurationFactor relies on it being set.
     */
    private var scroller: ScaledScroller? = null

    private val handler = AutoScrollHandler()

    constructor(context: Context) : super(context) {
        scrollFactor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scrollFactor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null token removes every pending message, which ends the scroll loop.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The first move comes after one full interval, not at once.
     */
    fun startAutoScroll() {
        isPagerAutoScrolling = true
        sendScrollMessage(interval)
    }

    fun stopAutoScroll() {
        isPagerAutoScrolling = false
        handler.removeMessages(SCROLL_WHAT)
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        scroller!!.durationScale = scrollFactor
    }

    /**
     * Passing null to get works because sInterpolator is static. Reusing it keeps the curve of
     * page moves and scales only their duration. Any reflection failure is logged, and the stock
     * scroller stays in place.
     */
    private fun scrollFactor() {
        try {
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller!!.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator!!.isAccessible = true

            this.scroller = ScaledScroller(context, interpolator!!.get(null) as Interpolator)
            scroller!!.set(this, this.scroller)
        } catch (e: Exception) {
            e.logError()
        }
    }

    private fun sendScrollMessage(delayTimeInMills: Long) {
        /** remove messages before, keeps one message is running at most  */
        handler.removeMessages(SCROLL_WHAT)
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (stopScrollWhenTouch) {
            if (ev.action == MotionEvent.ACTION_DOWN && isPagerAutoScrolling) {
                isStopScrolling = true
                isPagerAutoScrolling = false
                handler.removeMessages(SCROLL_WHAT)
            } else if (ev.action == MotionEvent.ACTION_UP && isStopScrolling) {
                isStopScrolling = false
                isPagerAutoScrolling = true
                sendScrollMessage(interval)
            }
        }

        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT ||
            slideBorderMode == SLIDE_BORDER_MODE_CYCLE
        ) {

            // touchX follows the latest event and downX holds the press point, so downX <= touchX
            // means the finger moved right or stayed still.
            touchX = ev.x
            if (ev.action == MotionEvent.ACTION_DOWN) {
                downX = touchX
            }

            val currentItem = currentItem
            val adapter = adapter
            // With no adapter the count is 0, so count - 1 is -1 and only the first-page test can
            // match.
            val count = adapter?.count ?: 0

            // Current item is first one and ViewPager cannot scroll anymore.(left border)
            // Current item is last one and ViewPager cannot scroll anymore.(right border)
            if (currentItem == 0 && downX <= touchX || currentItem == count - 1 && downX >= touchX) {
                // Not allow the ViewPager to get event anymore
                // Let its parent get event
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    // false lets the parent intercept the rest of this gesture.
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (count > 1) {
                        // Mirrors the index: with 5 pages, page 0 jumps to 4 and page 4 to 0. A
                        // single page is skipped, because its mirror is itself.
                        setCurrentItem(count - currentItem - 1, borderAnimation)
                    }
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return super.onTouchEvent(ev)
            }
        }

        // not allow the parent View get event
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view.
     */
    private inner class AutoScrollHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SCROLL_WHAT) {
                val adapter = this@AutoScrollViewPager.adapter
                var currentItem = this@AutoScrollViewPager.currentItem
                var pageCount = 0
                if (adapter != null) {
                    pageCount = adapter.count
                    // With zero or one page nothing moves, but the message is still rescheduled
                    // below.
                    if (pageCount > 1) {
                        if (direction == LEFT) {
                            currentItem--
                        } else {
                            currentItem++
                        }

                        // For example, LEFT on page 0 gives -1 and wraps to pageCount - 1, while
                        // RIGHT on the last of 4 pages gives 4 and wraps to 0.
                        if (currentItem < 0) {
                            if (cycle) {
                                this@AutoScrollViewPager
                                    .setCurrentItem(pageCount - 1, borderAnimation)
                            }
                        } else if (currentItem == pageCount) {
                            if (cycle) {
                                this@AutoScrollViewPager.setCurrentItem(0, borderAnimation)
                            }
                        } else {
                            this@AutoScrollViewPager.setCurrentItem(currentItem, true)
                        }
                    }
                }
                // Rescheduled on every message, whether or not a page moved.
                sendScrollMessage(interval)
            }
        }
    }
}
