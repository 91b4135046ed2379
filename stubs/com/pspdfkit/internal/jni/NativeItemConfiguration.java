// Stand-in for PSPDFKit's internal NativeItemConfiguration (PSPDFKit is not served by any registry): an item (image or
// page) to place on a page, with its position and transformation.
package com.pspdfkit.internal.jni;

import android.graphics.Matrix;

public final class NativeItemConfiguration {
    public final Object image;
    public final NativeDataDescriptor dataDescriptor;
    public final Object page;
    public final NativeItemRelativePosition position;
    public final NativeItemZPosition zPosition;
    public final Matrix matrix;

    public NativeItemConfiguration(Object image, NativeDataDescriptor dataDescriptor, Object page,
            NativeItemRelativePosition position, NativeItemZPosition zPosition, Matrix matrix) {
        this.image = image;
        this.dataDescriptor = dataDescriptor;
        this.page = page;
        this.position = position;
        this.zPosition = zPosition;
        this.matrix = matrix;
    }
}
