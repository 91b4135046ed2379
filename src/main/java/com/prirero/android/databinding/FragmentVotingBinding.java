/*
 * Binds a layout rooted at a SessionContainerView to its selectAnswerText TextView and its
 * voteButtonContainer LinearLayout. inflate produces the root view, and bind resolves both
 * children by ID. It returns a binding only when each lookup succeeds, and otherwise throws with
 * the name of the first missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentVotingBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final TextView selectAnswerText;

  @NonNull
  public final LinearLayout voteButtonContainer;

  private FragmentVotingBinding(@NonNull SessionContainerView rootView,
      @NonNull TextView selectAnswerText, @NonNull LinearLayout voteButtonContainer) {
    this.rootView = rootView;
    this.selectAnswerText = selectAnswerText;
    this.voteButtonContainer = voteButtonContainer;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate with attach set to false so that it can set layout
    // parameters; the explicit addView does the attaching.
    View root = inflater.inflate(2131624155, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one, so the error path names
      // exactly the view that failed.
      id = R.id.select_answer_text;
      TextView selectAnswerText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (selectAnswerText == null) {
        break missingId;
      }

      id = R.id.vote_button_container;
      LinearLayout voteButtonContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (voteButtonContainer == null) {
        break missingId;
      }

      // The root's type is not checked until this cast, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new FragmentVotingBinding((SessionContainerView) rootView, selectAnswerText,
          voteButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
