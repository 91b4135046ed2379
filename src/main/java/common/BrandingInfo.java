package common;

import o.DatadogUserInfoProvider;

/** The brand the app activates for, as the activation's render values read it (app.ActivationUseCase's brand code). */
public final class BrandingInfo {
    private BrandingInfo() {
    }

    public static final class Holder {
        private Holder() {
        }

        public static String getBrandingId() {
            return DatadogUserInfoProvider.activationUseCase().brandCode();
        }
    }
}
