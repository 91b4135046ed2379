package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.Pair
import o.AppLifecycleProvider
import o.`IntrinsicMeasureBlocks$VerticalMinHeight$1`
import o.LocalLifecycle
import o.LocalNav
import o.`SizeKt$createFillWidthModifier$1`
import o.`SwipeableKt$swipeable_pPrIpRY$$inlined$debugInspectorInfo$1`
import o.`TextFieldDefaults$indicatorLine_gv0btCI$$inlined$debugInspectorInfo$1`
import org.joda.time.DateTime

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    // On each view creation the previous avatar key moves to the first slot.
    private var cacheKeys: Pair<String, String>

    companion object {
        private var charTable: CharArray? = null

        // Counters stepped on every lifecycle call; some parities fail fast.
        var stateCounter = 0
        var writeCounter = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = `SwipeableKt$swipeable_pPrIpRY$$inlined$debugInspectorInfo$1`(requireContext())
        // For example, keys ("A", "B") become ("B", "AVATAR_" plus the current time), so only the
        // last two keys are kept.
        cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_${DateTime.now()}")

        composeView.setViewCompositionStrategy(
            `TextFieldDefaults$indicatorLine_gv0btCI$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer
        )
        composeView.setContent {
            val box: JsonNode = ThemeHelper.getInstance().getNavHelper().getNav(navDoc)
            `IntrinsicMeasureBlocks$VerticalMinHeight$1`.write(
                `SizeKt$createFillWidthModifier$1`(LocalLifecycle, AppLifecycleProvider.getLifecycle(), true),
                `SizeKt$createFillWidthModifier$1`(LocalNav, box, true)
            ) {
                ComponentRoot(this@HomeFeedComposeFragment, box)
            }
        }
        // Every counter update takes the sum modulo 128, so both counters stay within 0..127; for
        // example, 10 + 123 = 133 gives 5.
        val i = stateCounter + 123
        writeCounter = i % 128
        return composeView
    }

    override fun onStart() {
        val i = writeCounter + 105
        stateCounter = i % 128
        super.onStart()
        viewModel.start()
        if (i % 2 == 0) {
            val crash = 17 / 0
        }
        val j = stateCounter + 5
        writeCounter = j % 128
        if (j % 2 != 0) {
            (null as HomeFeedComposeFragment?)!!.hashCode()
        }
    }

    override fun onStop() {
        val i = stateCounter + 53
        writeCounter = i % 128
        super.onStop()
        val activity = activity
        if (activity != null) {
            val j = writeCounter + 115
            stateCounter = j % 128
            // This is read while the activity is still reachable. A stop caused by a configuration
            // change, such as rotation, keeps the view model running.
            val changingConfigurations = activity.isChangingConfigurations
            if (j % 2 == 0) {
                (null as HomeFeedComposeFragment?)!!.hashCode()
            }
            if (changingConfigurations) {
                val k = writeCounter + 91
                stateCounter = k % 128
                if (k % 2 == 0) {
                    (null as HomeFeedComposeFragment?)!!.hashCode()
                }
            } else {
                // The view model is stopped only when the activity is really stopping.
                viewModel.stop()
            }
        }
        val m = stateCounter + 117
        writeCounter = m % 128
    }

    override fun onDestroyView() {
        val i = writeCounter + 35
        stateCounter = i % 128
        super.onDestroyView()
        // This stop runs whatever the reason for teardown, including configuration changes, so the
        // view model never outlives the view.
        viewModel.stop()
        val j = stateCounter + 93
        writeCounter = j % 128
    }

}
