/*
 * Stamp annotation that shows either a named stamp type or an image. An image is held as an a0
 * resource on the internal object and is marked by writing the "#Image" type into property 4000.
 * Constructors either take a page index with a bounding box in property 9, or load from a q1
 * provider. Copy rebuilds the annotation from the same properties and then carries over the
 * appearance generator or, if there is none, the bitmap. Reads and writes of the resource are
 * synchronized on the annotation.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.y1;
import com.pspdfkit.utils.Size;

/**
 * Stamp annotation showing either a stamp type or an image.
 */
public class RubberStampAnnotation extends PdfAnnotation implements StampAnnotationApi {
    /**
     * Written into property 4000 by the page-index image constructors, and by copy when it carries
     * a bitmap over.
     */
    private static StampType IMAGE_STAMP_TYPE = new StampType("#Image");
    static final StampType CUSTOM_APP_STAMP_TYPE = new StampType("#CustomAp");

    public RubberStampAnnotation(q1 dataProvider, boolean annotationFromUser, String formReferenceName) {
        super(dataProvider, annotationFromUser);
        // A resource is attached only when a reference name is given, and none is set here
        // otherwise.
        if (formReferenceName != null) {
            internal.setAnnotationResource(new a0(this, formReferenceName));
        }
    }

    public RubberStampAnnotation(int pageIndex,
                                 RectF boundingBox,
                                 StampType stampType) {
        super(pageIndex);
        ik.a(boundingBox, "rect");
        // The bounding box goes into property 9 before the stamp type is applied.
        this.properties.a(9, boundingBox);
        setStampType(stampType);
    }

    public RubberStampAnnotation(int pageIndex,
                                 RectF boundingBox,
                                 Bitmap image) {
        super(pageIndex);
        ik.a(boundingBox, "rect");
        ik.a(image, "bitmap");
        this.properties.a(9, boundingBox);
        // Property 4000 is set directly rather than through setStampType, so the image resource
        // attached next is not cleared.
        this.properties.a(4000, IMAGE_STAMP_TYPE.write());
        internal.setAnnotationResource(new a0(this, image));
    }

    public RubberStampAnnotation(q1 dataProvider, boolean annotationFromUser, Bitmap image) {
        super(dataProvider, annotationFromUser);
        // A null image is accepted here, unlike in the page-index constructors, and copy depends
        // on this by passing null.
        if (image != null) {
            internal.setAnnotationResource(new a0(this, image));
        }
    }

    public RubberStampAnnotation(
            final int pageIndex,
            final RectF boundingBox,
            final byte[] compressedBitmap) {
        super(pageIndex);

        ik.a(boundingBox, "rect");
        ik.a(compressedBitmap, "compressedBitmap");

        this.properties.a(9, boundingBox);
        this.properties.a(4000, IMAGE_STAMP_TYPE.write());
        internal.setAnnotationResource(
                new a0(this, compressedBitmap));
    }

    /**
     * A non-null type drops any image resource so that a type and an image never coexist, while a
     * null type only clears property 4000 and keeps the resource.
     */
    private void setStampType(StampType stampType) {
        synchronized (this) {
            // Reset cached bitmap.
            if (stampType != null) {
                internal.setAnnotationResource(null);
            }
            this.properties.a(4000, stampType != null ? stampType.write() : null);
        }
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.STAMP;
    }

    @Override
    public final Size getMinimumSize() {
        // The minimum is a fifth of the content box, so 200 by 100 content gives 40 by 20; with no
        // content size the parent's minimum applies.
        RectF contentBox = internal.getContentSize(null);
        if (contentBox != null) {
            contentBox.sort();
            return new Size(contentBox.width() * 0.2f, contentBox.height() * 0.2f);
        } else {
            return super.getMinimumSize();
        }
    }

    @Override
    final PdfAnnotation copy() {
        synchronized (this) {
            // The copy is built from this annotation's properties with a null image, so this
            // constructor attaches no resource to it.
            final RubberStampAnnotation copy = new RubberStampAnnotation(
                    internal.getProperties(), true, (Bitmap) null);

            copy.internal.prepareForCopy();

            final AppearanceStreamGenerator appearanceStreamGenerator;
            // An appearance generator takes precedence, and the bitmap is carried over only when
            // there is no generator.
            if ((appearanceStreamGenerator = appearanceGenerator) != null) {
                copy.setAppearanceStreamGenerator(appearanceStreamGenerator);
            } else {
                final y1 sourceResource = internal.getAnnotationResource();
                final a0 resource = sourceResource instanceof a0 ? (a0) sourceResource : null;
                if (resource != null) {
                    final Bitmap bitmap = resource.j();
                    if (bitmap != null) {
                        // The copy is locked while this annotation is also held, so the locks are
                        // always taken source first, then copy.
                        synchronized (copy) {
                            ik.a(bitmap, "bitmap");
                            // Reset stamp properties unless the copy already has an image resource.
                            final y1 copyResource = copy.internal.getAnnotationResource();
                            final a0 annotationResource = copyResource instanceof a0 ? (a0) copyResource : null;
                            // Properties 6002 and 6001 and the stamp type are cleared only when
                            // the copy has no a0 resource yet, and the null stamp type leaves any
                            // resource in place.
                            if (annotationResource == null) {
                                copy.properties.a(6002, (String) null);
                                copy.setStampType((StampType) null);
                                copy.properties.a(6001, (String) null);
                            }
                            copy.internal.setAnnotationResource(new a0(copy, bitmap));
                            // Written after setStampType has cleared property 4000, so the copy
                            // ends up marked as an image stamp.
                            copy.properties.a(4000, IMAGE_STAMP_TYPE.write());
                        }
                    }
                }
            }
            return copy;
        }
    }

    public final void applyContentSize(Size pageSize) {
        ik.a(pageSize, "contentSize");
        internal.setRotation(0);
        // Uses absolute values with top above bottom, so a size of -300 by 200 gives left 0, top
        // 200, right 300, bottom 0; rotation is reset to 0 beforehand.
        RectF rect = new RectF(0f, Math.abs(pageSize.height), Math.abs(pageSize.width), 0f);
        internal.setContentSize(rect, false);
        internal.adjustBoundsForRotation(1f);
    }

    public final boolean hasImageResource() {
        synchronized (this) {
            final y1 annotationResource = internal.getAnnotationResource();
            final a0 resourceManager = annotationResource instanceof a0 ?
                    (a0) annotationResource : null;
            // Returns false when there is no resource or the resource is not an a0; otherwise
            // returns the result of its o call.
            return resourceManager != null && resourceManager.o();
        }
    }

    public final Bitmap getBitmap() {
        synchronized (this) {
            final y1 annotationResource = internal.getAnnotationResource();
            final a0 imageResourceManager = annotationResource instanceof a0 ?
                    (a0) annotationResource : null;
            // Returns null when no a0 resource is attached.
            return imageResourceManager != null ? imageResourceManager.j() : null;
        }
    }

    @Override
    public final void onBoundingBoxUpdated(final RectF rect, final RectF renderRect) {
        // Intentionally left empty.
    }

}
