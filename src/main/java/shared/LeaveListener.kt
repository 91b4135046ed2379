package shared

/** The activity a call's "room full" dialog closes: it leaves the call. */
fun interface LeaveListener {
    fun onLeave()
}
