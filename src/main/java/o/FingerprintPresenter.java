/*
 * Sets up fingerprint unlock for the app lock. The constructor creates an AES key in the Android
 * keystore that can only be used after the user authenticates, initialises an encrypting cipher
 * with that key, and hands the cipher to the prompt as a crypto object. If key generation fails,
 * the error is logged and the prompt gets no crypto object. On success, onEnableFingerprint acts
 * only when the prompt sits in a login view: it resets the stored attempt count, turns on
 * fingerprint use in the lock settings, hides the prompt and dismisses the login view.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import app.LockSettings;

import core.DefaultLockSource;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintPresenter implements FingerprintContract.Callback {
    private static final String TAG;
    private Cipher cipher;
    private LockDataSource lockSettings;
    private FingerprintContract.FingerprintView prompt;

    public FingerprintPresenter(final LockDataSource lockSettings, final FingerprintContract.FingerprintView prompt) {
        super();
        DefaultLockSource.loader.load();
        this.lockSettings = lockSettings;
        this.prompt = prompt;
        try {
            final KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            instance.load(null);
            final KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // purposes 3 = encrypt | decrypt
            instance2.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
            instance2.generateKey();
            // The crypto object is set only if the cipher could be initialised; otherwise the
            // prompt gets none.
            if (this.initCipher()) {
                prompt.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        }
        catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException e) {
            ErrorLogger.log(FingerprintPresenter.TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }
    
    /**
     * Loads the key by its alias and initialises the cipher for encryption. A missing algorithm or
     * padding returns false, while keystore and key errors are rethrown unchecked.
     */
    private boolean initCipher() {
        try {
            final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
            final SecretKey secretKey = (SecretKey)instance.getKey("lock_key", null);
            try {
                // mode 1 = Cipher.ENCRYPT_MODE
                (this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")).init(1, secretKey);
                return true;
            }
            catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
                return false;
            }
        }
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException ex) {
            throw new RuntimeException("Failed to init Cipher", ex);
        }
    }
    
    @Override
    public final void onEnableFingerprint() {
        if (this.prompt.getParentView() != null) {
            if (this.prompt.getParentView() instanceof MutatorReader.LoginView) {
                // Writes -1 to appLeftAttempts, which replaces any remaining count after a
                // successful fingerprint.
                DatadogUserInfoProvider.read("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
                final LockSettings lockConfig = this.lockSettings.getUserData();
                // Without saved lock settings the fingerprint flag is not stored, but the lock is
                // still dismissed.
                if (lockConfig != null) {
                    lockConfig.useFingerprint = true;
                    // The save result is discarded through a callback that does nothing.
                    this.lockSettings.saveUserData(lockConfig, new NoOpLockCallback());
                }
                // The prompt is hidden before the login view is dismissed, and the dismiss
                // listener resets AppStartTimeProvider.
                this.prompt.hide();
                ((MutatorReader.LoginView)this.prompt.getParentView()).dismiss(new DismissLockListener());
            }
        }
    }
    
    static {
        TAG = "FingerprintPresenter";
    }
}
