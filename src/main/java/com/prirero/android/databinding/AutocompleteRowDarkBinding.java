/*
 * Binds a row with the same shape as the light autocomplete row: a SessionContainerView root
 * holding an icon ImageView and a text TextView. It differs only in the layout constant it
 * inflates. The inflate overloads feed their tree into bind, which checks both children before
 * building the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class AutocompleteRowDarkBinding {
  private final SessionContainerView rootView;

  public final ImageView icon;

  public final TextView text;

  private AutocompleteRowDarkBinding(SessionContainerView rootView,
      ImageView icon, TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  public final SessionContainerView getRootView() {
    return rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but never attaches, so the parent's layout parameters apply. The
   * addView below is the only attach, so a true flag with a null parent throws there.
   */
  public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623971, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutocompleteRowDarkBinding bind(View rootView) {
    int id;
    // Lookups run icon then text. The first null result breaks out with id still set to that
    // child's resource, which the error path turns into a readable name.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AutocompleteRowDarkBinding((SessionContainerView) rootView, icon, text);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to the root's resources,
    // so that exception can replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
