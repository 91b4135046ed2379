package com.prirero.android

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.DeviceStatus
import com.prirero.sisii16.R
import shared.ActivityHost
import shared.AppLogger
import shared.BaseCompatActivity
import shared.BundleFactory
import shared.DdFlags
import shared.DeepLinkRequest
import shared.DeepLinkTaskBuilder
import shared.Destination
import shared.DestinationGraph
import shared.EventStateProvider
import o.LiveDataMediator
import shared.LiveDataObserverAdapter
import shared.LiveDataObservers
import shared.LocalReceiverManager
import shared.NavigationController
import shared.NavigationOptions
import shared.StartDestinationStep

open class PrireRoActivity : BaseCompatActivity(), ActivityHost {
	private lateinit var fragmentContainer: FragmentContainerView
	private var permissionsCallback: ((Map<String, Boolean>) -> Unit)? = null

	@JvmField
	var fileUris: Array<Uri>? = null

	@JvmField
	var navController: NavigationController? = null

	private var resultReceiver: BroadcastReceiver? = null
	private var actionReceiver: ActionReceiver? = null
	private var extraReceiver: BroadcastReceiver? = null
	private var configurationReceiver: BroadcastReceiver? = null
	private val localReceiverManager: LocalReceiverManager

	class HeartbeatHandler protected constructor() : Handler() {
		override fun handleMessage(msg: Message) {
			val what: Int = msg.what
			if (what == 0) {
				DeviceStatus.updateDeviceStatusDocument()
				removeMessages(0)
				// Only one heartbeat stays queued. Each run removes pending ones and schedules the
				// next in 30 * 60 * 1000 = 1,800,000 ms (30 minutes).
				sendEmptyMessageDelayed(0, 30 * 60 * 1000L)
			}
		}
	}

	/**
	 * Self dialog creation from broadcast, created for in-app notifications;
	 */
	inner class SelfDialogReceiver protected constructor() : BroadcastReceiver() {
		private val prireRoActivity: PrireRoActivity = this@PrireRoActivity

		/**
		 * On receive;
		 *
		 * @param context where receiver was registered from
		 * @param intent  to use
		 */

		override fun onReceive(context: Context, intent: Intent) {
			val bundle: Bundle? = intent.extras
			if (bundle != null) {
				// Missing keys become empty strings, so the dialog is still shown. Intents without
				// extras show nothing.
				val title: String = bundle.getString("InAppDialog.title", "")
				val body: String = bundle.getString("InAppDialog.body", "")
				val simpleDialog = SimpleDialog()
				val prireRoActivity2: PrireRoActivity = prireRoActivity
				val supportFragmentManager: FragmentManager = prireRoActivity2.supportFragmentManager
				simpleDialog.showSelf(supportFragmentManager, title, body)
			}
		}
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		val i = flowState + 33
		flowStep = i % 128
		super.onRestoreInstanceState(savedInstanceState)
		val eventState = EventStateProvider.current()
		val eventEid: String? = savedInstanceState.getString("EventEid")
		val currentEvent: PrireRoEvent? = eventState.event
		if (i % 2 == 0) {
			val length = (null as Array<Any>?)!!.size
		}
		// A saved event id is only used when no event is loaded yet.
		if (currentEvent != null) {
			val i3 = flowStep + 5
			flowState = i3 % 128
			val i4 = i3 % 2
		} else {
			val i3 = flowState + 27
			flowStep = i3 % 128
			val i4 = i3 % 2
			if (eventEid != null) {
				val eventData = eventState.repository.eventDao().observeEvent()
				val mediator = LiveDataMediator<PrireRoEvent?>()
				mediator.attachSource(eventData, LiveDataObserverAdapter(mediator))
				// Opens the sync screen once the restored event is loaded again
				LiveDataObservers.observe(mediator, this) { event: PrireRoEvent? ->
					if (event != null) {
						val i6 = flowStep + 87
						flowState = i6 % 128
						val i7 = i6 % 2
						// Updates for any other event are ignored.
						if (event.eid == eventEid) {
							val controller = this.navController
							val directions = SyncFragment.syncFragmentDirections(event.actCode, null, null)
							val optionsBuilder = NavigationOptions.Builder()
							// Pops the whole nav graph, inclusive and without saved state, so the
							// sync screen becomes the only destination.
							optionsBuilder.popUpToId = R.id.nav_graph
							optionsBuilder.popUpToRoute = null
							optionsBuilder.popUpToInclusive = true
							optionsBuilder.popUpToSaveState = false
							controller!!.navigate(directions, optionsBuilder.build())
						}
					}
					val i6 = flowState + 69
					flowStep = i6 % 128
					if (i6 % 2 == 0) {
						val length = (null as Array<Any>?)!!.size
					}
				}
			}
		}
	}

