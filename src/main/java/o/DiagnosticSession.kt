package o

/** Whether the diagnostics sign-in was passed in this process (o.DiagnosticTouchLayout asks for it only once). */
object DiagnosticSession {
    var isSignedIn: Boolean = false
}
