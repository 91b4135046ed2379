/*
 * Pairs a numeric UI error code with an i18n key, and equality compares both.
 */
package o

data class TPLError(
    val uiErrorCode: Int,
    val i18nKey: String
)
