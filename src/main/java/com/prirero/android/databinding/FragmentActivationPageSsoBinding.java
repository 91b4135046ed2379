/*
 * Binds an inflated layout whose root is a SessionContainerView to four required children: an
 * image, a button, a nested ScrollView and a text view. The inflate overloads inflate the layout
 * resource, optionally add the root to a parent, and delegate to bind. bind looks up the children
 * in declaration order and throws, naming the first absent id. Otherwise it returns a binding
 * whose child fields are all non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentActivationPageSsoBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final Button button;

  /**
   * This ScrollView is a child found by id inside the root, not the root itself.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView text;

  private FragmentActivationPageSsoBinding(@NonNull SessionContainerView rootView,
      @NonNull ImageView accountLogo, @NonNull Button button, @NonNull ScrollView scrollview,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.button = button;
    this.scrollview = scrollview;
    this.text = text;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and comes back detached, with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the parent only supplies layout
    // parameters. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(2131624081, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result exits this block, with id naming the view that was missing. The remaining
    // lookups are skipped.
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewFinder.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewFinder.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SessionContainerView.
      return new FragmentActivationPageSsoBinding((SessionContainerView) rootView, accountLogo,
          button, scrollview, text);
    }
    // The resource name of the missing id, such as package:id/entry, goes into the exception
    // message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
