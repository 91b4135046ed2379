package o

/** The text defaults; [Background] is the background that o.RumEventMapper merges into a blurred modifier. */
object TextDefaults {
    /** A background of text; no file reads a member of it. */
    class Background
}
