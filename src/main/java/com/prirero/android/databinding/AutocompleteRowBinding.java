/*
 * Wraps an inflated view tree whose root is a SessionContainerView and keeps its icon ImageView
 * and text TextView in fields, so callers avoid repeated lookups. Either inflate overload builds
 * the tree and hands it to bind, or a caller passes an existing tree to bind. bind resolves both
 * children in order and throws if either is absent.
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

public final class AutocompleteRowBinding {
  private final SessionContainerView rootView;

  public final ImageView icon;

  public final TextView text;

  private AutocompleteRowBinding(SessionContainerView rootView, ImageView icon,
      TextView text) {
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

  public static AutocompleteRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout parameters. Attaching happens here through
   * addView, so passing attachToParent true with a null parent fails at parent.addView.
   */
  public static AutocompleteRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutocompleteRowBinding bind(View rootView) {
    int id;
    // id always holds the most recent lookup, so breaking out of this block lets the code below
    // name the missing child. For example, if icon is found but text is null, the message names
    // R.id.text.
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

      // If the root is not a SessionContainerView, this cast throws ClassCastException even when
      // both children were found.
      return new AutocompleteRowBinding((SessionContainerView) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
