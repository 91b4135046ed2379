/*
 * Dialog button listener that ignores which dialog and button fired and forwards every click to
 * AppWebView.onDialogConfirmed with the activity given at construction.
 */
package app;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;

import o.AppWebView;

public final class ActivityClickListener
  implements DialogInterface.OnClickListener
{
  private PrireRoActivity activity;

  public ActivityClickListener(PrireRoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    AppWebView.onDialogConfirmed(this.activity);
  }
}