	override fun onPause() {
		// The flag is not disabled during rotation or other configuration changes, only when the
		// activity is really paused.
		if (!isChangingConfigurations) {
			val i = flowState + 57
			flowStep = i % 128
			val i2 = i % 2
			DdFlags.setEnabled(false)
			val i3 = flowState + 5
			flowStep = i3 % 128
			val i4 = i3 % 2
		}
		super.onPause()
	}

	override fun onSupportNavigateUp(): Boolean {
		val controller: NavigationController = this.navController!!
		// With a single destination left, popping would empty the stack, so the task is relaunched
		// at the parent instead.
		val handled: Boolean = if (controller.destinationCountOnBackStack() == 1) {
			run navigateUp@{
				val activity: Activity? = controller.activity
				val extras: Bundle? = activity?.intent?.extras
				// Without deep link ids, the activity was not started from a nav deep link, so the
				// parent is found from the graph.
				if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
					// Relaunches the task up to the parent of the current destination
					val lastEntry = controller.backQueue.lastOrNull()
					val currentDestination: Destination?
					if (lastEntry != null) {
						currentDestination = lastEntry.destination
					} else {
						val i1 = flowState + 31
						flowStep = i1 % 128
						val i2 = i1 % 2
						currentDestination = null
					}
					// Throws when the back queue is empty.
					var destinationId = currentDestination!!.id
					var parent = currentDestination.parent
					// Walks up while the current id is its parent's start destination, because
					// going up from a start screen has to leave that whole nested graph. Reaching
					// the root without finding such a parent returns false.
					while (true) {
						if (parent == null) {
							return@navigateUp false
						}
						if (parent.startDestinationId != destinationId) {
							val args = Bundle()
							val hostActivity: Activity? = controller.activity
							// Forwards the launching intent and any arguments matched from its
							// data, so the parent receives the same deep link values.
							if (hostActivity != null && hostActivity.intent != null && hostActivity.intent.data != null) {
								args.putParcelable("android-support-nav:controller:deepLinkIntent", hostActivity.intent)
								val graph = controller.currentGraph!!
								val intent: Intent = hostActivity.intent
								val match = graph.matchDeepLink(DeepLinkRequest.IntentRequest(intent))
								if (match != null) {
									args.putAll(match.destination.addDefaultArguments(match.matchingArgs))
								}
							}
							val builder = DeepLinkTaskBuilder(controller)
							val parentId = parent.id
							// Only the parent destination goes into the new task.
							builder.destinations.clear()
							builder.destinations.add(DeepLinkTaskBuilder.DeepLinkDestination(parentId, null))
							if (builder.graph != null) {
								builder.verifyAllDestinations()
							}
							builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
							// The new task is started before this activity finishes, so it
							// replaces the current screen.
							builder.createTaskStackBuilder().startActivities(null as Bundle?)
							val finishingActivity: Activity? = controller.activity
							if (finishingActivity != null) {
								val i1 = flowStep + 105
								flowState = i1 % 128
								val i2 = i1 % 2
								finishingActivity.finish()
							}
							break
						}
						destinationId = parent.id
						parent = parent.parent
					}
					return@navigateUp true
				}
				// When the deep link was not handled, this returns false and the superclass
				// handles up navigation.
				if (!controller.deepLinkHandled) {
					val i1 = flowStep + 79
					flowState = i1 % 128
					val i2 = i1 % 2
				} else {
					// Rebuilds the deep link stack without its last destination
					val hostActivity: Activity = controller.activity!!
					val intent: Intent = hostActivity.intent
					val deepLinkExtras: Bundle = intent.extras!!
					val deepLinkIds: IntArray = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
					val ids: MutableList<Int> = deepLinkIds.toMutableList()
					val deepLinkArgs = deepLinkExtras.getParcelableArrayList<Parcelable>("android-support-nav:controller:deepLinkArgs")
					// Drops the current screen from the deep link stack. The args list is trimmed
					// the same way so indices stay aligned: ids [A, B, C] leave C as destinationId
					// and [A, B] to rebuild.
					var destinationId: Int = ids.removeLast()
					deepLinkArgs?.removeLast()
					// An empty list means the removed screen was the only one, so nothing is
					// rebuilt.
					if (ids.isEmpty()) {
						val i1 = flowState + 63
						flowStep = i1 % 128
						val i2 = i1 % 2
					} else {
						val destination = NavigationController.findDestination(controller.requireGraph(), destinationId)
						// A graph id is replaced by its innermost start destination by following
						// start destinations down to the last one.
						if (destination is DestinationGraph) {
							val i1 = flowStep + 107
							flowState = i1 % 128
							val i2 = i1 % 2
							destinationId = generateSequence(
								destination.findChild(destination.startDestinationId, true),
								StartDestinationStep.INSTANCE as (Destination) -> Destination?
							).last().id
						}
						val lastEntry = controller.backQueue.lastOrNull()
						val currentDestination: Destination? = lastEntry?.destination
						val matchesCurrent: Boolean
						// Rebuilding requires the removed id to resolve to the destination
						// currently on top of the back stack.
						if (currentDestination != null && destinationId == currentDestination.id) {
							val i2 = flowStep + 37
							flowState = i2 % 128
							matchesCurrent = i2 % 2 == 0
						} else {
							matchesCurrent = false
						}
						if (matchesCurrent) {
							val builder = DeepLinkTaskBuilder(controller)
							val args: Bundle = BundleFactory.fromPairs(
								arrayOf<Pair<String, Any?>>("android-support-nav:controller:deepLinkIntent" to intent)
							)
							val previousExtras: Bundle? = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
							if (previousExtras != null) {
								args.putAll(previousExtras)
							}
							builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
							// Each remaining id gets the args at the same index. With no args
							// list, every destination gets null.
							ids.forEachIndexed { index, id ->
								val destinationArgs: Bundle? = if (deepLinkArgs == null) null else deepLinkArgs[index] as Bundle
								builder.destinations.add(DeepLinkTaskBuilder.DeepLinkDestination(id, destinationArgs))
								if (builder.graph != null) {
									builder.verifyAllDestinations()
								}
							}
							builder.createTaskStackBuilder().startActivities(null as Bundle?)
							val finishingActivity: Activity? = controller.activity
							finishingActivity?.finish()
							return@navigateUp true
						}
						val i2 = flowState + 105
						flowStep = i2 % 128
						val i3 = i2 % 2
					}
				}
				false
			}
		} else {
			controller.popBackStack()
		}
		// Returns false only when neither this code nor the superclass handled the up action.
		if (!handled && !super.onSupportNavigateUp()) {
			val i1 = flowStep + 17
			flowState = i1 % 128
			val i2 = i1 % 2
			return false
		}
		return true
	}

	private fun unregisterReceiverSafely(broadcastReceiver: BroadcastReceiver) {
		val i = flowStep + 39
		flowState = i % 128
		try {
			if (i % 2 == 0) {
				unregisterReceiver(broadcastReceiver)
				return
			}
			unregisterReceiver(broadcastReceiver)
		} catch (e: IllegalArgumentException) {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered. That case is logged and ignored.
			AppLogger.log("Impossible to unregister receiver")
			return
		}
		val length = (null as Array<Any>?)!!.size
	}

	private fun unregisterLocalReceiverSafely(broadcastReceiver: BroadcastReceiver) {
		val i = flowStep + 39
		flowState = i % 128
		try {
			if (i % 2 == 0) {
				localReceiverManager.unregisterReceiver(broadcastReceiver)
				return
			}
			localReceiverManager.unregisterReceiver(broadcastReceiver)
		} catch (e: IllegalArgumentException) {
			// Unregistering a receiver that is not registered is logged and ignored.
			AppLogger.log("Impossible to unregister receiver")
			return
		}
		val i2 = 87 / 0
	}

	override fun getFragmentManager(): android.app.FragmentManager? {
		val i = flowState + 67
		flowStep = i % 128
		val fragmentManager: android.app.FragmentManager? = if (i % 2 != 0) {
			super.getFragmentManager()
		} else {
			val fragmentManager2: android.app.FragmentManager? = super.getFragmentManager()
			val i2 = 78 / 0
			fragmentManager2
		}
		val i3 = flowState + 53
		flowStep = i3 % 128
		val i4 = i3 % 2
		return fragmentManager
	}

	companion object {
		// Counters driving the branch checks in this class
		private var flowState = 0
		private var flowStep = 0

		@JvmField
		val ACTIVITY_CODE: Int

		@JvmField
		protected var heartbeatHandler: Handler? = null
	}

	fun applyDefaultTheme() {
		val i = flowStep + 95
		flowState = i % 128
		val i1 = i % 2
		applyThemeColor(ThemeHelper.getInstance().themeColors().default)
		val i2 = flowStep + 91
		flowState = i2 % 128
		val i3 = i2 % 2
	}

	fun updateFromJson(jsonNode: JsonNode) {
		val i = flowState + 45
		flowStep = i % 128
		val i2 = i % 2
		applyJson(jsonNode)
		val i3 = flowStep + 29
		flowState = i3 % 128
		val i4 = i3 % 2
	}
}
