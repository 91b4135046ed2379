/*
 * Wraps an inflated action_edit_text layout so callers get typed references to its root, an
 * ImageView button and an EditText without repeated lookups. Both inflate overloads inflate the
 * layout and hand the result to bind. bind checks each required child in order and either builds
 * the binding or throws, naming the first missing id. The root must be a SessionContainerView,
 * since bind casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.sisii16.R;

import o.ViewFinder;
import o.SessionContainerView;

/**
 * A view binding for the layout file <code>action_edit_text.xml</code>. Users should use the
 * static inflation method {@link #inflate(LayoutInflater)}, or one of its overloads, instead
 * of using the constructor directly.
 */
public final class ActionEditTextBinding implements ViewBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final SessionContainerView rootCL;

  private ActionEditTextBinding(@NonNull SessionContainerView rootView, @NonNull ImageView button,
      @NonNull EditText editText, @NonNull SessionContainerView rootCL) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.rootCL = rootCL;
  }

  @Override
  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the next step, so when attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.action_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      ImageView button = ViewFinder.findViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewFinder.findViewById(rootView, R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      // rootCL is the root view itself rather than a child, so rootCL and getRoot() return the
      // same object.
      SessionContainerView rootCL = (SessionContainerView) rootView;

      return new ActionEditTextBinding((SessionContainerView) rootView, button, editText, rootCL);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, when the button is absent, id still holds R.id.button and the edit text is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
