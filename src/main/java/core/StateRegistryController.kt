/*
 * Binds a StateRegistry to its owner's Lifecycle and saves and restores state through it; the
 * nested UploadTask drains the pending stored events of one upload target to its backend.
 * performAttach needs the lifecycle in INITIALIZED, performRestore attaches on first use and must
 * run before STARTED, and performSave only forwards to the registry. UploadTask runs each store
 * step inside the guard's critical section and defers when no network is connected. It sends
 * batches in a loop until none are pending, reschedules on transient errors or synchronization
 * failures, and always runs its finish callback.
 */
package core

import android.net.ConnectivityManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import com.google.android.datatransport.runtime.backends.BackendResponse
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import java.util.ArrayList

/**
 * Controls [Lifecycle], saves and restores state of consumers [StateRegistry]
 */
class StateRegistryController private constructor(private val event: StateRegistryOwner) {
    /**
     * The [StateRegistry] controlled by this owner.
     */
    val registry: StateRegistry
    /**
     * Set only by performAttach, so performRestore can attach on its own when the caller never
     * called performAttach.
     */
    private var attached = false

    /**
     * Attaches the registry to the owner's lifecycle.
     *
     * This must be called while the owner is still in the [INITIALIZED][Lifecycle.State.INITIALIZED] state;
     * once owner is in [STARTED][Lifecycle.State.STARTED] state all calls to [performRestore] will fail
     */
    fun performAttach() {
        val lifecycle = event.lifecycle
        // check throws IllegalStateException for any other state; for example, an owner already in
        // CREATED fails here with the restarter message.
        check(lifecycle.currentState === Lifecycle.State.INITIALIZED) {
            ("Restarter must be created only during "
                    + ("owner's initialization stage"))
        }
        lifecycle.addObserver(Recreator(event))
        registry.attach(lifecycle)
        // Set only after both attach steps have succeeded, so a failed check leaves the flag
        // false.
        attached = true
    }

