package o

import java.util.UUID

/**
 * A command for the shown web view (PrireRoWebView runs the first pending one, then reports its id handled).
 */
sealed class NavCommand(
    val id: Long = UUID.randomUUID().mostSignificantBits,
) {
    data class LoadUrl(val url: String) : NavCommand()

    object Reload : NavCommand()

    data class EvaluateJs(val js: String) : NavCommand()
}
