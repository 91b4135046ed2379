package o;

import android.view.View;

/** The scan screen's full QR code (on tablets): closes it and shows the camera again. */
public final class QrCodeScreenClickListener implements View.OnClickListener {
    private final ScanNavPresenter presenter;

    public QrCodeScreenClickListener(ScanNavPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.showCameraContainer();
    }
}
