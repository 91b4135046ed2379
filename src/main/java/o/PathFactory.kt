package o

/**
 * Creates a new SizeReadWriterDecorator in fill state and serves as MagnifierDrawer's lazy path
 * initializer.
 */
object PathFactory: () -> SizeReadWriterDecorator {
    override fun invoke(): SizeReadWriterDecorator {
        return SizeReadWriterDecorator(0.toByte()).apply {
            setState(TapPressFilterState.fillState())
        }
    }
}
