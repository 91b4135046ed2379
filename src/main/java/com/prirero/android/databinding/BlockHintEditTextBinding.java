/*
 * Binds a hint text field layout whose root is a FrameLayout holding an EditTextField and a
 * TextInputLayout. inflate builds the tree and defers to bind, which looks up the two children in
 * order. If either is absent, bind fails with a NullPointerException naming the first absent id;
 * otherwise it stores both children with the root in final fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import ui.EditTextField;
import o.ViewFinder;

public final class BlockHintEditTextBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditTextField editText;

  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull EditTextField editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623985, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.editText;
      // A view under R.id.editText that is not an EditTextField makes this cast throw
      // ClassCastException instead of the missing-view error.
      EditTextField editText = (EditTextField) ViewFinder.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; this cast requires the root to be a
      // FrameLayout.
      return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
    }
    // id still holds whichever id was being looked up when the break happened. For example, it is
    // R.id.editTextInput if only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
