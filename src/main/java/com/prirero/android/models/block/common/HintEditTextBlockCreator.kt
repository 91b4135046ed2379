package com.prirero.android.models.block.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.prirero.android.models.block.BlockCreator

/**
 * The creator of an edit text block with a hint (BlocksFragmentView focuses it when it is the only one shown). No
 * block type names a creator of edit text blocks yet.
 */
abstract class HintEditTextBlockCreator<C, A, H : BlockCreator.BlockViewHolder> : BlockCreator<C, A, H>() {

    /** Puts the focus in the block's edit text and shows the keyboard. */
    fun focusEditTextAndShowSoftKeyboard() {
        val editText = findEditText(viewHolder.blockView) ?: return
        editText.requestFocus()
        val keyboard = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        keyboard?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
