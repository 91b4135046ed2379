package o

/** Log tags of the app's own messages. */
object LogTags {
    const val APP = "APP"
}
