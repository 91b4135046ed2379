/*
 * Callback that, when applied to a feature state, gives that state the stored consumer, binds each
 * of its fragments to the consumer and configuration, makes the feature each fragment's hide
 * listener, and finally registers State::clear with the feature's callbacks.
 */
package app;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.di;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.je;
import com.pspdfkit.internal.ld;

public final class SdkFeatureBinder implements je.a {

    private SdkFeature feature;

    private EventConsumer consumer;

    private PdfConfiguration configuration;

    @Override
    public final void apply(Object featureObject) {
        SdkFeature featureX = feature;
        EventConsumer consumerX = consumer;
        PdfConfiguration configurationY = configuration;

        // Throws ClassCastException unless the argument is a SdkFeature.State.
        SdkFeature.State featureState = (SdkFeature.State) featureObject;
        ik.a(featureX, "onHideListener");
        featureState.consumer = consumerX;

        for (final di fragment : featureState.fragments) {
            // The consumer must also be of type ld here, or the cast fails.
            fragment.a((ld) consumerX, configurationY);
            fragment.setOnHideListener(featureX);
        }

        featureX.callbacks.a(SdkFeature.State::clear);
    }

    public SdkFeatureBinder(SdkFeature feature, EventConsumer consumer, PdfConfiguration configuration) {
        this.feature = feature;
        this.consumer = consumer;
        this.configuration = configuration;
    }
}
