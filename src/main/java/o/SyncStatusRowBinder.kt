/*
 * Binds a row to the shared syncing LiveData. Each bind first runs the item view's stored
 * detacher, then registers a fresh SyncStatusObserver with observeForever and stores how to remove
 * it.
 */
package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class SyncStatusRowBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

  override fun bind(holder: BaseRowInflater.RowViewHolder?, t: BaseRowInfo?) {
    super.bind(holder, t)
    val itemView: ViewGroup = holder!!.itemView as ViewGroup
    val weakItemView = WeakReference(itemView)
    // This step keeps a rebound view from piling up observers that all update it.
    detachers.remove(itemView)?.invoke()
    val liveData = DatadogUserInfoProvider.eventSyncManager().syncing()
    val observer = SyncStatusObserver(weakItemView, liveData, this, t!!)
    liveData.observeForever(observer)
    detachers[itemView] = { liveData.removeObserver(observer) }
  }

  // Shared by all binders: each bind goes through a new instance of the row type's binder.
  companion object {
    /**
     * Entries are keyed weakly by view, so a collected view drops its detacher.
     */
    private val detachers = WeakHashMap<ViewGroup, () -> Unit>()
  }
}
