// Stand-in for PSPDFKit's PdfActivityConfiguration (PSPDFKit is not served by any registry): the viewer activity's settings.
package com.pspdfkit.configuration.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.configuration.PdfConfiguration;

public class PdfActivityConfiguration implements Parcelable {
    private final PdfConfiguration configuration;

    PdfActivityConfiguration(PdfConfiguration configuration) {
        this.configuration = configuration;
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    /** The builder. */
    public static class AudioAttributesCompatParcelizer {
        private final PdfConfiguration.Builder builder = new PdfConfiguration.Builder();

        /**
         * This builder ignores the context and has no setters, so every configuration it builds
         * holds PdfConfiguration.Builder's defaults, while PSPDFKit's builder sets the viewer's
         * options through its methods.
         */
        public AudioAttributesCompatParcelizer(Context context) {
        }

        public PdfActivityConfiguration IconCompatParcelizer() {
            return new PdfActivityConfiguration(builder.build());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(configuration, flags);
    }

    public static final Creator<PdfActivityConfiguration> CREATOR = new Creator<PdfActivityConfiguration>() {
        @Override
        public PdfActivityConfiguration createFromParcel(Parcel in) {
            return new PdfActivityConfiguration(in.readParcelable(PdfConfiguration.class.getClassLoader()));
        }

        @Override
        public PdfActivityConfiguration[] newArray(int size) {
            return new PdfActivityConfiguration[size];
        }
    };
}
