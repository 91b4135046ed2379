package common

/** Facts of this build: its version name (the one the app reports everywhere) and that it is a release build. */
object BuildInfo {
    const val VERSION_NAME = "2.20.0"

    object Debug {
        @JvmStatic
        fun isDebugConfiguration(): Boolean = false
    }
}
