package o

/** An item that a web video call lists, known by its id; the call adds its own (the breakout room's) from Defaults. */
interface VideoCallItem {
    val id: Long

    enum class Defaults : VideoCallItem {
        BREAKOUT;

        override val id: Long get() = ordinal.toLong()
    }
}
