/*
 * Binds the fragment_account_login_creation layout to typed fields. Its ScrollView root holds a
 * form with two TextInputLayout fields and their description texts, a button, a progress bar, a
 * notices text and a policy container. inflate builds the tree and calls bind, which resolves nine
 * children in a fixed order and throws NullPointerException naming the first missing one. The root
 * must be a ScrollView, which bind checks by cast only after all lookups succeed.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import o.ViewFinder;

public final class FragmentAccountLoginCreationBinding {
  /**
   * A ScrollView hosts at most one direct child, so the nine referenced views cannot all be direct
   * children of this root.
   */
  private final ScrollView rootView;

  public final Button button;

  public final LinearLayout formContainer;

  public final TextView noticesHtml;

  public final TextView passwordConfirmDescriptionTextView;

  /**
   * This holds the TextInputLayout wrapper, not the text field inside it; the typed text is
   * reached through the layout's getEditText.
   */
  public final TextInputLayout passwordConfirmTextInput;

  public final TextView passwordDescriptionTextView;

  public final TextInputLayout passwordTextInput;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  private FragmentAccountLoginCreationBinding(ScrollView rootView, Button button,
      LinearLayout formContainer, TextView noticesHtml,
      TextView passwordConfirmDescriptionTextView,
      TextInputLayout passwordConfirmTextInput,
      TextView passwordDescriptionTextView,
      TextInputLayout passwordTextInput, ProgressBar progressBar,
      LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  public final ScrollView getRoot() {
    return rootView;
  }

  public static FragmentAccountLoginCreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountLoginCreationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so bind always sees the ScrollView root. Letting the
    // inflater attach would hand bind the parent, and the cast would fail.
    View root = inflater.inflate(R.layout.fragment_account_login_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountLoginCreationBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    Button button;
    LinearLayout formContainer;
    TextView noticesHtml;
    TextView passwordConfirmDescriptionTextView;
    TextInputLayout passwordConfirmTextInput;
    TextView passwordDescriptionTextView;
    TextInputLayout passwordTextInput;
    ProgressBar progressBar;
    LinearLayout prireRoPolicyContainer;
    int id;
    // Example: if passwordTextInput is missing, the six earlier lookups succeed, id is
    // R.id.passwordTextInput at the break, and the message carries its resource name.
    missingId: {
      id = R.id.button;
      button = ViewFinder.findViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.formContainer;
      formContainer = ViewFinder.findViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      noticesHtml = ViewFinder.findViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.passwordConfirmDescriptionTextView;
      passwordConfirmDescriptionTextView = ViewFinder.findViewById(rootView, id);
      if (passwordConfirmDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInput;
      passwordConfirmTextInput = ViewFinder.findViewById(rootView, id);
      if (passwordConfirmTextInput == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionTextView;
      passwordDescriptionTextView = ViewFinder.findViewById(rootView, id);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      passwordTextInput = ViewFinder.findViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      progressBar = ViewFinder.findViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      prireRoPolicyContainer = ViewFinder.findViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a wrong root type surfaces as ClassCastException only
      // when all nine ids were found. Otherwise the missing-view error comes first.
      return new FragmentAccountLoginCreationBinding((ScrollView) rootView, button, formContainer, noticesHtml, passwordConfirmDescriptionTextView, passwordConfirmTextInput, passwordDescriptionTextView, passwordTextInput, progressBar, prireRoPolicyContainer);
    }
    // The message names one view only, since control leaves the block at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
