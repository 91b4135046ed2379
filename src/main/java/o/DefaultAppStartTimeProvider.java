package o;

public final class DefaultAppStartTimeProvider {
    public static RumResourceAttributesProvider resetAppCodeProvider() {
        String code =  DatadogUserInfoProvider.read("appLockPreferences").getString("resetAppCode", "");
        if (!code.isEmpty()) {
            return new RumResourceAttributesProvider(code);
        }

        return null;
    }

    private DefaultAppStartTimeProvider() {
    }

    public static final class Holder {
        private static final DefaultAppStartTimeProvider instance =
                new DefaultAppStartTimeProvider();

        public static DefaultAppStartTimeProvider getInstance() {
            return instance;
        }
    }
}
