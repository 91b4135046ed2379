package o

object PositionFunctions {
    private val valueFunction: (Bounds, Size) -> Int = FirstValueFunction

    init {
        // Initialises the other position functions together with this object.
        val midpoint = MidpointFunction
        val end = ReflectiveComparator
    }

    @JvmStatic
    fun currentFunction(): (Bounds, Size) -> Int {
        return valueFunction
    }
}
