package o

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleObserverLiveData<T> : BrandingCache<T>() {
    private val pending: AtomicBoolean = AtomicBoolean(false)

    public override fun observe(activityCardBase: ActivityOwner, umaCard: Observer<in T>) {
        // Only one wrapper can clear the pending flag per set, so other observers miss the value.
        if (hasActiveObservers()) {
            DebugLog.log("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe through the superclass with a wrapping observer
        super.observe(activityCardBase, Observer<T> { value ->
            // Deliver the value only if it was set since the last delivery
            if (pending.compareAndSet(true, false)) {
                umaCard.onChanged(value)
            }
        })
    }

    public override fun setValue(value: T) {
        // Raised before storing the value, so the wrapper's compareAndSet lets one delivery
        // through per set.
        pending.set(true)
        super.setValue(value)
    }

    fun sendNull() {
        pending.set(true)
        super.setValue(null)
    }
}
