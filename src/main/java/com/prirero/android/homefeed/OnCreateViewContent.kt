/*
 * Builds the home feed screen of HomeFeedComposeFragment as two nested composable bodies. On each
 * composition that is not skipped, OnCreateViewContent reads the view model state and a remembered
 * BlocksListStateHolder, then hands both to HomeFeedComposeFragmentOnCreateViewInner through a
 * themed wrapper. The inner body lays out a scaffold: HomeFeedOnCreateView1 draws the floating
 * action button from the navigation bar action, and HomeFeedOnCreateView2 draws the body with the
 * scaffold padding. The only data passed down the chain is what the outer body captures, namely
 * the fragment, the blocks JSON, the state, its navigation bar action and the holder.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.PaddingValues
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.internal.Intrinsics
import o.ColorValues
import o.ComposableLambdas
import o.ComposeTraceHolder
import o.Composer
import o.HomeFeedState
import o.Saveables
import o.Scaffolds
import o.Theming
import o.getSkipping
import o.navigationBarAction
import o.runComposable

internal class OnCreateViewContent(
    private val fragment: HomeFeedComposeFragment,
    private val blocksList: JsonNode
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:108)",
                    ""
                )
            }
            // The state is read once per composition and that one snapshot goes to both the
            // navigation bar action and the body content, so the two always come from the same
            // state.
            val homeFeedViewModel = fragment.viewModel.state()
            // With an empty key array there is no input that could make
            // BlocksListStateHolderFactory run again, so the same holder instance reaches the
            // inner content on later compositions.
            val blocksListStateHolder: HomeFeedComposeFragment.BlocksListStateHolder =
                Saveables.rememberSaveable(
                    arrayOf<Any?>(), null, null,
                    BlocksListStateHolderFactory(fragment),
                    composer, 8, 6
                )
            // This may be null, which matches the nullable field in the inner class; the floating
            // action button content receives it unchanged.
            val navbarAction = homeFeedViewModel.navigationBarAction
            // The inner content is composed only through the lambda given here, so any new value
            // it needs must be added to the constructor of
            // HomeFeedComposeFragmentOnCreateViewInner.
            Theming.themed(
                null, null, null,
                ComposableLambdas.composableLambda(
                    composer, 1988694631,
                    HomeFeedComposeFragmentOnCreateViewInner(
                        blocksList = blocksList,
                        navbarAction = navbarAction,
                        fragment = fragment,
                        homeFeedViewModel = homeFeedViewModel,
                        blocksListStateHolder = blocksListStateHolder
                    )
                ) as Function2<*, *, *>,
                composer, 3072, 7
            )
        }
    }
}

/**
 * Holds the five values captured by OnCreateViewContent and turns them into a scaffold whose
 * floating action button and body each build a fresh content object when they compose.
 */
internal class HomeFeedComposeFragmentOnCreateViewInner(
    private val blocksList: JsonNode,
    private val navbarAction: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
    private val homeFeedViewModel: HomeFeedState,
    private val blocksListStateHolder: HomeFeedComposeFragment.BlocksListStateHolder
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:112)",
                    ""
                )
            }
            // The button slot builds a new HomeFeedOnCreateView1 on each run, so it always uses
            // the navigation bar action captured by this instance.
            val floatingActionButton = ComposableLambdas.composableLambda(
                composer, 1118172463,
                { fabComposer: Composer, fabChanged: Int ->
                    fabComposer.runComposable(fabChanged) { HomeFeedOnCreateView1(navbarAction, fragment).Content() }
                }
            ) as Function2<*, *, *>
            // Background4 is the fallback passed with the "view" entry of the blocks JSON; the !!
            // throws NullPointerException during composition if the call still returns null.
            val backgroundColor = Themer.backgroundColorOf("view", blocksList, ContrastModeColor.Background4)!!
            // Apart from the button slot, the background colour and the body lambda, the arguments
            // are zeros, nulls and false.
            Scaffolds.scaffold(
                null, null, null, null, null, floatingActionButton, 0,
                false, null, false, null, 0.0f, 0L, 0L, 0L,
                // The ARGB value goes into the upper 32 bits of the packed colour
                ColorValues.of(backgroundColor.toULong() shl 32), 0L,
                ComposableLambdas.composableLambda(
                    composer, 835143077,
                    { padding: PaddingValues, contentComposer: Composer, _: Int ->
                        contentComposer.runComposable(0) {
                            // The padding the scaffold supplies goes straight to the body, and the
                            // state holder is the same instance that was remembered in
                            // OnCreateViewContent.
                            HomeFeedOnCreateView2(homeFeedViewModel, blocksListStateHolder, fragment).Content(padding)
                        }
                    }
                ),
                composer, 196608, 12582912, 98271
            )
        }
    }
}
