/*
 * Contract for a view component that saves and restores state through a Bundle, can be refreshed,
 * and reports through a ViewCallback.
 */
package app;

import android.os.Bundle;

public abstract interface StatefulView
  extends ViewComponent
{
  public abstract void onRestoreState(Bundle state);

  public abstract void onSaveState(Bundle state);

  public abstract void refresh();

  public abstract void setCallback(ViewCallback callback);
}
