/*
 * Binds an inflated layout whose root is a SessionContainerView to five required children: an
 * image, two text views, a button and a TextInputLayout. Both inflate overloads inflate the layout
 * resource, optionally add the root to the given parent, and pass it to bind. bind resolves the
 * children by id in a fixed order. It either returns a binding with every child field set, or
 * throws a NullPointerException that names the first id not found. Callers never receive a partly
 * filled binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentActivationPageStandardBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView text;

  /**
   * This field is the TextInputLayout container, so the typed text is read through its inner edit
   * text.
   */
  @NonNull
  public final TextInputLayout textInput;

  private FragmentActivationPageStandardBinding(@NonNull SessionContainerView rootView,
      @NonNull ImageView accountLogo, @NonNull TextView description, @NonNull Button nextButton,
      @NonNull TextView text, @NonNull TextInputLayout textInput) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.nextButton = nextButton;
    this.text = text;
    this.textInput = textInput;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent, if any, only sets layout parameters. Adding the root is done
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go accountLogo, description, nextButton, text, then textInput. The first null breaks
    // out here with id still on that view, so a missing nextButton is reported even if textInput
    // is also missing.
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewFinder.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewFinder.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = ViewFinder.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast throws
      // ClassCastException if the root is not a SessionContainerView.
      return new FragmentActivationPageStandardBinding((SessionContainerView) rootView, accountLogo,
          description, nextButton, text, textInput);
    }
    // getResourceName turns the id into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
