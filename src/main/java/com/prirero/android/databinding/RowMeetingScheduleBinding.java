package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

/**
 * Binding for a RelativeLayout row with a required line image and time text.
 */
public final class RowMeetingScheduleBinding {
  private final RelativeLayout rootView;

  public final ImageView line;

  public final TextView time;

  private RowMeetingScheduleBinding(RelativeLayout rootView, ImageView line, TextView time) {
    this.rootView = rootView;
    this.line = line;
    this.time = time;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_meeting_schedule.xml into a new RowMeetingScheduleBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @return A new RowMeetingScheduleBinding containing the views that were inflated.
   */
  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_meeting_schedule.xml into a new RowMeetingScheduleBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @param attachToParent If true, the views will be automatically added to the
   * parent.
   * @return A new RowMeetingScheduleBinding containing the views that were inflated.
   */
  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(2131624377, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowMeetingScheduleBinding
   * object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowMeetingScheduleBinding containing the views in the layout.
   */
  public static RowMeetingScheduleBinding bind(View rootView) {
    int id;

    // line is checked before time, so a layout missing both reports line.
    id = R.id.line;
    ImageView line = ViewFinder.findChildView(rootView, id);
    if (line != null) {
      id = R.id.time;
      TextView time = ViewFinder.findChildView(rootView, id);
      if (time != null) {
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new RowMeetingScheduleBinding((RelativeLayout) rootView, line, time);
      }
    }
    else {
      id = R.id.line;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
