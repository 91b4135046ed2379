/*
 * Reads an optional reset record and holds a lazily created singleton.
 */
package o;

import core.ResetRecord;

public final class DefaultAppStartTimeProvider {
    public static ResetRecord resetAppCodeProvider() {
        String code =  DatadogUserInfoProvider.read("appLockPreferences").getString("resetAppCode", "");
        // A missing or empty stored code gives null, not a parsed record.
        if (!code.isEmpty()) {
            return ResetRecord.parse(code);
        }

        return null;
    }

    private DefaultAppStartTimeProvider() {
    }

    /**
     * The instance is created when Holder is first used, as the language's class-initialisation
     * rules provide.
     */
    public static final class Holder {
        private static final DefaultAppStartTimeProvider instance =
                new DefaultAppStartTimeProvider();

        public static DefaultAppStartTimeProvider getInstance() {
            return instance;
        }
    }
}
