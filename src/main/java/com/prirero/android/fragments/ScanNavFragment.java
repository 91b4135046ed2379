package com.prirero.android.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prirero.android.databinding.FragmentScanNavBinding;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.WebViewNavDoc;

import kotlin.Unit;
import o.FunctionFactory;
import o.ScanNavPresenter;
import o.UrlHandler;
import o.UrlRequestListener;

/**
 * The screen of a scan nav (NavDirectionsType.ScanNav), drawn by o.ScanNavPresenter: the camera
 * preview with its crosshair, the data source's web view and QR code. While the screen is resumed
 * the camera's preview frames are read for a QR code; a scan's text goes to runScanEvents, which
 * runs the nav doc's Success events with the text as their render value ({{.}}).
 * ActivateScanFragment (the activation scan, isActivationScanFragment) reads an activation code or
 * invitation from it instead.
 */
public class ScanNavFragment extends NavFragment<WebViewNavDoc, ScanNavPresenter> {

    protected static final String TAG = ScanNavFragment.class.getSimpleName();

    /** How long the camera rests after a scan before it reads again. */
    private static final long SCAN_PAUSE_MILLIS = 2000L;

    /** Set by the activation scan screen before it resumes. */
    protected boolean isActivationScanFragment;

    /** Message 1 hands the camera the preview callback for its next frame. */
    private final Handler reschedulePreviewHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1 && navView != null && isResumed()) {
            navView.setPreviewCallback(this::onPreviewFrame);
        }
        return true;
    });

    /** Whether this screen has already asked for the camera permission. */
    private boolean cameraPermissionRequested;

    private final ActivityResultLauncher<String> cameraPermissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted && isResumed()) {
                    openCamera();
                }
            });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentScanNavBinding binding = FragmentScanNavBinding.inflate(inflater, container, false);
        binding.loadingProgressBar.setVisibility(View.GONE);
        navView = new ScanNavPresenter(this, navDoc, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The landing's scan opens this screen without a nav doc: only the activation scan draws without one.
        if (navDoc != null || this instanceof ActivateScanFragment) {
            navView.updateView();
        }
        // Links of the scan screen's web view run as functions on this screen, as the web view nav's do.
        navView.setUrlRequestedListener(new UrlRequestListener(message -> Unit.INSTANCE, new UrlHandler(), uri -> {
            FunctionFactory.fromTarget(uri.toString()).build().execute(this);
            return Unit.INSTANCE;
        }));
    }

    public Handler getReschedulePreviewHandler() {
        return reschedulePreviewHandler;
    }

    public boolean isActivationScanFragment() {
        return isActivationScanFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        navView.activateWebView();
        navView.enableJavaScript();
        if (Camera.getNumberOfCameras() == 0) {
            navView.showNoCameraDialog();
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!cameraPermissionRequested) {
            cameraPermissionRequested = true;
            cameraPermissionRequest.launch(Manifest.permission.CAMERA);
        }
    }

    private void openCamera() {
        navView.new CameraOpenTask((byte) 0).execute();
    }

    @Override
    public void onPause() {
        reschedulePreviewHandler.removeMessages(1);
        navView.releaseCamera();
        navView.deactivateWebView();
        navView.disableJavaScript();
        super.onPause();
    }

    /** Reads a QR code in a preview frame (NV21: its first plane is the luminance); reads again after it. */
    private void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // no code in this frame
        }
        if (text != null) {
            runScanEvents(text);
        }
        reschedulePreviewHandler.sendEmptyMessageDelayed(1, text != null ? SCAN_PAUSE_MILLIS : 0L);
    }

    /** Handles the text of a scan: the nav doc's Success events run with it. */
    protected void runScanEvents(String scanContents) {
        if (navDoc != null) {
            executeEvents(navDoc.getNavEventSpecs(), NavEvent.NavEventType.Success, scanContents);
        }
    }

    @Override
    protected void onReloadTriggered() {
    }
}
