package o

/** Log tags of the app's own messages. */
object LogTags {
    const val APP = "APP"

    /** The app's tag under the name o.FunctionClickListener reads. */
    const val TAG = APP
}
