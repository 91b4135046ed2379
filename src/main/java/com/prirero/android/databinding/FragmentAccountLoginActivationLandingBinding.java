/*
 * Binds the fragment_account_login_activation_landing layout, a LinearLayout with a button, a
 * title, a description and a further text view, to typed fields. inflate builds the tree and
 * passes its root to bind, which finds four children by id in order. It throws
 * NullPointerException naming the first id not found. The binding holds only final view references
 * and keeps no other state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class FragmentAccountLoginActivationLandingBinding {
  /**
   * bind casts the received view to LinearLayout, so a tree with another root type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button button;

  public final TextView description;

  public final TextView loginManually;

  public final TextView title;

  private FragmentAccountLoginActivationLandingBinding(LinearLayout rootView,
      Button button, TextView description, TextView loginManually,
      TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.loginManually = loginManually;
    this.title = title;
  }

  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree: no parent is supplied and nothing is attached.
   */
  public static FragmentAccountLoginActivationLandingBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountLoginActivationLandingBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for LayoutParams. The explicit addView below keeps bind
    // working on the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_account_login_activation_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountLoginActivationLandingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    Button button;
    TextView description;
    TextView loginManually;
    TextView title;
    int id;
    // id is set before each lookup, so on a break it names the first view found missing. Views
    // after it are never looked up.
    missingId: {
      id = R.id.button;
      button = ViewFinder.findViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      description = ViewFinder.findViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loginManually;
      loginManually = ViewFinder.findViewById(rootView, id);
      if (loginManually == null) {
        break missingId;
      }

      id = R.id.title;
      title = ViewFinder.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAccountLoginActivationLandingBinding((LinearLayout) rootView, button, description, loginManually, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
