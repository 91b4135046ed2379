/*
 * Binds an inflated layout whose root is a SessionContainerView to an image, two TextInputLayouts
 * and a text view. It also exposes the root a second time as linearLayout. The inflate overloads
 * inflate the layout resource, optionally attach the root, and call bind. bind looks up each child
 * by id, then either builds the binding or throws, naming the first missing id. linearLayout is
 * not looked up, so its presence is never checked and it cannot cause the missing-view exception.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentActivationPageStandardPlusBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextInputLayout activationTextInputLayout;

  @NonNull
  public final TextView instructionsTextView;

  /**
   * This field holds the same object as rootView. Despite its name it is the SessionContainerView
   * root, not a separate LinearLayout.
   */
  @NonNull
  public final SessionContainerView linearLayout;

  @NonNull
  public final TextInputLayout paxFieldTextInputLayout;

  private FragmentActivationPageStandardPlusBinding(@NonNull SessionContainerView rootView,
      @NonNull ImageView accountLogo,
      @NonNull TextInputLayout activationTextInputLayout, @NonNull TextView instructionsTextView,
      @NonNull SessionContainerView linearLayout,
      @NonNull TextInputLayout paxFieldTextInputLayout) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.activationTextInputLayout = activationTextInputLayout;
    this.instructionsTextView = instructionsTextView;
    this.linearLayout = linearLayout;
    this.paxFieldTextInputLayout = paxFieldTextInputLayout;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here. When attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(2131624083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id holding the missing view's id, and the later lookups do not
    // run.
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewFinder.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.activationTextInputLayout;
      TextInputLayout activationTextInputLayout = ViewFinder.findChildViewById(rootView, id);
      if (activationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewFinder.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a SessionContainerView throws
      // ClassCastException at this point, before paxFieldTextInputLayout is looked up.
      SessionContainerView linearLayout = (SessionContainerView) rootView;

      id = R.id.paxFieldTextInputLayout;
      TextInputLayout paxFieldTextInputLayout = ViewFinder.findChildViewById(rootView, id);
      if (paxFieldTextInputLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linearLayout. Both refer to the
      // same view.
      return new FragmentActivationPageStandardPlusBinding((SessionContainerView) rootView,
          accountLogo, activationTextInputLayout, instructionsTextView, linearLayout,
          paxFieldTextInputLayout);
    }
    // The exception message carries the resource name of the missing id rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
