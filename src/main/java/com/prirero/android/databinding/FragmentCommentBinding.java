/*
 * Binds the fragment_comment layout, rooted in a ScrollView, to typed fields for a send Button, an
 * EditText, several TextViews, a LinearLayout with ID replier_container and an AnonymousToggle.
 * Callers either use one of the inflate overloads or call bind on a root they inflated themselves,
 * and both paths end in bind. bind looks up eight children in order and stops at the first missing
 * one with a NullPointerException naming it. Otherwise it casts the root and calls the private
 * constructor, so a built binding has all nine references set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.AnonymousToggle;
import o.ViewFinder;

public final class FragmentCommentBinding {
  /**
   * The ScrollView root; bind casts it rather than searching for it, so it is the very view that
   * was passed in.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TextView replier;

  @NonNull
  public final LinearLayout replierContainer;

  @NonNull
  public final TextView textAnonymous;

  @NonNull
  public final AnonymousToggle toggleAnonymous;

  /**
   * Only stores references; all checks happen in bind before this is called.
   */
  private FragmentCommentBinding(@NonNull ScrollView rootView, @NonNull Button buttonSendQuestion,
      @NonNull EditText editQuestion, @NonNull TextView errorMessage, @NonNull TextView labelTo,
      @NonNull TextView replier, @NonNull LinearLayout replierContainer,
      @NonNull TextView textAnonymous, @NonNull AnonymousToggle toggleAnonymous) {
    this.rootView = rootView;
    this.buttonSendQuestion = buttonSendQuestion;
    this.editQuestion = editQuestion;
    this.errorMessage = errorMessage;
    this.labelTo = labelTo;
    this.replier = replier;
    this.replierContainer = replierContainer;
    this.textAnonymous = textAnonymous;
    this.toggleAnonymous = toggleAnonymous;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, since with true the inflater would return the parent and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    // A non-null parent is required when attachToParent is true, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks to the throw with id left at the missing view's ID. For example,
    // if edit_question is found but error_message is absent, id equals R.id.error_message, and
    // when several views are missing this order decides which one is reported.
    missingId: {
      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewFinder.findChildView(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = ViewFinder.findChildView(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewFinder.findChildView(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = ViewFinder.findChildView(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.replier;
      TextView replier = ViewFinder.findChildView(rootView, id);
      if (replier == null) {
        break missingId;
      }

      id = R.id.replier_container;
      LinearLayout replierContainer = ViewFinder.findChildView(rootView, id);
      if (replierContainer == null) {
        break missingId;
      }

      id = R.id.text_anonymous;
      TextView textAnonymous = ViewFinder.findChildView(rootView, id);
      if (textAnonymous == null) {
        break missingId;
      }

      id = R.id.toggle_anonymous;
      AnonymousToggle toggleAnonymous = ViewFinder.findChildView(rootView, id);
      if (toggleAnonymous == null) {
        break missingId;
      }

      // The ScrollView cast runs after all eight lookups, so a wrong root type raises
      // ClassCastException only when every child was found.
      return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
          errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
    }
    // getResourceName gives the full package:type/entry name for id, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
