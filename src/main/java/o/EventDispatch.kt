package o

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * The scheduling step that GesturesDetectorWrapper's critical section runs (Google datatransport's
 * DefaultScheduler: the event is persisted, then its upload is scheduled once): the store and the work
 * scheduler it uses, both datatransport's.
 */
class EventDispatch private constructor() {
    class Scheduler(val eventStore: EventStore, val workScheduler: WorkScheduler)
}
