/*
 * Tracks a view's current request handle and the delegate to release. After the view is attached,
 * obtain reuses the existing handle once with a new deferred result, provided InstrumentedConfig
 * is enabled. Otherwise it cancels any pending clear and creates a new handle. clear queues the
 * delegate's release on the main thread and drops the handle; detaching releases the delegate at
 * once.
 */
package o

import android.view.View
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class ViewRequestTracker(private val view: View) : View.OnAttachStateChangeListener {

    private var current: RequestHandle? = null

    private var attached = false

    private var job: Job? = null

    public var delegate: ViewTargetRequestDelegate? = null

    /**
     * The comparison runs under the lock, so it sees the handle as last set by obtain or cleared
     * by clear.
     */
    public fun isDifferent(tracking: RequestHandle?): Boolean {
        synchronized(this) {
            return tracking != current
        }
    }

    public fun obtain(deferred: Deferred<RequestResult>): RequestHandle {
        synchronized(this) {
            val current = current
            if (current != null && InstrumentedConfig.isEnabled() && attached) {
                // Resetting the flag limits reuse to the first request after each attach.
                attached = false
                current.deferred = deferred
                return current
            } else {
                // Cancelling the queued clear keeps it from nulling a delegate set for the new
                // request.
                job?.cancel()
                job = null
                return RequestHandle(view, deferred)
                    .apply {
                        this@ViewRequestTracker.current = this
                    }
            }
        }
    }

    // Releases the delegate on the main thread
    public fun clear() {
        synchronized(this) {
            job?.cancel()
            // Main.immediate runs the block at once when the caller is already on the main thread,
            // and otherwise dispatches it there.
            job = GlobalScope.launch(Dispatchers.Main.immediate) {
                this@ViewRequestTracker.delegate?.IconCompatParcelizer()
                this@ViewRequestTracker.delegate = null
            }
            current = null
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Without a delegate, attaching leaves the attached flag unset, so the next obtain creates
        // a new handle.
        val delegate = delegate ?: return
        attached = true
        delegate.write.AudioAttributesCompatParcelizer(delegate.RemoteActionCompatParcelizer)
    }

    override fun onViewDetachedFromWindow(v: View) {
        delegate?.IconCompatParcelizer()
    }
}
