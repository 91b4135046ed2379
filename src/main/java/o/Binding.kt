/*
 * Sealed value type whose equality, hashing and merging all go through the BindingData from
 * observer(). A nested Runnable releases the item receiver of a pipeline step.
 */
package o

sealed class Binding {
    companion object {
        // Builds an empty binding once when the class is loaded
        init {
            BindingImpl(BindingData())
        }
    }

    /**
     * Each of the four slots takes this binding's value when it is non-null and otherwise the
     * other's. For example, (a, null, …) merged with (x, y, …) gives (a, y, …).
     */
    fun merge(other: Binding): Binding = BindingImpl(BindingData(
            observer().first ?: other.observer().first,
            observer().second ?: other.observer().second,
            observer().third ?: other.observer().third,
            observer().fourth ?: other.observer().fourth,
    ))

    override fun equals(other: Any?): Boolean = other is Binding && other.observer() == observer()

    override fun hashCode(): Int = observer().hashCode()

    abstract fun observer(): BindingData

    class Runner(var source: CapturePipeline.Step?) : Runnable {
        private constructor() : this(null)

        override fun run() {
            source!!.itemReceiver.release()
        }
    }

}
