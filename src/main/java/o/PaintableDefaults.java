/*
 * Supplies a static bridge for paint: a call with a non-null marker is refused with an exception,
 * otherwise the call goes to the paintable's own paint with its last argument null.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class PaintableDefaults {
    // Bridge for calls that use the default arguments of paint.
    public static void paint(Paintable paintable, DrawState drawState, TextDrawController textController, float value, ColorSaver colorSaver, FlagSet flags, Object defaultsMarker) {
        if (defaultsMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: paint");
        }
        // The last parameter is always passed as null, whatever the caller supplied.
        paintable.paint(drawState, textController, value, colorSaver, flags, null);
    }
}
