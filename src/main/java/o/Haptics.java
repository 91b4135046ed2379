package o;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** A short vibration that confirms a step of a device gesture (FlipDetector). */
public final class Haptics {

    private static final long PULSE_MS = 50L;

    private Haptics() {
    }

    public static void pulse() {
        Vibrator vibrator = (Vibrator) ScheduledWriterCompanion.Companion.getInstance()
                .getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(PULSE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(PULSE_MS);
        }
    }
}
