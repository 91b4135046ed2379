package o;

import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Row clicks: o.RowInfoClickListener hands the clicked row's info to its host, a list's item click listener.
 */
public final class RowInfoActions {
    private RowInfoActions() {
    }

    /** What handles a clicked row: a list's item click listener (ListRecyclerAdapter.OnItemClickListener). */
    public interface Host extends ListRecyclerAdapter.OnItemClickListener {
    }

    public static void onRowInfoClick(Host host, BaseRowInfo rowInfo) {
        host.onItemClick(rowInfo);
    }
}
