/*
 * Forwards every click on the view to the static closeSession call for the controller given at
 * construction.
 */
package common;

import android.view.View;

public final class SessionClickListener implements View.OnClickListener {
  private SessionController controller;

  public SessionClickListener(SessionController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    SessionController.closeSession(this.controller);
  }
}
