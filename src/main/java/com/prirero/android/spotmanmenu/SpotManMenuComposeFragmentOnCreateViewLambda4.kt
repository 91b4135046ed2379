/*
 * Scaffold body that turns view model state into UI and side effects. It collects the view model's
 * state flow and remembers a content state and a coroutine scope bound to the composition. It then
 * handles the first pending action and removes it from the flow, which triggers the next
 * recomposition. Finally it wraps the content lambda in a swipe-to-refresh driven by the state's
 * isRefreshing flag.
 */
package com.prirero.android.spotmanmenu

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import o.ComposeEffects
import o.ComposeRuntimeSupport
import o.ComposeState
import o.CompositionScopedCoroutineScopeCanceller
import o.CompositionTracing
import o.MenuAction
import o.MenuContentStates
import o.MenuScaffoldState
import o.MenuSwipeRefresh
import o.NavigationMenuAction
import o.ReloadMenuAction
import o.SpotManMenuComposableSingletons
import o.SpotManMenuViewState
import o.UiComposer

internal class SpotManMenuComposeFragmentOnCreateViewLambda4(
    private val fragment: SpotManMenuComposeFragment,
    private val listener: MenuScaffoldState
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer1 = o2 as UiComposer
        val i = (o3 as Number).toInt()
        // Only the second and third arguments matter here. For example, i = 0x10 masked with 0x51
        // gives 0x10, which allows a skip.
        if ((i and 0x51) == 0x10 && composer1.isSkipping()) {
            composer1.skipToGroupEnd()
        } else {
            val parcelizer = CompositionTracing.tracer
            if (parcelizer != null && parcelizer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:156)", "")
            }
            // Reading state.getValue() below subscribes this scope, so every new
            // SpotManMenuViewState emitted by the flow recomposes it.
            val state = ComposeRuntimeSupport.collectAsState(fragment.viewModel.stateFlow, null, composer1)
            val coroutineScope = MenuContentStates.rememberContentState(composer1)
            composer1.startReplaceableGroup(773894976)
            composer1.startReplaceableGroup(-492369756)
            var remembered = composer1.rememberedValue()
            // The scope is created only on the first composition, while the slot is still empty.
            // Later passes reuse it, so coroutines launched on earlier passes are kept.
            if (remembered === UiComposer.Companion.getEmpty()) {
                val compositionScopedCoroutineScopeCanceller = CompositionScopedCoroutineScopeCanceller(ComposeEffects.createCompositionCoroutineScope(EmptyCoroutineContext, composer1))
                composer1.updateRememberedValue(compositionScopedCoroutineScopeCanceller)
                remembered = compositionScopedCoroutineScopeCanceller
            }
            composer1.endReplaceableGroup()
            val cancellationScope = (remembered as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer1.endReplaceableGroup()
            // Only one action is taken per pass. An empty list yields null, and nothing is handled
            // or removed.
            val moveItem = (state.getValue() as SpotManMenuViewState).pendingActions.firstOrNull()
            if (moveItem != null) {
                val fragment = this.fragment
                val drawerState2 = this.listener
                // A reload runs directly on the fragment. A navigation action instead launches a
                // coroutine on the remembered scope, together with the scaffold state.
                if (moveItem == ReloadMenuAction.INSTANCE) {
                    fragment.reloadWithCurrentNavDoc()
                } else if (moveItem is NavigationMenuAction) {
                    // Any other action type is not acted on, but it is still removed below.
                    cancellationScope.launch(block = SpotManMenuComposeFragmentOnCreateViewLaunch(drawerState2, fragment, moveItem, null))
                }

                // Drop the handled action from the pending list
                val remove = fragment.viewModel
                // Every action with this id is filtered out, not just the first one. Duplicate ids
                // therefore vanish together.
                val itemIdToRemove = moveItem.id
                val mutableStateFlow = remove.mutableStateFlow
                // The compare-and-set loop rebuilds the list from the latest value. If another
                // update wins the race, the filter is retried on the newer state, so that update
                // is not overwritten.
                do {
                    val current = mutableStateFlow.value
                    val menuViewState = current as SpotManMenuViewState
                    val items = ArrayList<MenuAction>()
                    for (item in menuViewState.pendingActions) {
                        if (item.id != itemIdToRemove) {
                            items.add(item)
                        }
                    }
                } while (!mutableStateFlow.compareAndSet(current, menuViewState.copy(pendingActions = items)))
            }

            // The refresh state follows isRefreshing from the current view state on every
            // recomposition.
            val menuItemDrawable = MenuSwipeRefresh.rememberSwipeRefreshState((state.getValue() as SpotManMenuViewState).isRefreshing, composer1)
            val contentDescription = SpotManMenuComposeFragmentOnCreateViewLambda5(fragment)
            // Lambda5 is passed as the second argument. Lambda6 receives the remembered scope, the
            // content state and the collected state so the content can launch work and read the
            // latest view state.
            MenuSwipeRefresh.swipeRefresh(
                    menuItemDrawable,
                    contentDescription,
                    null,
                    false,
                    0.0f,
                    null,
                    null,
                    SpotManMenuComposableSingletons.refreshIndicator(),
                    false,
                    ComposeRuntimeSupport.composableLambda(composer1, 2083057028, SpotManMenuComposeFragmentOnCreateViewLambda6(fragment, cancellationScope, coroutineScope, state)),
                    composer1,
                    817889280,
                    380
            )
        }
        return Unit
    }

    companion object {
        @JvmStatic
        fun viewState(state: ComposeState): SpotManMenuViewState {
            return state.getValue() as SpotManMenuViewState
        }
    }
}
