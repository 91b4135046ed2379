/*
 * Turns crash events into output through a handler chosen when configure runs. configure adds
 * eleven handlers to the builder, creates the event sink, marks the builder as built and picks the
 * handler. process passes each visitor to that handler. The two registered visitors write the
 * non-null content of view synthetics and view user components to the sink. configure must run
 * first, because handler and the lateinit eventSink are set only there.
 */
package o

import java.util.Collections

internal class ErrorEventResolver : BaseEventResolver() {
    private var handler: ErrorCrashHandler? = null
    private lateinit var eventSink: EventSink
    private var view: StorageEventView = StorageEventView()

    private val builder: CrashHandlerFactory.Builder = CrashHandlerFactory.Builder()

    /**
     * A second call adds the handlers again and then fails the check below with
     * IllegalStateException.
     */
    override fun configure(message: WindowCallbackEvent) {
        builder.add(LogsCrashHandler(ViewErrorUpdater(StorageEventError.Reader())))
        builder.add(ViewCrashHandler())
        builder.add(ResourceCrashHandler())
        builder.add(LongTaskCrashHandler())
        builder.add(ActionCrashHandler())
        builder.add(StartViewCrashHandler())
        builder.add(RumEventSourceProviderCrashHandler())
        builder.add(ConnectivityCrashHandler())
        builder.add(ScreenCallbackCrashHandler())
        builder.add(SessionEndedHandler())
        builder.add(LogEventSourceProviderCrashHandler())
        eventSink =
            EventSinkFactory.create(
                view
            )
        check(!builder.built) { "Builder has been already built" }
        builder.built = true
        // With registered handlers it wraps a read-only view of the builder's map; with none it
        // falls back to DefaultCrashHandler.
        handler = if (builder.handlers.size > 0) {
            CrashHandlerFactory(false, Collections.unmodifiableMap(builder.handlers))
        } else {
            DefaultCrashHandler()
        }
    }

    override fun process(writeLifecycleEvent: CrashVisitor) {
        // Throws IllegalStateException if configure has not run yet.
        checkNotNull(handler) { "Unexpected state, html-renderer is not defined" }
        handler?.handle(writeLifecycleEvent, eventSink)
    }

    /**
     * A visitor that fires before configure would fail on the uninitialized eventSink; components
     * with null content are skipped.
     */
    override fun registerVisitors(configuration: CrashVisitor.Builder) {
        configuration.register(
            ViewEventSynthetics::class.java,
            object : CrashVisitor.ComponentVisitor {
                override fun visit(
                    context: CrashVisitor,
                    event: EventComponent
                ) {
                    (event as ViewEventSynthetics).content?.let {
                        eventSink
                            .write(
                                context.output(),
                                it
                            )
                    }
                }
            }).register(ViewEventUsr::class.java,
            object : CrashVisitor.ComponentVisitor {
                override fun visit(
                    context: CrashVisitor,
                    event: EventComponent
                ) {
                    if ((event as ViewEventUsr).content != null) {
                        eventSink
                            .write(
                                context.output(),
                                event.content!!
                            )
                    }
                }
            })
    }
}
