/*
 * Binds the question-and-answer row layout and exposes its answering-now label, participant image
 * and name, question text and time, and a ConstraintLayout Barrier. inflate loads the layout,
 * optionally adds it to a parent, and returns bind's result. bind fetches six children by id in
 * the order they are declared and stops at the first absent one with a NullPointerException naming
 * its id. The private constructor is reached only once all six are found, so no field of a
 * returned instance is null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import androidx.constraintlayout.widget.Barrier;
import o.ContainerLayout;
import o.ViewFinder;

public final class RowQnaBinding {
  /**
   * Root of the row. getRoot and getRootLayout both return this one object.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageView participantImage;

  /**
   * The Barrier from ConstraintLayout is bound like any other child. A layout that lacks it fails
   * bind even though a barrier draws nothing.
   */
  @NonNull
  public final Barrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTime;

  private RowQnaBinding(@NonNull ContainerLayout rootView,
      @NonNull TextView answeringNowText, @NonNull ImageView participantImage,
      @NonNull Barrier participantImageAndNameBarrier, @NonNull TextView participantName,
      @NonNull TextView questionText, @NonNull TextView questionTime) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
    this.questionTime = questionTime;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. When attachToParent is true, the root
    // is added afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(2131624382, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQnaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id set to the first view not
      // found. For example, with answering_now_text present but participant_image missing, the
      // error names participant_image.
      id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      // The Barrier is cast like the widgets, so a view with this id that is not a Barrier throws
      // ClassCastException rather than reporting a missing view.
      id = R.id.participant_image_and_name_barrier;
      Barrier participantImageAndNameBarrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_time;
      TextView questionTime = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (questionTime == null) {
        break missingId;
      }

      // The root is cast to ContainerLayout only here, after all lookups succeed. A wrong root
      // type therefore surfaces as ClassCastException, not as a missing-view error.
      return new RowQnaBinding((ContainerLayout) rootView, answeringNowText,
          participantImage, participantImageAndNameBarrier, participantName, questionText,
          questionTime);
    }
    // getResourceName converts the int id kept from the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
