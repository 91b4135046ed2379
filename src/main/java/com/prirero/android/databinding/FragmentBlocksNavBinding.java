/*
 * Binds the fragment_blocks_nav layout, whose root is a ScrollContainer, to typed fields for a
 * RelativeLayout, a Button and a FrameLayout. Both inflate overloads inflate the layout detached
 * and pass its root to bind. bind looks up the three children and refuses to build the binding if
 * any is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ScrollContainer;
import o.ViewFinder;

public final class FragmentBlocksNavBinding {
  /**
   * Same object as the public scroller field; bind stores the root in both.
   */
  @NonNull
  private final ScrollContainer rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  @NonNull
  public final ScrollContainer scroller;

  private FragmentBlocksNavBinding(@NonNull ScrollContainer rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull ScrollContainer scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_blocks_nav, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = ViewFinder.findChildView(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = ViewFinder.findChildView(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = ViewFinder.findChildView(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      // The scroller is the root itself, cast after the three lookups, so a missing child is
      // reported before a root of the wrong type can raise ClassCastException.
      ScrollContainer scroller = (ScrollContainer) rootView;

      return new FragmentBlocksNavBinding((ScrollContainer) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // id still holds the ID of the failed lookup, e.g. R.id.post_button when blocks_container was
    // found but post_button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
