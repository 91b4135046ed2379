/*
 * Holds a row-info host and row, and on click passes both to RowInfoActions.onRowInfoClick; the
 * clicked view is ignored.
 */
package o;

import android.view.View;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class RowInfoClickListener implements View.OnClickListener {

  private RowInfoActions.Host host;
  private BaseRowInfo rowInfo;

  public RowInfoClickListener(
      RowInfoActions.Host host,
      BaseRowInfo rowInfo) {
    this.host = host;
    this.rowInfo = rowInfo;
  }

  @Override
  public final void onClick(View v) {

    RowInfoActions.onRowInfoClick(host, rowInfo);

  }

}
