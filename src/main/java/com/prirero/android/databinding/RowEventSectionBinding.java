package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for a layout whose root is itself the title TextView, so getRoot() and title return the
 * same object.
 */
public final class RowEventSectionBinding {
  private final TextView rootView;

  public final TextView title;

  private RowEventSectionBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_event_section.xml into a new RowEventSectionBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @return A new RowEventSectionBinding containing the views that were inflated.
   */
  public static RowEventSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_event_section.xml into a new RowEventSectionBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @param attachToParent If true, the views will be automatically added to the parent.
   * @return A new RowEventSectionBinding containing the views that were inflated.
   */
  public static RowEventSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and only when asked.
    // With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(2131624369, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created
   * RowEventSectionBinding object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowEventSectionBinding containing the views in the layout.
   */
  public static RowEventSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final TextView title;
    // Throws ClassCastException if the root is not a TextView.
    title = (TextView) rootView;
    RowEventSectionBinding binding = new RowEventSectionBinding((TextView) rootView, title);
    return binding;
  }
}
