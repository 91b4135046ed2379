package com.prirero.android

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

private val translationKey = Regex("[a-z0-9_]+(\\.[a-z0-9_]+)+")

/** The translation keys that a screen shows in place of texts: its visible texts and input hints that read as keys. */
fun shownKeys(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val texts = when (view) {
        is TextInputLayout -> listOf(view.hint)
        is TextView -> listOf(view.text, view.hint)
        else -> emptyList()
    }
    val keys = texts.map { it?.toString().orEmpty() }.filter { translationKey.matches(it) }
    return keys + if (view is ViewGroup) (0 until view.childCount).flatMap { shownKeys(view.getChildAt(it)) } else emptyList()
}
