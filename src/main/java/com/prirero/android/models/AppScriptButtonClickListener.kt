package com.prirero.android.models

import android.view.View
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider as AppServices

/**
 * Runs an app script when its view is tapped (a feed button, a profile picture). The script's response is the
 * block's buttons after the action; onResult gets them, with the one in the tapped button's place.
 * A missing script (null) throws IllegalArgumentException: callers catch it for actions the block does not have.
 */
class AppScriptButtonClickListener(action: AppScriptInfo?) : View.OnClickListener {

    private val action: AppScriptInfo = requireNotNull(action)
    private var viewHolder: BlockCreator.BlockViewHolder? = null
    private var blockInfo: BlockInfo<*, *>? = null
    private var onResult: OnResult? = null

    constructor(
        button: AppScriptButton,
        viewHolder: BlockCreator.BlockViewHolder?,
        blockInfo: BlockInfo<*, *>?,
        onResult: OnResult?
    ) : this(button) {
        this.viewHolder = viewHolder
        this.blockInfo = blockInfo
        this.onResult = onResult
    }

    override fun onClick(view: View?) {
        AppServices.appScope.launch {
            try {
                val buttons = AppServices.getAppScriptsExecutor()
                    .executeAppScriptFlow<List<AppScriptButton>>(action)
                    .firstOrNull() ?: return@launch
                val order = (action as? AppScriptButton)?.order
                onResult?.onSuccess(viewHolder, buttons.firstOrNull { it.order == order }, blockInfo, buttons)
            } catch (e: Exception) {
                onResult?.onError(e, viewHolder, blockInfo)
            }
        }
    }

    /** Told the result of the script of a tapped button. */
    interface OnResult {
        fun onSuccess(
            viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?,
            blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>
        )

        fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?)
    }
}
