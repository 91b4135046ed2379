package support;

/** Hands out the app's LocalizationManager. */
public final class LocalizationProvider {
    private LocalizationProvider() {
    }

    public static LocalizationManager getLocalizationManager() {
        return LocalizationManager.INSTANCE;
    }
}
