package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

/**
 * Binding for a LinearLayout row with two required TextViews, actcode and name.
 */
public final class RowInvitationBinding {
  private final LinearLayout rootView;

  public final TextView actcode;

  public final TextView name;

  private RowInvitationBinding(LinearLayout rootView, TextView actcode, TextView name) {
    this.rootView = rootView;
    this.actcode = actcode;
    this.name = name;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_invitation.xml into a new RowInvitationBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @return A new RowInvitationBinding containing the views that were inflated.
   */
  public static RowInvitationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_invitation.xml into a new RowInvitationBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @param attachToParent If true, the views will be automatically added to the parent.
   * @return A new RowInvitationBinding containing the views that were inflated.
   */
  public static RowInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(2131624374, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowInvitationBinding object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowInvitationBinding containing the views in the layout.
   */
  public static RowInvitationBinding bind(View rootView) {
    // actcode is checked before name. If only name is missing, id is already R.id.name when the
    // exception is built.
    int id;

    id = R.id.actcode;
    TextView actcode = ViewFinder.findChildView(rootView, id);
    if (actcode != null) {
      id = R.id.name;
      TextView name = ViewFinder.findChildView(rootView, id);
      if (name != null) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
      }
    }
    else {
      id = R.id.actcode;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
