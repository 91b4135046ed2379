/*
 * Binds the event_policy_dialog layout, whose root is a RelativeLayout, to typed fields for its
 * legal container, main container and policy scroll container. inflate builds the tree and passes
 * its root to bind. bind resolves two children by id and throws NullPointerException naming the
 * first that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class EventPolicyDialogBinding {
  private final RelativeLayout rootView;

  public final LinearLayout legalContainer;

  public final RelativeLayout mainContainer;

  public final ScrollView policyContainer;

  private EventPolicyDialogBinding(RelativeLayout rootView,
      LinearLayout legalContainer, RelativeLayout mainContainer,
      ScrollView policyContainer) {
    this.rootView = rootView;
    this.legalContainer = legalContainer;
    this.mainContainer = mainContainer;
    this.policyContainer = policyContainer;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static EventPolicyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventPolicyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that bind gets the layout root, not the parent. The
    // parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.event_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    RelativeLayout mainContainer;
    LinearLayout legalContainer;
    ScrollView policyContainer;
    int id;
    missingId: {
      id = R.id.legalContainer;
      legalContainer = ViewFinder.findViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      // The root itself serves as the main container, so this step needs no lookup and cannot
      // break out. rootView and mainContainer end up as the same object.
      mainContainer = (RelativeLayout) rootView;

      id = R.id.policy_container;
      policyContainer = ViewFinder.findViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout; it
      // runs only once both lookups have succeeded.
      return new EventPolicyDialogBinding((RelativeLayout) rootView, legalContainer, mainContainer, policyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
