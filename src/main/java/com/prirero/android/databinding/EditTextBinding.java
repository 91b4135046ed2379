/*
 * Holds typed references to the views of the edit_text layout, so callers reach the container,
 * divider, auto-complete field, icon and progress bar without repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each child by id and
 * throws NullPointerException carrying the resource name of the first one absent. A binding keeps
 * only these final references and no other state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class EditTextBinding {
  /**
   * This is the inflated layout's root: bind casts the view it receives to this type, so binding a
   * tree with any other root type throws ClassCastException.
   */
  private final SessionContainerView rootView;

  public final LinearLayout container;

  public final View divider;

  public final AutoCompleteTextView editText;

  public final ImageView icon;

  public final ProgressBar progressBar;

  private EditTextBinding(SessionContainerView rootView, LinearLayout container,
      View divider, AutoCompleteTextView editText, ImageView icon,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.editText = editText;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  public final SessionContainerView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, which gives a detached tree whose root has no
   * parent LayoutParams type to resolve against.
   */
  public static EditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds LayoutParams of the parent's type.
    // Attaching is left to the step below so that bind always receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    LinearLayout container;
    View divider;
    AutoCompleteTextView editText;
    ImageView icon;
    ProgressBar progressBar;
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.container;
      container = ViewFinder.findViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      divider = ViewFinder.findViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      editText = ViewFinder.findViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      icon = ViewFinder.findViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      progressBar = ViewFinder.findViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new EditTextBinding((SessionContainerView) rootView, container, divider, editText, icon, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
