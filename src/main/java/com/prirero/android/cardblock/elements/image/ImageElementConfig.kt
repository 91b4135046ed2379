package com.prirero.android.cardblock.elements.image

import com.prirero.android.cardblock.elements.CardElementConfig

/**
 * An image element of a card: the image (url, size and corner radius in dp) and a title and subtitle shown over it
 * on an overlay colour of the given opacity (0 to 1).
 */
class ImageElementConfig : CardElementConfig() {
    var url: String? = null
    var width: Number? = null
    var height: Number? = null
    var maxWidth: Number? = null
    var cornerRadius: Number? = null
    var title: String? = null
    var titleColor: String? = null
    var titleSize: Number? = null
    var titleStyle: String? = null
    var titleMaxLines: Number? = null
    var subtitle: String? = null
    var subtitleColor: String? = null
    var subtitleSize: Number? = null
    var subtitleStyle: String? = null
    var overlayColor: String? = null
    var overlayOpacity: Number? = null
}
