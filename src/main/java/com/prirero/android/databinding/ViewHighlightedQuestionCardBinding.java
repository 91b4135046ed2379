/*
 * Holds the views of a highlighted question card under a question-card layout root: the question
 * text, participant name and image, an answering-now label, an expand button and a barrier.
 * inflate creates the card and calls bind. bind resolves the six children in order, throws on the
 * first one not found, and builds the binding only when all are present. The field names are
 * camel-case forms of the snake-case ids used in the lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ParticipantBarrier;
import o.QuestionCardLayout;
import o.ViewFinder;

public final class ViewHighlightedQuestionCardBinding {
  @NonNull
  private final QuestionCardLayout rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageButton expand;

  @NonNull
  public final ImageView participantImage;

  /**
   * Typed as the app's own barrier view. bind requires it just like the visible children, so the
   * layout must keep a view with this id.
   */
  @NonNull
  public final ParticipantBarrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  private ViewHighlightedQuestionCardBinding(@NonNull QuestionCardLayout rootView,
      @NonNull TextView answeringNowText, @NonNull ImageButton expand,
      @NonNull ImageView participantImage,
      @NonNull ParticipantBarrier participantImageAndNameBarrier,
      @NonNull TextView participantName, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.expand = expand;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
  }

  @NonNull
  public QuestionCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; the card is attached below when requested, so bind
    // always gets the card root rather than the parent.
    View root = inflater.inflate(2131624430, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a parent, because it is used here without a null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups use the snake-case resource ids, such as participant_image for participantImage. If
    // that view is missing after the first two lookups pass, the message names participant_image.
    missingId: {
      id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewFinder.findChildView(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageButton expand = (ImageButton) ViewFinder.findChildView(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewFinder.findChildView(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      ParticipantBarrier participantImageAndNameBarrier = (ParticipantBarrier) ViewFinder.findChildView(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewFinder.findChildView(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = (TextView) ViewFinder.findChildView(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Each child cast, and this root cast, throws ClassCastException when a view's type in the
      // layout differs from the declared field type.
      return new ViewHighlightedQuestionCardBinding((QuestionCardLayout) rootView,
          answeringNowText, expand, participantImage, participantImageAndNameBarrier,
          participantName, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
