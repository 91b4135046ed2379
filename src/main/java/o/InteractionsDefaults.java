/*
 * Fills in defaulted arguments for an interaction update, then passes all three values to the
 * LiveStreamView's updateInteractions.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.prirero.android.ui.livestream.model.Interaction;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class InteractionsDefaults {
    public static void handleInteractions$default(LiveStreamView listener, boolean flag, long time, Interaction interaction, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleInteractions");
        }
        // Each mask bit replaces one argument: bit 1 the flag, bit 2 the time, bit 4 the
        // interaction; for example, mask 6 keeps the given flag, sets time to 0 and sets
        // interaction to null.
        if ((defaultsMask & 1) != 0) {
            flag = false;
        }
        if ((defaultsMask & 2) != 0) {
            time = 0;
        }
        if ((defaultsMask & 4) != 0) {
            interaction = null;
        }
        listener.updateInteractions(flag, time, interaction);
    }
}
