package o;

import android.view.View;

/** The scan screen's QR code (on tablets): shows or hides the camera, with the QR code screen over it. */
public final class QrCodeClickListener implements View.OnClickListener {
    private final ScanNavPresenter presenter;

    public QrCodeClickListener(ScanNavPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.toggleContainer();
    }
}