    /**
     * Call this to restore the state that has previously been saved through
     * [performSave].
     *
     * @param savedState The state bundle from which the component state should be restored or null
     */
    fun performRestore(savedState: Bundle?) {
        // Because restore attaches first when needed, an unattached controller whose owner is
        // already CREATED fails inside performAttach rather than at the check below.
        if (!attached) {
            performAttach()
        }
        val lifecycle = event.lifecycle
        // isAtLeast(STARTED) is true only for STARTED and RESUMED, so restore passes in
        // INITIALIZED and CREATED, and also in DESTROYED, which ranks below INITIALIZED.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ("performRestore cannot be called when owner is "
                    + lifecycle.currentState)
        }
        registry.restore(savedState)
    }

    /**
     * Call this to save the state of this object.
     *
     * @param outBundle Bundle in which the state should be saved
     */
    fun performSave(outBundle: Bundle) {
        // No lifecycle or attach check is made here; saving is forwarded in any state.
        registry.save(outBundle)
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build a controller, and Java
         * callers can write StateRegistryController.create(owner).
         */
        @JvmStatic
        fun create(event: StateRegistryOwner): StateRegistryController {
            return StateRegistryController(event)
        }
    }

    init {
        // Created once per controller and never replaced, because the property is a val.
        registry = StateRegistry()
    }

    /**
     * Uploads the pending events of one transport context and runs the finish callback afterwards.
     */
    open class UploadTask private constructor() : Runnable {
        private lateinit var uploader: TransportUploads.LogUploader
        private lateinit var uploadTarget: UploadTarget
        /**
         * Attempt number of this run. Both the schedule call and the reschedule call pass attempt
         * + 1, so attempt 2 asks for attempt 3.
         */
        private var attempt = 0
        private lateinit var finishCallback: Runnable

        /**
         * This is the only public constructor, and it fills every lateinit field before run can
         * read them.
         */
        constructor(
            uploader: TransportUploads.LogUploader,
            uploadTarget: UploadTarget,
            attempt: Int,
            finishCallback: Runnable
        ) : this() {
            this.uploader = uploader
            this.uploadTarget = uploadTarget
            this.attempt = attempt
            this.finishCallback = finishCallback
        }

        override fun run() {
            val fileBackend =
                uploader
            val transportContext = uploadTarget
            val attemptNumber = attempt
            val onFinish =
                finishCallback
            try {
                // Store maintenance runs before the connectivity check, so it happens even when
                // nothing is sent.
                fileBackend.guard
                    .runCriticalSection(StoreSections.Maintenance(fileBackend.store))
                val ctx = fileBackend.context
                val gracefulDataCleanupRegistry =
                    ctx.getSystemService("connectivity") as ConnectivityManager
                // activeNetworkInfo is null when no network is active, which the next test treats
                // the same as a disconnected network.
                val networkInfo = gracefulDataCleanupRegistry.activeNetworkInfo
                // With no connected network, the target is deferred with the current attempt
                // number and no batch is loaded or sent.
                if (!(networkInfo != null && networkInfo.isConnected())) {
                    fileBackend.guard
                        .runCriticalSection(OfflineSections.Defer(fileBackend, transportContext, attemptNumber))
                } else {
                    // backendFor can yield null; that case is handled per batch below as a fatal
                    // response instead of ending the run.
                    val backend = fileBackend.backends.backendFor(
                        transportContext.backendName()
                    )
                    // Largest wait any OK response asked for during this run, starting at 0 ms;
                    // responses asking 500 and then 200 leave it at 500.
                    var nextRequestWait = 0L
                    // Each pass checks for pending events, loads one batch, sends it and records
                    // the outcome, all under the guard.
                    while (fileBackend.guard
                            .runCriticalSection(PendingChecks.HasPending(fileBackend, transportContext)) as Boolean
                    ) {
                        val blocks =
                            fileBackend.guard
                                .runCriticalSection(
                                    LoadPending(
                                        fileBackend,
                                        transportContext
                                    )
                                ) as Iterable<StoredEvent>
                        // An empty batch ends the run at once and skips the final section that
                        // records nextRequestWait; onFinish still runs from the finally block.
                        if (!blocks.iterator().hasNext()) {
                            return
                        }
                        val response: BackendResponse

                        // A missing backend gets a FATAL_ERROR response with a -1 wait, so the
                        // batch goes to the Sent section and is not retried.
                        response = if (backend == null) {
                            SimpleBackendResponse(
                                BackendResponse.Status.FATAL_ERROR, -1L)
                        } else {
                            // Each stored event is unwrapped, and the whole batch is sent in one
                            // request together with the target's extras.
                            val events: MutableList<LogEvent> =
                                ArrayList()
                            for (block in blocks) {
                                events.add(block.event())
                            }
                            backend.send(
                                UploadRequest
                                    .Builder()
                                    .setEvents(events)
                                    .setExtras(transportContext.extras())
                                    .build()
                            )
                        }

                        val backendResponse = response
                        // On a transient error the batch is rescheduled with the wait gathered so
                        // far, and the scheduler is asked for attempt + 1. The method then
                        // returns, so the final section is skipped and the remaining pending
                        // events are not sent in this run.
                        if (backendResponse.status === BackendResponse.Status.TRANSIENT_ERROR) {

                            fileBackend.guard
                                .runCriticalSection(
                                    LoadPending.Reschedule(
                                        fileBackend,
                                        blocks,
                                        transportContext,
                                        nextRequestWait
                                    )
                                )
                            fileBackend.scheduler
                                .schedule(
                                    transportContext, attemptNumber + 1, true
                                )
                            return
                        }
                        // Every non-transient status, FATAL_ERROR included, passes the batch to
                        // the Sent section; only OK also raises the wait.
                        fileBackend.guard
                            .runCriticalSection(
                                EventSections.Sent(
                                    fileBackend,
                                    blocks
                                )
                            )
                        if (backendResponse.status === BackendResponse.Status.OK) {
                            // Synchronization was successful, so prepare to request
                            // the next accumulated log request after the backend
                            // provided waiting interval.
                            nextRequestWait = Math.max(
                                nextRequestWait,
                                backendResponse.nextRequestWaitMillis
                            )
                        }
                    }
                    // Reached only when the loop ends because nothing is pending; hands the
                    // accumulated nextRequestWait to this section for the target.
                    fileBackend.guard
                        .runCriticalSection(
                            FlowableInternalHelper(
                                fileBackend,
                                transportContext,
                                nextRequestWait
                            )
                        )
                }
            } catch (e: SynchronizationException) {
                // A SynchronizationException from any guarded section reschedules the target with
                // attempt + 1; other exceptions propagate after onFinish runs.
                fileBackend.scheduler
                    .reschedule(transportContext, attemptNumber + 1)
            } finally {
                onFinish.run()
            }
        }
    }
}
