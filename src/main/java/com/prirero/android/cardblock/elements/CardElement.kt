package com.prirero.android.cardblock.elements

import android.view.View
import android.view.ViewGroup

/** One element of a card block: setupView builds its view for the card, getView hands it out. */
interface CardElement {
    fun setupView(parent: ViewGroup)

    fun getView(): View?
}
