/*
 * Row binder that binds the row like its base, then makes the row's item view not clickable.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class NonClickableRow extends BaseRowBinder {
    @Override // o.BaseRowBinder
    public final void bind(RowAdapter.ViewHolder holder, BaseRowInfo baseRowInfo) {
        super.bind(holder, baseRowInfo);
        // Runs after super.bind, so it overrides any clickable state the base binding sets.
        holder.itemView.setClickable(false);
    }
}
