// Stand-in for PSPDFKit's BiometricSignatureData (PSPDFKit is not served by any registry): pressure and timing of a drawn signature.
package com.pspdfkit.signatures;

import java.util.List;

public class BiometricSignatureData {
    public final List<Float> pressurePoints;
    public final List<Long> timePoints;

    public BiometricSignatureData(List<Float> pressurePoints, List<Long> timePoints) {
        this.pressurePoints = pressurePoints;
        this.timePoints = timePoints;
    }
}
