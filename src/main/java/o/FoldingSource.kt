/*
 * Exposes whether a source is folded and what its orientation is. It also defines fixed value
 * classes that stand in for enums.
 */
package o

interface FoldingSource : EnterTransitionCallback {
    fun isFolded(): Boolean
    fun orientation(): Orientation

    /**
     * The constructor is private, so only VERTICAL and HORIZONTAL exist. toString returns the
     * given name, for example "VERTICAL".
     */
    class Orientation private constructor(description: String) {
        private val description: String
        override fun toString(): String {
            return description
        }

        class OrientationRunnable private constructor() : Runnable {
            lateinit var listener: OrientationListener

            /**
             * This is the only public way to build one, and it sets listener, so run never sees it
             * uninitialised.
             */
            constructor(listener: OrientationListener) : this() {
                this.listener = listener
            }

            override fun run() {
                OrientationListener.dispatch(listener)
            }
        }

        companion object {
            @JvmField val VERTICAL: Orientation = Orientation("VERTICAL")
            @JvmField val HORIZONTAL: Orientation = Orientation("HORIZONTAL")
        }

        init {
            this.description = description
        }
    }

    /**
     * Like Orientation, only FLAT and HALF_OPENED exist. They compare by reference because equals
     * is not overridden.
     */
    class FoldState private constructor(description: String) {
        private val description: String
        override fun toString(): String {
            return description
        }

        class FoldPosition private constructor() {
            @JvmField var position = 0

            constructor(loc: Int) : this() {
                position = loc
            }
        }

        companion object {
            @JvmField val FLAT: FoldState = FoldState("FLAT")
            @JvmField val HALF_OPENED: FoldState = FoldState("HALF_OPENED")
        }

        init {
            this.description = description
        }
    }
}
