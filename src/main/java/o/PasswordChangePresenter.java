package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class PasswordChangePresenter implements ChangePasswordContract.Presenter {
    private int leftAttempts;
    private LockProperties lockProperties;
    private StringProvider strings = DatadogUserInfoProvider.getStringProvider();
    private LockRepository lockRepo;
    private ChangePasswordContract.View view;

    public PasswordChangePresenter(LockRepository repository, ChangePasswordContract.View view) {
        // Runs before any field is used.
        AppComponent.instance.ensureInitialized();
        this.lockRepo = repository;
        this.view = view;
    }

    @Override // o.ChangePasswordContract.Presenter
    public final void start() {
        final PasswordChangePresenter self = this;
        // The properties arrive through this callback. changePassword reads them, so it needs this
        // load finished first, or getMinLength throws on null.
        this.lockRepo.loadProperties(new LockRepository.PropertiesCallback() { // from class: o.PasswordChangePresenter.1
            @Override // o.LockRepository.PropertiesCallback
            public final void onLoaded(LockProperties lockProperties) {
                self.lockProperties = lockProperties;
                LockProperties lockProps = self.lockProperties;
                if (lockProps == null) {
                    // Failing here happens inside the callback, not in start.
                    throw new RuntimeException("AppLockProperties is NULL!");
                }
                self.view.showKeyboard(LockType.fromValue(lockProps.getLockType()));
            }
        });
        // The labels are shown without waiting for the properties to load.
        this.view.showTitle(this.strings.get("app_lock.label.change_password"));
        this.view.showSubtitle(this.strings.get("app_lock.label.subtitle"));
        this.view.showOldPasswordHint(this.strings.get("app_lock.label.old_password"));
        this.view.showNewPasswordHint(this.strings.get("app_lock.label.new_password"));
        this.view.showConfirmNewPasswordHint(this.strings.get("app_lock.label.confirm_new_password"));
    }

    @Override // o.ChangePasswordContract.Presenter
    public final void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        if (this.lockRepo.getLockData() == null) {
            throw new RuntimeException("LockData cannot be NULL!");
        }
        // Throws if getLockData returns null on this second call.
        String lockPassword = this.lockRepo.getLockData().lockPassword;
        int minLength = this.lockProperties.getMinLength();
        String error = "";
        String lastError;
        this.view.clearErrors();
        // -1 means no attempt is stored yet, so start from the configured maximum.
        if (DatadogUserInfoProvider.getPreferences("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
            this.leftAttempts = this.lockProperties.getMaxFailedAttempts();
        } else {
            this.leftAttempts = DatadogUserInfoProvider.getPreferences("appLockPreferences").getInt("appLeftAttempts", -1);
        }
        // A wrong old password costs one attempt, which is saved at once. With a maximum of 5, the
        // first miss stores 4.
        if (!lockPassword.equals(oldPassword)) {
            int i = this.leftAttempts - 1;
            this.leftAttempts = i;
            DatadogUserInfoProvider.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", i).apply();
            // At zero the view is hidden, but the error below is still shown.
            if (this.leftAttempts == 0) {
                this.view.hide();
            }
            // All checks run, so several fields can show errors together. error keeps only the
            // last message set.
            error = this.strings.format("app_lock.error.old_password_wrong", Integer.valueOf(this.leftAttempts));
            this.view.showError(LockFieldType.OLD_PASSWORD, error);
        }
        if (newPassword.isEmpty()) {
            error = this.strings.get("app_lock.error.password_empty");
            this.view.showError(LockFieldType.PASSWORD, error);
        }
        if (!newPassword.equals(confirmPassword)) {
            error = this.strings.get("app_lock.error.password_different");
            this.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
        }
        if (newPassword.length() < minLength) {
            error = this.strings.format("app_lock.error.password_length", Integer.valueOf(minLength));
            this.view.showError(LockFieldType.PASSWORD, error);
        }
        // The same-as-old check overrides error as the final verdict. Otherwise the earlier result
        // carries through.
        if (newPassword.equals(lockPassword)) {
            lastError = this.strings.get("app_lock.error.same_old_password");
            this.view.showError(LockFieldType.PASSWORD, lastError);
        } else {
            lastError = error;
        }
        // Saving happens only when no check produced a message. Resetting to -1 lets the next
        // change start again from the configured maximum.
        if (lastError.isEmpty()) {
            // The counter resets before the save completes.
            DatadogUserInfoProvider.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            PasswordUpdate update = new PasswordUpdate(newPassword);
            final PasswordChangePresenter self = this;
            this.lockRepo.saveLockData(update, new LockRepository.SaveCallback() { // from class: o.PasswordChangePresenter.2
                @Override // o.LockRepository.SaveCallback
                public final void onSaved() {
                    // Hiding and the toast wait until the repository reports the save.
                    self.view.hide();
                    self.view.showToastMessage(self.strings.get("app_lock.message.code_saved"));
                }
            });
        }
    }
}
