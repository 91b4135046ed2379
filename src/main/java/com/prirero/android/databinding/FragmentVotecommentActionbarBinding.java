/*
 * Binds a layout whose LinearLayout root holds two buttons, qa and voting, to typed fields. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each required
 * child by ID and builds the instance only when every lookup returns a view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class FragmentVotecommentActionbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button qa;

  @NonNull
  public final Button voting;

  private FragmentVotecommentActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button qa,
      @NonNull Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so it can supply layout parameters. Attaching is done
    // by addView, so a true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(2131624153, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID being sought, so if qa and voting are
    // both absent, only qa is named in the exception.
    missingId: {
      id = R.id.qa;
      Button qa = (Button) ViewFinder.findChildViewById(rootView, id);
      if (qa == null) {
        break missingId;
      }

      id = R.id.voting;
      Button voting = (Button) ViewFinder.findChildViewById(rootView, id);
      if (voting == null) {
        break missingId;
      }

      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
