package common;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.prirero.android.helpers.ContrastModeColor;

@SynthesizedClassV2(kind = 7, versionHash = "")
public final class ContrastColorResolverDefaults {
    public static long colorOrContrastModeColorDefault(ContrastColorResolver resolver, long color, ContrastModeColor contrastModeColor, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: colorOrContrastModeColor-swEIR5s");
        }
        return resolver.colorOrContrastModeColor(color, contrastModeColor, false);
    }
}
