/*
 * Builds the Intent that launches PdfActivity, or a chosen subclass, for a document. The inherited
 * setters are narrowed so chained calls keep this builder type. createIntent fills an unset
 * activity class or configuration with defaults, then checks or attaches the document data. It
 * then stores the bundle from buildExtras under one extra key. Call createIntent after all
 * setters, since it reads the builder's fields at that point.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.exceptions.PSPDFKitException;

import java.util.List;

/**
 * A builder for {@link Intent}s that start {@link PdfActivity}.
 */
public final class PdfActivityIntentBuilder extends BaseIntentBuilder {

    /**
     * If left null, createIntent sets it to PdfActivity.
     */
    public Class<? extends PdfActivity> activityClass;

    PdfActivityIntentBuilder(Context context, Uri uri, DataProvider dataProvider) {
        super(context, uri, dataProvider);
    }

    public PdfActivityIntentBuilder(Context context, List<Uri> uriList, List<DataProvider> dataProviderList) {
        super(context, uriList, dataProviderList);
    }

    public PdfActivityIntentBuilder hosts(final String... hosts) {
        return (PdfActivityIntentBuilder)super.setHosts(hosts);
    }

    public PdfActivityIntentBuilder configure(final PdfActivityConfiguration configuration) {
        return (PdfActivityIntentBuilder)super.setConfiguration(configuration);
    }

    @Override
    public final BaseIntentBuilder setConfiguration(final PdfActivityConfiguration configuration) {
        return (PdfActivityIntentBuilder)super.setConfiguration(configuration);
    }

    @Override
    public final BaseIntentBuilder setHosts(final String[] hosts) {
        return (PdfActivityIntentBuilder)super.setHosts(hosts);
    }

    @Override
    protected BaseIntentBuilder self() {
        return this;
    }

    public final Intent createIntent() {
        if (this.activityClass == null) {
            this.activityClass = PdfActivity.class;
        }
        if (this.configuration == null) {
            // The default is built from the context alone; a configuration that was already set is
            // kept as given.
            this.configuration = new PdfActivityConfiguration.AudioAttributesCompatParcelizer(this.context).IconCompatParcelizer();
        }
        final Intent intent = new Intent(this.context, this.activityClass);
        // When a document source is set, none of the branches below run and the intent gets no
        // data URI.
        if (this.documentSource == null) {
            // The branches exclude each other: a non-null uri list, even an empty one, skips the
            // data provider and image checks. For uris [a, b], only a becomes the intent's data.
            if (this.uris != null) {
                if (!this.uris.isEmpty()) {
                    intent.setData(this.uris.get(0));
                }
            }
            else if (this.dataProviders != null) {
                // Data providers set no data URI; each one must be Parcelable, and the first that
                // is not throws PSPDFKitException.
                for (final DataProvider dataProvider : this.dataProviders) {
                    if (!(dataProvider instanceof Parcelable)) {
                        throw new PSPDFKitException("The DataProvider must implement Parcelable when used with the PdfActivity.");
                    }
                }
            }
            else if (this.imageDocumentUri != null) {
                intent.setData(this.imageDocumentUri);
            }
            else if (this.imageDocumentProvider != null && !(this.imageDocumentProvider instanceof Parcelable)) {
                throw new PSPDFKitException("The ImageDocument data provider must implement Parcelable when used with the PdfActivity.");
            }
        }
        intent.putExtra("PSPDF.InternalExtras", this.buildExtras());
        return intent;
    }
}
