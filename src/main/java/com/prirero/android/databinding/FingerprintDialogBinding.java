/*
 * Gives typed access to the views of the fingerprint_dialog layout: two buttons, a hint text, an
 * alert text and an icon, plus the root, which is exposed twice. inflate builds the tree and hands
 * its root to bind. bind resolves five children by id in order and throws NullPointerException
 * with the resource name of the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FingerprintDialogBinding {
  /**
   * Same object as fingerprintDialog; both come from the view passed to bind.
   */
  private final SessionContainerView rootView;

  public final Button cancel;

  public final SessionContainerView fingerprintDialog;

  public final TextView fingerprintHint;

  public final ImageView fingerprintIcon;

  public final TextView noFingerprintAlertTextView;

  public final Button useMasterButton;

  private FingerprintDialogBinding(SessionContainerView rootView, Button cancel,
      SessionContainerView fingerprintDialog, TextView fingerprintHint,
      ImageView fingerprintIcon, TextView noFingerprintAlertTextView,
      Button useMasterButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fingerprintDialog = fingerprintDialog;
    this.fingerprintHint = fingerprintHint;
    this.fingerprintIcon = fingerprintIcon;
    this.noFingerprintAlertTextView = noFingerprintAlertTextView;
    this.useMasterButton = useMasterButton;
  }

  public final SessionContainerView getRoot() {
    return rootView;
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind receives the dialog root. With
    // attachToRoot true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FingerprintDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    Button cancel;
    SessionContainerView fingerprintDialog;
    TextView fingerprintHint;
    ImageView fingerprintIcon;
    TextView noFingerprintAlertTextView;
    Button useMasterButton;
    int id;
    // Example: if fingerprintHint and use_master_button are both absent, lookup stops at
    // fingerprintHint, so only that name appears in the message.
    missingId: {
      id = R.id.cancel;
      cancel = ViewFinder.findViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The dialog view is the root itself, taken by cast instead of lookup. A root of another
      // type throws ClassCastException here, but only after the cancel lookup has already
      // succeeded.
      fingerprintDialog = (SessionContainerView) rootView;

      id = R.id.fingerprintHint;
      fingerprintHint = ViewFinder.findViewById(rootView, id);
      if (fingerprintHint == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      fingerprintIcon = ViewFinder.findViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.noFingerprintAlertTextView;
      noFingerprintAlertTextView = ViewFinder.findViewById(rootView, id);
      if (noFingerprintAlertTextView == null) {
        break missingId;
      }

      id = R.id.use_master_button;
      useMasterButton = ViewFinder.findViewById(rootView, id);
      if (useMasterButton == null) {
        break missingId;
      }

      return new FingerprintDialogBinding((SessionContainerView) rootView, cancel, fingerprintDialog, fingerprintHint, fingerprintIcon, noFingerprintAlertTextView, useMasterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
