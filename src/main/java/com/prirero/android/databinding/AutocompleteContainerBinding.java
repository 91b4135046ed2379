/*
 * Gives typed access to the autocomplete_container layout: an AutoCompleteTextView, a LinearLayout
 * container and an ImageView icon beneath a SessionContainerView root. inflate creates the tree
 * and calls bind. bind looks up the three children in order, exits the labeled block at the first
 * null and turns the saved id into a readable resource name for the exception.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.sisii16.R;

import o.ViewFinder;
import o.SessionContainerView;

/**
 * A view binding for the layout file <code>autocomplete_container.xml</code>. Users should use the
 * static inflation method {@link #inflate(LayoutInflater)}, or one of its overloads, instead
 * of using the constructor directly.
 */
public final class AutocompleteContainerBinding implements ViewBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final AutoCompleteTextView autocomplete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  private AutocompleteContainerBinding(@NonNull SessionContainerView rootView,
      @NonNull AutoCompleteTextView autocomplete, @NonNull LinearLayout container,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; when attachToParent is true, the addView
    // below attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.autocomplete_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autocomplete;
      AutoCompleteTextView autocomplete = ViewFinder.findViewById(rootView, R.id.autocomplete);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewFinder.findViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewFinder.findViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a missing child is reported
      // by name even when the root has the wrong type, and a wrong root type surfaces as a
      // ClassCastException.
      return new AutocompleteContainerBinding((SessionContainerView) rootView, autocomplete,
          container, icon);
    }
    // Example: if only the icon is missing, autocomplete and container are found, id ends at
    // R.id.icon, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
