/*
 * Builds one type scale once and returns that same instance from every read of webViewErrorDialog.
 */
package common

import androidx.compose.ui.text.font.FontFamily

/**
 * The body size packs the raw bits of 16f into the low 32 bits.
 */
private val errorDialogTypography: TypeScale = TypeScale(
    null, null, null, null, null, null, null, null, null,
    TextAppearance(
        0L,
        TextSizeUnit.of(16f.toBits().toLong() and 0xffffffffL or 0x100000000L),
        TextWeight.standard(),
        null,
        null,
        FontFamily.Default,
        null, 0L, null, null, null, 0L, null, null, null, null, 0L, null,
        262105
    ),
    null, null, null, null,
    15871
)

/**
 * Typography whose body style uses 16sp text
 *
 */
val webViewErrorDialog: TypeScale
    get() = errorDialogTypography
