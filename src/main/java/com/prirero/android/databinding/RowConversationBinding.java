/*
 * Turns the conversation row layout into a holder of typed view references. The inflate overloads
 * load the layout without attaching it, add it to the parent only when asked, and pass the root to
 * bind. bind looks up body, chat_row, join_video_chat and time in that order; the first one not
 * found stops the lookup, and its resource name goes into a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;
import o.SessionContainerView;

public final class RowConversationBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final SessionContainerView chatRow;

  @NonNull
  public final Button joinVideoChat;

  @NonNull
  public final TextView time;

  private RowConversationBinding(@NonNull SessionContainerView rootView, @NonNull TextView body,
      @NonNull SessionContainerView chatRow, @NonNull Button joinVideoChat,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. The addView below does the attaching, and a true flag
    // with a null parent fails there.
    View root = inflater.inflate(2131624365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break, id names exactly the view that was
    // absent.
    missingId: {
      id = R.id.body;
      TextView body = ViewFinder.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.chat_row;
      SessionContainerView chatRow = ViewFinder.findChildViewById(rootView, id);
      if (chatRow == null) {
        break missingId;
      }

      id = R.id.join_video_chat;
      Button joinVideoChat = ViewFinder.findChildViewById(rootView, id);
      if (joinVideoChat == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewFinder.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a SessionContainerView fails here with a ClassCastException.
      return new RowConversationBinding((SessionContainerView) rootView, body, chatRow,
          joinVideoChat, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
