package o

/**
 * Adds size, drawer, text defaults, label and pending state to RepeatMode.
 */
interface ImageConfig : RepeatMode {
    val size: Float
    val process: TextFieldKeyInputProcessResult
    val drawer: DrawerValue
    val defaults: TextDefaults
    val label: String
    val pending: PendingState
}
