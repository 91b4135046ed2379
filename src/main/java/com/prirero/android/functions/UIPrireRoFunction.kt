/*
 * Gives UI functions a helper that navigates to a destination on top of the given fragment. When
 * the host activity is resumed, it reads model_id from the nav_doc argument and, in a coroutine on
 * the core scope, checks it against the current event's blocked authors. A blocked author is sent
 * to the blocked-user screen instead of the destination. Otherwise it starts PrireRoActivity with
 * the action id and arguments as extras.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.sisii16.R
import core.PrireRoCore
import core.logException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

abstract class UIPrireRoFunction : PrireRoFunction() {
    open fun addTopFragment(mFrg: Fragment, actionDirections: NavDirections) {
        try {
            with(mFrg) {
                // Only RESUMED counts as valid; a null activity gives false and takes the intent
                // path instead.
                val hasValidLifecycle = activity?.lifecycle
                    ?.currentState
                    ?.isAtLeast(Lifecycle.State.RESUMED) == true
                if (hasValidLifecycle) {
                    // If nav_doc is missing, is not a WebViewNavDoc, or has no String model_id,
                    // the result is null and the block check is skipped.
                    val eventId = (actionDirections.arguments.getSerializable(
                        "nav_doc"
                    ) as? WebViewNavDoc)?.pageParams
                        ?.get("model_id") as? String
                    val authorId = eventId?.takeIf { it.isNotEmpty() }

                    // The coroutine runs asynchronously, so exceptions thrown inside it are not
                    // caught by the surrounding try.
                    PrireRoCore.prireRoScope.launch {
                        if (authorId != null && authorId.isNotEmpty()) {
                            val eventType = PrireRoCore.eventsRepo.currentEvent
                            // firstOrNull takes only the first emission, a one-time snapshot; an
                            // empty flow gives null, which counts as not blocked.
                            val blockedAuthorsIds = PrireRoCore.eventsRepo.getBlockedAuthorsIds(eventType.appEIDPID)
                                .firstOrNull()
                            if (blockedAuthorsIds?.contains(authorId) == true) {
                                findNavController()
                                    .navigate(
                                        R.id.to_fragment_blocked_user,
                                        bundleOf("ARGS_AUTHOR_ID" to authorId)
                                    )
                                // Returning here keeps the original directions from also being
                                // navigated.
                                return@launch
                            }
                        }
                        findNavController().navigate(actionDirections)
                    }
                } else {
                    val activityIntent = Intent(context, PrireRoActivity::class.java)
                    // REORDER_TO_FRONT brings an existing activity instance to the front of its
                    // task rather than stacking a new one.
                    activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activityIntent.putExtra(
                        "NAV_DIRECTIONS_ID",
                        actionDirections.actionId
                    )
                    activityIntent.putExtra(
                        "NAV_DIRECTIONS_BUNDLE",
                        actionDirections.arguments
                    )
                    // With a null context, no activity is started.
                    context?.startActivity(activityIntent)
                }
            }
        } catch (e: Exception) {
            e.logException()
        }
    }
}
