/*
 * Wraps an inflated view tree whose root is a SessionContainerView and exposes five of its
 * descendants, including a RecyclerView and a toolbar LinearLayout, as final fields. inflate
 * produces the root and hands it to bind; bind looks each view up by id in a fixed order and
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first missing id. Every field of a returned instance is non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.sisii16.R;

import o.ButtonContainer;
import o.MarginSpacer;
import o.SearchInputView;
import o.SessionContainerView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the fragment_conversation_nav layout.
 */
public final class FragmentConversationNavBinding {
  /**
   * Same object as the view given to bind, cast to SessionContainerView; getRoot and getTypedRoot
   * both return it.
   */
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final SearchInputView actionEditText;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MarginSpacer marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentConversationNavBinding(@NonNull SessionContainerView rootView,
      @NonNull SearchInputView actionEditText, @NonNull ButtonContainer buttonContainer,
      @NonNull RecyclerView list, @NonNull MarginSpacer marginSpacer,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the typed root as a plain View; both getters hand out the same instance.
   */
  @NonNull
  public final View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public final SessionContainerView getTypedRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates detached and without a parent.
   */
  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that the explicit addView below is the one place the root
    // can join the parent.
    View root = inflater.inflate(2131624099, parent, false);
    // attachToParent true with a null parent fails at addView, so callers asking for attachment
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
    // Any null lookup breaks to the code after this block; the order here decides which id is
    // reported when several are missing, e.g. with list and toolbar both absent the message names
    // list.
    missingId: {
      id = R.id.action_edit_text;
      SearchInputView actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      MarginSpacer marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root happens only after all five lookups succeed, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new FragmentConversationNavBinding((SessionContainerView) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    // Resolves the id to its resource name so the NullPointerException text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
