package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference

class SyncStatusRowBinder : RowBinder<RowBinder.Holder, BaseRowInfo>() {

  override fun bind(holder: RowBinder.Holder, t: BaseRowInfo) {
    super.bind(holder, t)
    val itemView: ViewGroup = holder.itemView as ViewGroup
    // The observer holds the row only weakly, so a collected row is never kept alive.
    val weakItemView = WeakReference(itemView)
    val liveData = SyncStateProvider.getInstance().syncState
    liveData.RemoteActionCompatParcelizer(SyncStatusObserver(weakItemView, liveData, this, t))
  }
}
