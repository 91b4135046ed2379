package com.prirero.android.cardblock.elements.carousel

import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.cardblock.elements.CardElementConfig

/** A carousel element of a card: the cards it shows side by side and the share of the width each takes. */
class CarouselElementConfig : CardElementConfig() {
    var cardBlockInfos: List<CardBlockInfo>? = null
    var cardWeight: Number? = null
}
