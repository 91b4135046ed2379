package com.prirero.android.homefeed

import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import o.ActionButtonsBlock
import o.ActionButtonsBlockView
import o.DividerBlock
import o.FeedBlock
import o.HiddenBlock
import o.LoadingBlock
import o.ParallaxHeaderBlock
import o.ScriptCardBlock
import o.ScriptCardBlockView
import o.ScriptListBlock
import o.ScriptListBlockView
import o.SpacerBlock
import o.TitleBlock
import o.VideoGridBlock
import o.VideoGridBlockView
import o.VideoListBlock
import o.VideoListBlockView

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    private fun LazyListScope.parallaxHeaderImage(header: ParallaxHeaderBlock) {
        val entry = stepCount + 37
        stepMark = entry % 128
        val url = header.imageUrl
        if (entry % 2 == 0) {
            (null as Array<Any?>?)!!.size
        }
        if (url == null) {
            val skipped = stepCount + 51
            stepMark = skipped % 128
            return
        }
        val added = stepMark + 117
        stepCount = added % 128
        item { ParallaxHeaderImage(url) }
        if (added % 2 != 0) {
            66 / 0
        }
        val exit = stepMark + 71
        stepCount = exit % 128
        if (exit % 2 != 0) {
            (null as HomeFeedComposeFragment?)!!.superHashCode()
        }
    }

    @Composable
    fun toComposable(
        block: FeedBlock,
        urlPrefix: String?
    ) {
        LaunchedEffect(block.id) {
            viewModel.loadBlock(block.id)
        }
        val onExecute = remember(viewModel) {
            { script: String, info: AppScriptInfo? ->
                viewModel.executeScript(block.id, script, info)
            }
        }
        val onVideoAnalyticsRequest = remember(viewModel) {
            { event: LiveStreamEvent ->
                viewModel.trackLiveStreamEvent(event)
            }
        }
        when (block) {
            is ActionButtonsBlock -> ActionButtonsBlockView(block, onExecute)
            is VideoListBlock -> {
                val firstId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (KeyEvent.getDeadChar(0, 0) + 88).toByte(),
                    TextUtils.getOffsetAfter("", 0) + 13,
                    firstId
                )
                val secondId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 48).toByte(),
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 8,
                    secondId
                )
                VideoListBlockView(
                    block,
                    onExecute,
                    onVideoAnalyticsRequest,
                    urlPrefix,
                    listOf((firstId[0] as String).intern(), (secondId[0] as String).intern())
                        .contains(getNavDoc().id),
                    viewModel.feedState.playback
                )
            }
            is VideoGridBlock -> {
                val firstId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (88 - TextUtils.indexOf("", "", 0, 0)).toByte(),
                    61 - AndroidCharacter.getMirror('0').code,
                    firstId
                )
                val secondId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 46).toByte(),
                    KeyEvent.keyCodeFromString("") + 8,
                    secondId
                )
                VideoGridBlockView(
                    block,
                    onExecute,
                    onVideoAnalyticsRequest,
                    urlPrefix,
                    listOf((firstId[0] as String).intern(), (secondId[0] as String).intern())
                        .contains(getNavDoc().id),
                    viewModel.feedState.playback
                )
            }
            is ScriptListBlock -> ScriptListBlockView(block, onExecute)
            is ScriptCardBlock -> {
                val step = stepCount + 69
                stepMark = step % 128
                ScriptCardBlockView(block, onExecute)
            }
            is SpacerBlock -> {}
            is DividerBlock -> {}
            is TitleBlock -> {}
            is HiddenBlock -> {
                val step = stepCount + 23
                stepMark = step % 128
                if (step % 2 == 0) {
                    (null as HomeFeedComposeFragment?)!!.superHashCode()
                }
            }
            is LoadingBlock -> {
                val step = stepCount + 19
                stepMark = step % 128
            }
            else -> {}
        }
        val exit = stepCount + 111
        stepMark = exit % 128
        if (exit % 2 == 0) {
            75 / 0
        }
    }

    companion object {
        private var charTable: CharArray? = null

        // Control-flow counters shared by the members of this class.
        private var stepCount = 0
        private var stepMark = 0
    }
}
