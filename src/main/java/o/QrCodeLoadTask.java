package o;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.prirero.android.models.DataSource;

import common.QrCodeEncoder;

/**
 * Draws the scan screen's QR code (the data source's qr_code) off the main thread, then shows it in
 * the QR container and on the full QR code screen.
 */
public final class QrCodeLoadTask extends BackgroundTask {
    private static final int SIZE_DP = 200;

    private final ScanNavPresenter presenter;
    private final String qrCode;
    private Bitmap bitmap;

    public QrCodeLoadTask(ScanNavPresenter presenter, DataSource dataSource) {
        this.presenter = presenter;
        this.qrCode = dataSource.getQrCode();
    }

    @Override
    public void doInBackground() throws Exception {
        bitmap = QrCodeEncoder.encode(qrCode, BarcodeFormat.QR_CODE, (int) DeviceUtils.dpToPx(SIZE_DP));
    }

    @Override
    public void onSuccess() {
        ScanNavPresenter.ViewHolder views = (ScanNavPresenter.ViewHolder) presenter.getViews();
        views.qrCodeImage.setImageBitmap(bitmap);
        views.qrCodeScreenImage.setImageBitmap(bitmap);
        views.qrContainer.setVisibility(View.VISIBLE);
    }
}
