package o

object Clock {
    private var reference: () -> Long = CurrentTimeReference

    @JvmStatic
    fun currentTime(): Long {
        return reference()
    }
}
