package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference

class SyncStatusRowBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

  override fun bind(holder: BaseRowInflater.RowViewHolder?, t: BaseRowInfo?) {
    super.bind(holder, t)
    val itemView: ViewGroup = holder!!.itemView as ViewGroup
    // The observer holds the row only weakly, so a collected row is never kept alive.
    val weakItemView = WeakReference(itemView)
    val liveData = DatadogUserInfoProvider.eventSyncManager().syncing()
    liveData.observeForever(SyncStatusObserver(weakItemView, liveData, this, t!!))
  }
}
