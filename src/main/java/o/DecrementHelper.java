/*
 * A static helper whose only effect is throwing UnsupportedOperationException when superMarker is
 * non-null; with a null marker it returns without touching the counter, value or mask.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class DecrementHelper
{
    public static void decrement(final Counter counter, final long value, final int defaultsMask, final Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decrement");
        }
    }
}
