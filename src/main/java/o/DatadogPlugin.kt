package o

import com.prirero.android.models.AppScriptInfo

/**
 * A card element (o.DividerElement): built from its id, the app script its tap runs and its component settings;
 * [AudioAttributesCompatParcelizer] answers its id.
 */
abstract class DatadogPlugin(
    @Suppress("UNUSED_PARAMETER") id: String,
    @Suppress("UNUSED_PARAMETER") action: AppScriptInfo?,
    @Suppress("UNUSED_PARAMETER") config: ComponentConfig?
) {
    abstract fun AudioAttributesCompatParcelizer(): String
}
