// Stand-in for PSPDFKit's PdfConfiguration (PSPDFKit is not served by any registry): how the viewer shows a document.
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;

import java.util.ArrayList;
import java.util.List;

public class PdfConfiguration implements Parcelable {
    private final PageScrollDirection scrollDirection;
    private final PageLayoutMode layoutMode;
    private final PageFitMode fitMode;
    private final boolean firstPageAlwaysSingle;
    private final boolean invertColors;
    private final boolean autosaveEnabled;
    private final List<AnnotationType> enabledAnnotationTools;

    PdfConfiguration(Builder b) {
        scrollDirection = b.AudioAttributesImplBaseParcelizer;
        layoutMode = b.AudioAttributesImplApi26Parcelizer;
        fitMode = b.AudioAttributesImplApi21Parcelizer;
        firstPageAlwaysSingle = b.RatingCompat;
        invertColors = b.IconCompatParcelizer;
        autosaveEnabled = b.RemoteActionCompatParcelizer;
        enabledAnnotationTools = new ArrayList<>(b.MediaBrowserCompat$SearchResultReceiver);
    }

    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public PageLayoutMode getLayoutMode() {
        return layoutMode;
    }

    public PageFitMode getFitMode() {
        return fitMode;
    }

    public boolean isInvertColors() {
        return invertColors;
    }

    /** Whether the first page is shown alone in double-page layouts. */
    public boolean getDefaultViewModelCreationExtras() {
        return firstPageAlwaysSingle;
    }

    /** Whether changes are saved on their own. */
    public boolean write() {
        return autosaveEnabled;
    }

    /** The annotation types the configuration names. */
    public List<AnnotationType> MediaBrowserCompat$SearchResultReceiver() {
        return enabledAnnotationTools;
    }

    /**
     * Options here are public fields assigned before build(), while PSPDFKit's builder sets each
     * option through chained methods such as scrollDirection().
     */
    public static class Builder {
        public PageScrollDirection AudioAttributesImplBaseParcelizer = PageScrollDirection.HORIZONTAL;
        public PageLayoutMode AudioAttributesImplApi26Parcelizer = PageLayoutMode.AUTO;
        public PageFitMode AudioAttributesImplApi21Parcelizer = PageFitMode.FIT_TO_WIDTH;
        public boolean RatingCompat = true;
        public boolean IconCompatParcelizer;
        public boolean RemoteActionCompatParcelizer = true;
        public List<AnnotationType> MediaBrowserCompat$SearchResultReceiver = new ArrayList<>();

        public PdfConfiguration build() {
            return new PdfConfiguration(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scrollDirection.ordinal());
        dest.writeInt(layoutMode.ordinal());
        dest.writeInt(fitMode.ordinal());
        dest.writeInt(firstPageAlwaysSingle ? 1 : 0);
        dest.writeInt(invertColors ? 1 : 0);
        dest.writeInt(autosaveEnabled ? 1 : 0);
        dest.writeInt(enabledAnnotationTools.size());
        for (AnnotationType t : enabledAnnotationTools) {
            dest.writeInt(t.ordinal());
        }
    }

    public static final Creator<PdfConfiguration> CREATOR = new Creator<PdfConfiguration>() {
        @Override
        public PdfConfiguration createFromParcel(Parcel in) {
            Builder b = new Builder();
            b.AudioAttributesImplBaseParcelizer = PageScrollDirection.values()[in.readInt()];
            b.AudioAttributesImplApi26Parcelizer = PageLayoutMode.values()[in.readInt()];
            b.AudioAttributesImplApi21Parcelizer = PageFitMode.values()[in.readInt()];
            b.RatingCompat = in.readInt() != 0;
            b.IconCompatParcelizer = in.readInt() != 0;
            b.RemoteActionCompatParcelizer = in.readInt() != 0;
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                b.MediaBrowserCompat$SearchResultReceiver.add(AnnotationType.values()[in.readInt()]);
            }
            return b.build();
        }

        @Override
        public PdfConfiguration[] newArray(int size) {
            return new PdfConfiguration[size];
        }
    };
}
