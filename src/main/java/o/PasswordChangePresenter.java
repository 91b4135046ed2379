/*
 * Presenter for the app lock change-password screen. start asks the repository for the lock
 * properties, and the callback stores them and shows the keyboard for the lock type. start also
 * fills the title and hints with translated text. changePassword checks the old password, keeps a
 * remaining-attempts counter in the appLockPreferences store, validates the new password and shows
 * each error at its field. It saves the new password only when every check passes. It reads
 * lockProperties, so the start callback must have run first.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import app.LockSettings;

public final class PasswordChangePresenter {
    /**
     * Reloaded from preferences at the start of each changePassword call.
     */
    private int leftAttempts;
    private LockProperties lockProperties;
    private TranslationProvider strings = DatadogUserInfoProvider.INSTANCE.localization();
    private LockDataSource lockRepo;
    private ProgressTracker.LockView view;

    public PasswordChangePresenter(LockDataSource repository, ProgressTracker.LockView view) {
        // The app's component (o.DatadogUserInfoProvider) is set up by the application before any screen.
        this.lockRepo = repository;
        this.view = view;
    }

    public final void start() {
        final PasswordChangePresenter self = this;
        this.lockRepo.loadLockProperties(new LockDataSource.Callback<LockProperties>() { // from class: o.PasswordChangePresenter.1
            @Override
            public final void onResult(LockProperties lockProperties) {
                self.lockProperties = lockProperties;
                LockProperties lockProps = self.lockProperties;
                // Null properties are made fatal here instead of being left for changePassword to
                // hit.
                if (lockProps == null) {
                    throw new RuntimeException("AppLockProperties is NULL!");
                }
                self.view.showKeyboard(LockType.fromValue(lockProps.getLockType()));
            }
        });
        // Texts are set without waiting for the properties callback.
        this.view.showTitle(this.strings.translate("app_lock.label.change_password"));
        this.view.showSubtitle(this.strings.translate("app_lock.label.subtitle"));
        this.view.showOldPasswordHint(this.strings.translate("app_lock.label.old_password"));
        this.view.showNewPasswordHint(this.strings.translate("app_lock.label.new_password"));
        this.view.showConfirmNewPasswordHint(this.strings.translate("app_lock.label.confirm_new_password"));
    }

    public final void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        if (this.lockRepo.getUserData() == null) {
            throw new RuntimeException("LockData cannot be NULL!");
        }
        String lockPassword = this.lockRepo.getUserData().lockPassword;
        // Calling this before start's callback has stored lockProperties fails with a
        // NullPointerException.
        int minLength = this.lockProperties.getMinLength();
        String error = "";
        String lastError;
        this.view.clearErrors();
        // -1 means no attempt is stored yet, so start from the configured maximum.
        if (DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
            this.leftAttempts = this.lockProperties.getMaxFailedAttempts();
        } else {
            this.leftAttempts = DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", -1);
        }
        if (!lockPassword.equals(oldPassword)) {
            // Clamped at zero: a stored 3 becomes 2, and a stored 0 stays 0. The new count is
            // saved at once.
            int i = Math.max(this.leftAttempts - 1, 0);
            this.leftAttempts = i;
            DatadogUserInfoProvider.read("appLockPreferences").edit().putInt("appLeftAttempts", i).apply();
            // With no attempts left the screen hides, but the error is still shown and the
            // remaining checks still run.
            if (this.leftAttempts == 0) {
                this.view.hide();
            }
            error = this.strings.translate("app_lock.error.old_password_wrong", Integer.valueOf(this.leftAttempts));
            this.view.showError(LockFieldType.OLD_PASSWORD, error);
        }
        // Later checks overwrite error, so it ends up holding the last failing message, and any
        // failure leaves it non-empty.
        if (newPassword.isEmpty()) {
            error = this.strings.translate("app_lock.error.password_empty");
            this.view.showError(LockFieldType.PASSWORD, error);
        }
        if (!newPassword.equals(confirmPassword)) {
            error = this.strings.translate("app_lock.error.password_different");
            this.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
        }
        if (newPassword.length() < minLength) {
            error = this.strings.translate("app_lock.error.password_length", Integer.valueOf(minLength));
            this.view.showError(LockFieldType.PASSWORD, error);
        }
        // A new password equal to the old one overrides any earlier message when deciding whether
        // to save.
        if (newPassword.equals(lockPassword)) {
            lastError = this.strings.translate("app_lock.error.same_old_password");
            this.view.showError(LockFieldType.PASSWORD, lastError);
        } else {
            lastError = error;
        }
        // Saving happens only if no check failed. For example, a wrong old password on its own
        // keeps its error and blocks the save.
        if (lastError.isEmpty()) {
            // The counter goes back to -1 before the save, so the next change starts again from
            // the configured maximum.
            DatadogUserInfoProvider.read("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            LockSettings update = new LockSettings(newPassword);
            final PasswordChangePresenter self = this;
            this.lockRepo.saveUserData(update, new LockDataSource.Callback<LockSettings>() { // from class: o.PasswordChangePresenter.2
                @Override
                public final void onDone() {
                    self.view.hide();
                    self.view.showToastMessage(self.strings.translate("app_lock.message.code_saved"));
                }
            });
        }
    }
}
