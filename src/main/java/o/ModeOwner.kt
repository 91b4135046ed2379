package o

/** The owner of a mode controller (o.RumEventDeserializer.ModeResetter puts its mode back to 3). */
interface ModeOwner {
    val controller: Controller

    /** Holds the current mode and applies another. */
    interface Controller {
        val mode: Int

        fun applyMode(mode: Int)
    }
}
