package o

/** The remote name used before one has been resolved: "prirero-" and the remote app identifier. */
object RemoteNameDefaults {
    @JvmStatic
    fun defaultName(): String = "prirero-" + ScheduledWriterCompanion.getInstance().remoteAppIdentifier()
}
