package com.prirero.android.models.block.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.prirero.android.databinding.BlockHintEditTextBinding
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.HintEditTextBlockInfo

/**
 * The creator of an edit text block with a hint (block type edit_text, layout block_hint_edit_text): the field shows
 * its content's hint; BlocksFragmentView focuses it when it is the only one shown, and the post button sends its text.
 */
open class HintEditTextBlockCreator :
    BlockCreator<HintEditTextBlockInfo.Content, Any, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    /** What is written in the field. */
    val text: String
        get() = viewHolder.binding.editText.text?.toString().orEmpty()

    override fun setupBlockView(): HintEditTextBlockCreator {
        viewHolder.binding.editTextInput.hint = blockData?.content?.hint
        return this
    }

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

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val binding: BlockHintEditTextBinding = BlockHintEditTextBinding.bind(blockView)
    }
}
