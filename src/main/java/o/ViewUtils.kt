/*
 * Extension helpers for Android views and text fields: inset handling that remembers a view's
 * starting padding, float animators for position, scale and alpha, visibility toggles and a
 * fade-out, debounced click and text listeners, a flow of text changes, reparenting, and an
 * activity lookup through context wrappers. The inset helper relies on InsetsApplyListener for
 * views not yet attached, the click helper wraps DebouncedClickListener, and textChanges feeds
 * TextChangeWatcher into a callbackFlow.
 */
package o

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Returns the value of 48f.dpToPx, held in a private top-level val and so computed once when the
 * file's properties initialize.
 */
val defaultOffset: Float get() = defaultOffsetDp

// --- private properties ---
private val defaultOffsetDp = 48f.dpToPx

// --- public methods ---

fun applyInsetsWithPadding(view: View, block: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    // Padding is captured once, before any insets arrive, so block can add insets to the original
    // values rather than to padding it has already changed.
    val initialPadding = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        block(v, insets, initialPadding)
        // The insets are returned unchanged, so they are not consumed here.
        insets
    }

    // if the view is already attached, we need to do another pass to dispatch insets
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        // Not attached yet: InsetsApplyListener requests the pass on first attach and then removes
        // itself.
        view.addOnAttachStateChangeListener(InsetsApplyListener())
    }
}

/**
 * copyOf(2) keeps exactly two values: extra ones are dropped and a single value is padded with 0f,
 * so animateY(100f) runs from 100 to 0. The same holds for the scale and alpha animators below.
 */
fun View.animateY(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values.copyOf(2)).apply {
        addUpdateListener { animation ->
            y = animation.animatedValue as Float
            requestLayout()
        }
    }

fun View.animateScaleX(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values.copyOf(2)).apply {
        addUpdateListener { animation ->
            scaleX = animation.animatedValue as Float
            requestLayout()
        }
    }

fun View.animateScaleY(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values.copyOf(2)).apply {
        addUpdateListener { animation ->
            scaleY = animation.animatedValue as Float
            requestLayout()
        }
    }

fun View.animateAlpha(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values.copyOf(2)).apply {
        addUpdateListener { animation ->
            alpha = animation.animatedValue as Float
            requestLayout()
        }
    }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.fadeOut() {
    // Only a visible view is faded; an invisible or already gone view is set to GONE at once.
    if (visibility == View.VISIBLE) {
        animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@fadeOut.visibility = View.GONE
                    // Alpha is reset to 1 after hiding so a later show() makes the view fully
                    // opaque again.
                    this@fadeOut.alpha = 1f
                }
            })
    } else {
        this.visibility = View.GONE
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) show() else gone()
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) show() else invisible()
}

/**
 * The default interval is 500 ms; each call replaces any click listener set before.
 */
fun View.setDebouncedClickListener(intervalMillis: Long = 500L, action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMillis, action))
}

@Deprecated("use `textChanges` instead")
fun EditText.addDebouncedTextWatcher(intervalMillis: Long, action: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {

        private var lastChangeTime: Long = 0L

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no-op
        }

        override fun afterTextChanged(s: Editable?) {
            // Unlike the click listener, the time is stamped on every change, so the action runs
            // only on the first change after a quiet gap longer than intervalMillis; with 300 ms,
            // changes 200 ms apart after the first never fire until typing pauses.
            if (SystemClock.elapsedRealtime() - lastChangeTime > intervalMillis) {
                action(s.toString())
            }

            lastChangeTime = SystemClock.elapsedRealtime()
        }
    }

    addTextChangedListener(watcher)

    return watcher
}

/**
 * Collectors get the current text first through onStart, then every later change.
 */
fun EditText.textChanges(): Flow<CharSequence?> {
    return callbackFlow<CharSequence?> {
        val textWatcher = TextChangeWatcher(producer = this)
        this@textChanges.addTextChangedListener(textWatcher)
        // awaitClose keeps the producer open until the flow is cancelled, then removes the watcher
        // so the EditText stops holding it.
        awaitClose { this@textChanges.removeTextChangedListener(textWatcher) }
    }.onStart { emit(text) }
}

fun View.moveToParent(parent: ViewGroup) {
    val currentParent = this.parent
    // Nothing happens when the view is already a child of parent; otherwise it is detached from a
    // ViewGroup parent first, since addView throws for a view that still has a parent.
    if (parent != currentParent) {
        (currentParent as? ViewGroup)?.removeView(this)
        parent.addView(this)
    }
}

fun Context?.findActivity(): PrireRoActivity? {
    var context: Context? = this
    // Unwraps base contexts until it finds a PrireRoActivity. It returns null for a null receiver
    // or once a non-wrapper is reached.
    while (context is ContextWrapper) {
        // Checked before unwrapping, since an activity is itself a ContextWrapper.
        if (context is PrireRoActivity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Delegates to the Context version with the view's context.
 */
fun View.findActivity(): PrireRoActivity? = context?.findActivity()
