/*
 * Shows the progress of a fingerprint authentication on a weakly held icon and label, and passes
 * the final outcome to a Callback. Errors, help hints and rejected fingers all go through
 * showError, which sets the error look and schedules resetRunnable to restore the touch-sensor
 * prompt after 1600 ms. A non-cancelled error also calls onError after the same delay. Success
 * removes any pending reset and calls onAuthenticated. The constructor overload chosen sets
 * keyPrefix, which picks the translation keys for every text.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Translates keys built from keyPrefix, for example "app_lock.label.touch_sensor".
     */
    private TranslationProvider stringResolver = TranslationProvider.getInstance();

    /**
     * When true, onAuthenticationError neither shows the error nor calls onError. Nothing in this
     * class sets it.
     */
    public boolean cancelled;
    // "app_lock" for the app lock, "event_lock" for an event's lock (Listener).
    private String keyPrefix = "app_lock";
    public CancellationSignal cancellationSignal;
    public final FingerprintManager fingerprintManager;
    /**
     * Held weakly. Each use checks get() for null and skips the UI work if the view has been
     * collected.
     */
    public final WeakReference<ImageView> imageViewRef;

    private final Callback callback;
    private WeakReference<TextView> textViewRef;

    public interface Callback {
        void onAuthenticated();
        void onError();
    }

    /** The event lock's callback: the same outcomes, shown with the event_lock texts. */
    public interface Listener extends Callback {
    }

    public static final class FingerprintManagerHolder {
        public final FingerprintManager manager;

        public FingerprintManagerHolder(FingerprintManager manager) {
            this.manager = manager;
        }
    }

    // The extra byte parameter is ignored; it only selects this overload.
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView,
                            TextView textView, Callback callback, byte ignored) {
        this(fingerprintManager, imageView, textView, callback);
    }

    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView,
                            TextView textView, Listener listener, byte ignored) {
        this(fingerprintManager, imageView, textView, listener);
        // Listener extends Callback, so passing a Listener picks this more specific overload. The
        // delegated constructor runs the field initializer that sets "app_lock" first, so the
        // override must come after it.
        this.keyPrefix = "event_lock";
    }

    /**
     * Both public constructors end here, and keyPrefix keeps "app_lock" unless the Listener
     * overload replaces it afterwards.
     */
    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView,
                            TextView textView, Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.imageViewRef = new WeakReference<>(imageView);
        this.textViewRef = new WeakReference<>(textView);
        this.callback = callback;
    }

    // Restores the idle prompt after an error message has been shown.
    private Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            // The reset needs both views. If either has been collected, nothing is restored.
            if (FingerprintAuthCallback.this.textViewRef.get() != null && FingerprintAuthCallback.this.imageViewRef.get() != null) {
                FingerprintAuthCallback.this.textViewRef.get().setTextColor(FingerprintAuthCallback.this.textViewRef.get().getResources().getColor(2131099805, null));
                FingerprintAuthCallback.this.textViewRef.get().setText(FingerprintAuthCallback.this.stringResolver.translate(FingerprintAuthCallback.this.keyPrefix + ".label.touch_sensor"));
                FingerprintAuthCallback.this.imageViewRef.get().setImageResource(2131231067);
            }
        }
    };

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The error text appears at once and stays for 1600 ms before onError runs. The task is
        // posted on the icon, so it is skipped if the icon is gone.
        if (!cancelled && this.imageViewRef.get() != null) {
            showError(errString);
            FingerprintAuthCallback self = this;
            this.imageViewRef.get().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    self.callback.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints use the same error styling and timed reset as real errors.
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected finger shows a translated key, for example
        // "event_lock.error.fingerprint_not_recognized" for an event lock.
        showError(this.stringResolver.translate(this.keyPrefix + ".error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (this.textViewRef.get() != null) {
            // Drops a pending reset so the idle prompt does not overwrite the screen after
            // success. If the label has been collected, onAuthenticated is not called.
            this.textViewRef.get().removeCallbacks(this.resetRunnable);
            this.callback.onAuthenticated();
        }
    }

    private void showError(CharSequence error) {
        if (this.textViewRef.get() != null && this.imageViewRef.get() != null) {
            this.imageViewRef.get().setImageResource(com.prirero.sisii16.R.drawable.ic_fingerprint_error);
            this.textViewRef.get().setText(error);
            this.textViewRef.get().setTextColor(this.textViewRef.get().getResources().getColor(2131100095, null));
            // Removing before posting restarts the timer instead of stacking resets. Errors at 0
            // ms and 1000 ms give a single reset at 2600 ms.
            this.textViewRef.get().removeCallbacks(this.resetRunnable);
            this.textViewRef.get().postDelayed(this.resetRunnable, 1600);
        }
    }
}
