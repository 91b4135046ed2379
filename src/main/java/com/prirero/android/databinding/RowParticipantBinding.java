/*
 * Binds one inflated row layout and exposes its image, name and subtitle views as public fields. A
 * caller can use inflate, which loads the layout and hands the root to bind. A caller can also
 * call bind directly on a view tree that is already inflated. bind looks up each child by id, and
 * the private constructor only stores what bind found, so every instance holds all three views.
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

import o.ContainerLayout;
import o.ViewFinder;

public final class RowParticipantBinding {
  /**
   * Root of the row, kept private. getRoot and getRootLayout both return this same object.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ImageView participantImage;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView subtitle;

  private RowParticipantBinding(@NonNull ContainerLayout rootView,
      @NonNull ImageView participantImage, @NonNull TextView participantName,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.participantImage = participantImage;
    this.participantName = participantName;
    this.subtitle = subtitle;
  }

  @NonNull
  public final View getRoot() {
    // Returns the same object as getRootLayout, typed as View for callers that only need a plain
    // view.
    return getRootLayout();
  }

  @NonNull
  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root can be added by hand below. The
    // parent is still passed in so the inflated root gets layout params suited to it.
    View root = inflater.inflate(2131624380, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowParticipantBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id names the view that was not
      // found. If several are missing, this order decides which one is reported, here
      // participant_image first.
      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to ContainerLayout, so a layout whose root is another type fails with
      // ClassCastException. The child casts above fail the same way for a widget of the wrong
      // type.
      return new RowParticipantBinding((ContainerLayout) rootView, participantImage,
          participantName, subtitle);
    }
    // getResourceName turns the numeric id into its resource name for the error message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
