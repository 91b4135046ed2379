/*
 * Binds a layout rooted at a SessionContainerView to its single required child, the FrameLayout
 * webViewContainer. inflate hands the inflated root to bind, which resolves that child by ID and
 * throws a NullPointerException naming the ID when it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentWebviewNavBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentWebviewNavBinding(@NonNull SessionContainerView rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(2131624156, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewNavBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block has a single exit, so id on the error path is always
    // R.id.web_view_container.
    missingId: {
      id = R.id.web_view_container;
      FrameLayout webViewContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new FragmentWebviewNavBinding((SessionContainerView) rootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
