package o

import common.DeepLinkConfig

/**
 * The app's brand as the mail-request service knows it: the branding id (also the app lock's id in its reset
 * address) and the URL scheme the mailed links open the app with.
 */
class BrandingConfig(private val branding: String, private val scheme: String) {
    fun getBranding(): String = branding

    fun getScheme(): String = scheme

    companion object {
        @JvmField
        val DEFAULT = BrandingConfig("sisii16", DeepLinkConfig.scheme)
    }
}
