/*
 * Binds the event_policy_dialog_bottom_bar layout, a panel holding cancel and OK buttons, to typed
 * fields. inflate builds the tree and calls bind, which takes the root as the panel and resolves
 * the two buttons by id in that order. It throws NullPointerException with the resource name of
 * the first button not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class EventPolicyDialogBottomBarBinding {
  private final SessionContainerView rootView;

  public final SessionContainerView buttonPanel;

  public final Button cancelButton;

  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(SessionContainerView rootView,
      SessionContainerView buttonPanel, Button cancelButton,
      Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  public final SessionContainerView getRoot() {
    return rootView;
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView; the inflater itself is never
    // asked to attach.
    View root = inflater.inflate(R.layout.event_policy_dialog_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBottomBarBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    SessionContainerView buttonPanel;
    Button cancelButton;
    Button okButton;
    int id;
    missingId: {
      // The panel is the root view itself, so no id is set or checked for it. Only the button
      // lookups after it can break out, and each sets id first, so the error path always has an id
      // to name.
      buttonPanel = (SessionContainerView) rootView;

      id = R.id.cancel_button;
      cancelButton = ViewFinder.findViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      okButton = ViewFinder.findViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new EventPolicyDialogBottomBarBinding((SessionContainerView) rootView, buttonPanel, cancelButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
