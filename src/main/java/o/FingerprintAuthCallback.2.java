package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows authentication progress on the icon and status views and reports the final outcome to the
 * listener.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public CancellationSignal cancellationSignal;
    /**
     * When true, onAuthenticationError shows nothing and never notifies the listener.
     */
    public boolean isCancelled;
    private Translator stringProvider = Translations.getTranslator();
    // Restores the idle prompt after an error message has been shown.
    private Runnable errorResetRunnable = new Runnable() {
        public final void run() {
            FingerprintAuthCallback.this.statusView.setTextColor(FingerprintAuthCallback.this.statusView.getResources().getColor(2131099805, null));
            FingerprintAuthCallback.this.statusView.setText(FingerprintAuthCallback.this.stringProvider.translate("event_lock.label.touch_sensor"));
            FingerprintAuthCallback.this.iconView.setImageResource(2131231067);
        }
    };
    public final FingerprintManager fingerprintManager;
    public final ImageView iconView;
    private final Listener listener;
    private final TextView statusView;

    public static final class FingerprintManagerHolder {
        public final FingerprintManager fingerprintManager;

        public FingerprintManagerHolder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }
    }

    public interface Listener {
        void onAuthenticated();

        void onError();
    }

    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Listener listener, byte b) {
        this(fingerprintManager, imageView, textView, listener);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Listener listener) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = imageView;
        this.statusView = textView;
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        if (!this.isCancelled) {
            showError(charSequence);
            // The listener hears of the error 1600 ms later, the same delay as the prompt reset,
            // so the message stays visible until then.
            this.iconView.postDelayed(new Runnable() {
                public final void run() {
                    FingerprintAuthCallback.this.listener.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        // Help and failed attempts only show a message. The listener is not told, and the idle
        // prompt returns after 1600 ms.
        showError(charSequence);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(this.stringProvider.translate("event_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Cancel any pending reset so it cannot repaint the idle prompt after success.
        this.statusView.removeCallbacks(this.errorResetRunnable);
        this.listener.onAuthenticated();
    }

    private void showError(CharSequence charSequence) {
        this.iconView.setImageResource(com.prirero.sisii16.R.drawable.ic_fingerprint_error);
        this.statusView.setText(charSequence);
        TextView textView = this.statusView;
        textView.setTextColor(textView.getResources().getColor(2131100095, null));
        // Removing before posting keeps at most one reset pending, so each new message gets a full
        // 1600 ms before the prompt returns.
        this.statusView.removeCallbacks(this.errorResetRunnable);
        this.statusView.postDelayed(this.errorResetRunnable, 1600);
    }
}
