/*
 * Binds an inflated layout whose root is a SessionContainerView to eleven required child views:
 * three TextInputLayouts, a button, an image, a RelativeLayout and five text views. Both inflate
 * overloads inflate the layout resource without attaching it, optionally add the root to the
 * parent, and pass it to bind. bind resolves the children one by one and builds the binding only
 * if all of them are present. Otherwise it throws, naming the first missing view. Only bind calls
 * the private constructor, so each child field is set once and checked for null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentActivationPageAccountLoginBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView forgotPassword;

  /**
   * The login, password and passwordConfirm fields are TextInputLayout containers rather than the
   * text fields themselves, so entered text is reached through each layout's inner edit text.
   */
  @NonNull
  public final TextInputLayout login;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout passwordConfirm;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private FragmentActivationPageAccountLoginBinding(@NonNull SessionContainerView rootView,
      @NonNull ImageView accountLogo, @NonNull TextView description,
      @NonNull TextView forgotPassword, @NonNull TextInputLayout login, @NonNull Button nextButton,
      @NonNull TextInputLayout password, @NonNull TextInputLayout passwordConfirm,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView resend, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.relativeContainer = relativeContainer;
    this.resend = resend;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The root is returned detached
    // and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent contributes only layout parameters. The manual
    // addView below then attaches the root when asked, and it throws if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(2131624079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared. The first null result exits this block,
    // leaving id set to that view's id. For example, if login is missing, the lookups for
    // nextButton and the rest never run.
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

      // This field's id is forgot_password, spelled differently from the field name, so a layout
      // change must keep that id and not forgotPassword.
      id = R.id.forgot_password;
      TextView forgotPassword = ViewFinder.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputLayout login = ViewFinder.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewFinder.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewFinder.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      TextInputLayout passwordConfirm = ViewFinder.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = ViewFinder.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewFinder.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. A root that is not a
      // SessionContainerView fails here with ClassCastException instead of the missing-view
      // exception.
      return new FragmentActivationPageAccountLoginBinding((SessionContainerView) rootView,
          accountLogo, description, forgotPassword, login, nextButton, password, passwordConfirm,
          relativeContainer, resend, text, title);
    }
    // getResourceName turns the integer id into a qualified name of the form package:id/entry, so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
