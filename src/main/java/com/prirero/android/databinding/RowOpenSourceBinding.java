package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

/**
 * Binding for a RelativeLayout row whose only required child is title.
 */
public final class RowOpenSourceBinding {
  private final RelativeLayout rootView;

  public final TextView title;

  private RowOpenSourceBinding(RelativeLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_open_source.xml into a new RowOpenSourceBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @return A new RowOpenSourceBinding containing the views that were inflated.
   */
  public static RowOpenSourceBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout file are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_open_source.xml into a new RowOpenSourceBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @param attachToParent If true, the views will be automatically added to the
   * parent.
   * @return A new RowOpenSourceBinding containing the views that were inflated.
   */
  public static RowOpenSourceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(2131624379, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowOpenSourceBinding object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowOpenSourceBinding containing the views in the layout.
   */
  public static RowOpenSourceBinding bind(View rootView) {
    int id;

    // When title is missing, id is already R.id.title, so the exception names it.
    id = R.id.title;
    TextView title = ViewFinder.findChildView(rootView, id);
    if (title != null) {
      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RowOpenSourceBinding((RelativeLayout) rootView, title);
    }
    else {
      id = R.id.title;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
