package o

abstract class ElementHandler {
    abstract fun keys(): Collection<String>

    abstract fun handle(
        context: HandlerContext,
        registry: HandlerRegistry,
        element: Element
    )

    companion object {
        /**
         * Passes each complete child of [container] to the handler registered for its name,
         * or walks into the child's own children when no handler is registered.
         */
        @JvmStatic
        protected fun handleEvents(
            context: HandlerContext,
            registry: HandlerRegistry,
            container: Element.Container
        ) {
            container.children().forEach {
                // Incomplete children are skipped along with all of their descendants.
                if (it.isComplete()) {
                    val child = registry.findHandler(it.name())
                    if (child != null) {
                        // A registered handler takes over the whole child; its children are not
                        // walked here.
                        child.handle(context, registry, it)
                    } else {
                        // Unhandled children are searched recursively, so stack depth follows
                        // element nesting.
                        handleEvents(context, registry, it)
                    }
                }
            }
        }
    }
}
