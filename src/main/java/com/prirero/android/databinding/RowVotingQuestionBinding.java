/*
 * Wraps the row_voting_question layout, whose root is a LinearLayout containing a
 * SessionContainerView row content, check and image icons, title and description text, and a
 * ProgressBar loading indicator. inflate inflates the layout, adds it to parent only when
 * attachToParent is true, and passes the root to bind. bind resolves check, description, image,
 * loadingIndicator, rowContent and title in that order and builds the holder only when all six are
 * found. Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class RowVotingQuestionBinding {
  private final LinearLayout rootView;

  public final ImageView check;

  public final TextView description;

  public final ImageView image;

  public final ProgressBar loadingIndicator;

  /**
   * Found by id under the root rather than being the root, which here is a LinearLayout.
   */
  public final SessionContainerView rowContent;

  public final TextView title;

  public final View getRoot() {
    return getRootLayout();
  }

  private RowVotingQuestionBinding(LinearLayout rootView, ImageView check, TextView description,
      ImageView image, ProgressBar loadingIndicator, SessionContainerView rowContent,
      TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.loadingIndicator = loadingIndicator;
    this.rowContent = rowContent;
    this.title = title;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static RowVotingQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVotingQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_voting_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVotingQuestionBinding bind(View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewFinder.findViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewFinder.findViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      // Each cast assumes the view with that id has the declared type. A mismatch, for example a
      // view that is not a ProgressBar at loadingIndicator, throws ClassCastException rather than
      // the missing-view message.
      ProgressBar loadingIndicator = (ProgressBar) ViewFinder.findViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rowContent;
      SessionContainerView rowContent = (SessionContainerView) ViewFinder.findViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowVotingQuestionBinding((LinearLayout) rootView, check, description, image,
          loadingIndicator, rowContent, title);
    }
    // If check, description and image exist but loadingIndicator does not, id still holds the
    // loadingIndicator id here, and rowContent and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
