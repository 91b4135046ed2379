package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class LockPresenter implements RumFeature.Presenter {
    private StringResolver stringResolver = DatadogUserInfoProvider.getStringResolver();
    private RumFeature.View view;
    AppStartTimeProvider startTimeProvider = AppStartTimeProvider.getInstance();
    private DefaultAppStartTimeProvider defaultStartTimeProvider = DefaultAppStartTimeProvider.Companion.getInstance();
    private LockRepository lockView;

    public LockPresenter(LockRepository lockRepository, RumFeature.View lockScreenView) {
        this.lockView = lockRepository;
        this.view = lockScreenView;
    }

    @Override
    public final void start() {
        this.lockView.loadProperties(new LockRepository.PropertiesCallback() {
            @Override
            public final void onPropertiesLoaded(LockProperties properties) {
                // The keyboard type comes from the loaded lock type, so the view is set up only
                // after the properties arrive.
                LockPresenter.this.view.showKeyboard(LockType.from(properties.getLockType()));
                LockPresenter.this.view.showTitleText(LockPresenter.this.stringResolver.getString(properties.getLockTitle()));
                LockPresenter.this.view.showSubtitleText(LockPresenter.this.stringResolver.getString(properties.getLockSubtitle()));
                LockPresenter.this.view.showPasswordHint(LockPresenter.this.stringResolver.getString("app_lock.label.password"));
                LockPresenter.this.view.showPasswordConfirmHint(LockPresenter.this.stringResolver.getString("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void submit(String password, String passwordConfirm) {
        // One handler serves as both callbacks. Properties are reloaded on every submit, so the
        // minimum length checked is the current one.
        final class PasswordSubmitHandler implements LockRepository.PropertiesCallback, LockRepository.SaveCallback {
            private String password;
            private String confirmPassword;

            PasswordSubmitHandler(String password, String confirmPassword) {
                this.password = password;
                this.confirmPassword = confirmPassword;
            }

            @Override
            public final void onPropertiesLoaded(LockProperties properties) {
                int minLength = properties.getMinLength();
                // Errors from the previous submit are cleared before the checks run again.
                LockPresenter.this.view.clearErrors();
                String error;
                // All three checks run, so several fields can show errors at once. A later failure
                // overwrites the message, but it stays non-empty, which blocks the save.
                if (this.password.isEmpty()) {
                    error = LockPresenter.this.stringResolver.getString("app_lock.error.password_empty");
                    LockPresenter.this.view.showError(LockFieldType.PASSWORD, error);
                } else {
                    error = "";
                }
                if (!this.password.equals(this.confirmPassword)) {
                    error = LockPresenter.this.stringResolver.getString("app_lock.error.password_different");
                    LockPresenter.this.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
                }

                // length() counts UTF-16 chars. For example, with minLength 4, "abc" fails and
                // "abcd" passes.
                if (this.password.length() < minLength) {
                    error = LockPresenter.this.stringResolver.format("app_lock.error.password_length", Integer.valueOf(minLength));
                    LockPresenter.this.view.showError(LockFieldType.PASSWORD, error);
                }

                // An empty message means every check passed
                if (error.isEmpty()) {
                    LockCode code = new LockCode(this.password);
                    // Passing this routes the save result to onCodeSaved below.
                    LockPresenter.this.lockView.saveCode(code, this);
                }
            }

            @Override
            public final void onCodeSaved() {
                DefaultAppStartTimeProvider provider = LockPresenter.this.defaultStartTimeProvider;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads see -1 right away.
                DatadogUserInfoProvider.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
                LockPresenter.this.view.showToastMessage(LockPresenter.this.stringResolver.getString("app_lock.message.code_saved"));
                LockPresenter.this.view.dismiss(new StartupTimeListener(this));
            }
        }

        this.lockView.loadProperties(new PasswordSubmitHandler(password, passwordConfirm));
    }
}
