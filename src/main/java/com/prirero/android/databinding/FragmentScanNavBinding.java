/*
 * Holds the views of a scan layout that has camera, QR image and web view containers. bind looks
 * up eight child views by ID in a fixed order and throws at the first one missing, naming it.
 * inflate builds the view tree without attaching it, adds it to the parent only on request, and
 * passes it to bind. getRoot and getRootView return the stored root with no further work.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.prirero.sisii16.R;

import internal.QrCodeScanCrosshairs;
import o.ViewFinder;

public final class FragmentScanNavBinding {
    public final LinearLayout cameraContainer;
    public final QrCodeScanCrosshairs cameraCrosshairs;
    public final RelativeLayout container;
    public final ImageView imageQrCode;
    public final ImageView imageQrCodeScreen;
    public final ProgressBar loadingProgressBar;
    public final LinearLayout qrContainer;
    public final LinearLayout qrContainerScreen;
    private final RelativeLayout rootView;
    public final LinearLayout scanWebviewContainer;

    /**
     * bind passes the same RelativeLayout for relativeLayout and relativeLayout2, so rootView and
     * container refer to one view.
     */
    private FragmentScanNavBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, QrCodeScanCrosshairs qrcodescancrosshairs, RelativeLayout relativeLayout2, ImageView imageView, ImageView imageView2, ProgressBar progressBar, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.rootView = relativeLayout;
        this.cameraContainer = linearLayout;
        this.cameraCrosshairs = qrcodescancrosshairs;
        this.container = relativeLayout2;
        this.imageQrCode = imageView;
        this.imageQrCodeScreen = imageView2;
        this.loadingProgressBar = progressBar;
        this.qrContainer = linearLayout2;
        this.qrContainerScreen = linearLayout3;
        this.scanWebviewContainer = linearLayout4;
    }

    /**
     * Each lookup runs only after the one before it has succeeded, so i ends up holding the ID of
     * the first missing view. For example, with qr_container missing, the message names
     * qr_container and the lookups of qr_container_screen and scan_webview_container never run.
     */
    public static FragmentScanNavBinding bind(View view) {
        // Set before the first lookup, so a missing camera_container is reported without assigning
        // i again.
        int i = R.id.camera_container;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.camera_container);
        if (linearLayout != null) {
            QrCodeScanCrosshairs qrcodescancrosshairs = (QrCodeScanCrosshairs) ViewFinder.findChildViewById(view, R.id.camera_crosshairs);
            if (qrcodescancrosshairs != null) {
                // The root must be a RelativeLayout; any other type fails this cast before the
                // remaining lookups run.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.image_qr_code);
                if (imageView != null) {
                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.image_qr_code_screen);
                    if (imageView2 != null) {
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.loading_progressBar);
                        if (progressBar != null) {
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.qr_container);
                            if (linearLayout2 != null) {
                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.qr_container_screen);
                                if (linearLayout3 != null) {
                                    LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.scan_webview_container);
                                    if (linearLayout4 != null) {
                                        return new FragmentScanNavBinding(relativeLayout, linearLayout, qrcodescancrosshairs, relativeLayout, imageView, imageView2, progressBar, linearLayout2, linearLayout3, linearLayout4);
                                    }
                                    i = R.id.scan_webview_container;
                                } else {
                                    i = R.id.qr_container_screen;
                                }
                            } else {
                                i = R.id.qr_container;
                            }
                        } else {
                            i = R.id.loading_progressBar;
                        }
                    } else {
                        i = R.id.image_qr_code_screen;
                    }
                } else {
                    i = R.id.image_qr_code;
                }
            } else {
                i = R.id.camera_crosshairs;
            }
        }
        // getResourceName turns the stored ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentScanNavBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true, viewGroup must be non-null; the view is added after inflating so bind receives
     * the inflated root itself.
     */
    public static FragmentScanNavBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624134, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Returns the field directly and runs no checks.
     */
    public final RelativeLayout getRootView() {
        return this.rootView;
    }
}
