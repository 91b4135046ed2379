package support;

import o.TranslationProvider;

/** The app's texts by i18n key, as the dialogs ask for them: TranslationProvider's. */
public final class LocalizationManager {
    static final LocalizationManager INSTANCE = new LocalizationManager();

    private LocalizationManager() {
    }

    public String translate(String key) {
        return TranslationProvider.getInstance().translate(key);
    }
}
