/*
 * Click handler that ignores the clicked view and calls BaseRowInflater.onRowClick with the row
 * inflater, render values and context captured when this row's listener was created.
 */
package app;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

public final class TypeClickListener
  implements View.OnClickListener
{
  private Context context;
  private RenderValues values;
  private BaseRowInflater rowInflater;

  public TypeClickListener(BaseRowInflater rowInflater, RenderValues values, Context context)
  {
    this.rowInflater = rowInflater;
    this.values = values;
    this.context = context;
  }

  @Override
  public final void onClick(View view)
  {
    BaseRowInflater.onRowClick(this.rowInflater, this.values, this.context);
  }
}
