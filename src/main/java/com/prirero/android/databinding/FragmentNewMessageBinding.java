/*
 * Holds typed references to the fragment_new_message layout, whose root is a ScrollView containing
 * a SearchInputView and an edit-text view, both required. inflate creates the layout and passes it
 * to bind. bind finds the two children by id and throws a NullPointerException naming the first
 * one missing. The root is exposed both through getRoot and the newMessageSV field, which refer to
 * the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.ui.views.PrireRoEditText;
import com.prirero.sisii16.R;

import o.SearchInputView;
import o.ViewFinder;

public final class FragmentNewMessageBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SearchInputView actionEditText;

  @NonNull
  public final PrireRoEditText autocompleteContainer;

  /**
   * Same object as rootView: bind assigns the cast root instead of searching for it.
   */
  @NonNull
  public final ScrollView newMessageSV;

  private FragmentNewMessageBinding(@NonNull ScrollView rootView,
      @NonNull SearchInputView actionEditText, @NonNull PrireRoEditText autocompleteContainer,
      @NonNull ScrollView newMessageSV) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.autocompleteContainer = autocompleteContainer;
    this.newMessageSV = newMessageSV;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView. The cast comes after both child lookups, so missing children
   * are reported before a wrong root type.
   */
  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in id.
    int id;
    missingId: {
      id = R.id.action_edit_text;
      SearchInputView actionEditText = ViewFinder.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteContainer;
      PrireRoEditText autocompleteContainer = ViewFinder.findChildViewById(rootView, id);
      if (autocompleteContainer == null) {
        break missingId;
      }

      ScrollView newMessageSV = (ScrollView) rootView;

      return new FragmentNewMessageBinding((ScrollView) rootView, actionEditText,
          autocompleteContainer, newMessageSV);
    }
    // Only a missing action_edit_text or autocompleteContainer leads here, since newMessageSV is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
