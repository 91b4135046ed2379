/*
 * Detects a flip gesture from three-axis readings whose length is near gravity. Holding the
 * negative-z orientation for over 250 ms arms the gesture (state 0 to 1). Then holding the
 * positive-z orientation for over 250 ms fires onTrigger and returns to state 0. A haptic pulse
 * marks each change, and a second in neither orientation resets the state to 0.
 */
package o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class FlipDetector implements SensorEventListener
{
    public interface Listener
    {
        void onTrigger();
    }

    private final Listener listener;

    // state
    private int gestureState = -1;
    /**
     * -1 when smoothed z lies between 7.8 and 11.8, 1 when it lies between -11.8 and -7.8, and 0
     * otherwise.
     */
    private int orientation = 0;
    private long orientationChangeTime = -1L;
    private final float[] filtered = new float[3];

    public FlipDetector(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        // Exponential smoothing moves each filtered value 70% of the way toward the raw reading;
        // for example, filtered 0 and raw 10 give 7.
        final float alpha = 0.7f;
        for (int i = 0; i < 3; ++i) {
            filtered[i] += alpha * (event.values[i] - filtered[i]);
        }

        final float x = filtered[0];
        final float y = filtered[1];
        final float z = filtered[2];
        final float combined = x * x + y * y + z * z;

        final int lastOrientation = orientation;
        orientation = 0;
        if (z > 7.8f && z < 11.8f) {
            orientation = -1;
        }

        if (z < -7.8f && z > -11.8f) {
            orientation = 1;
        }

        // 60.84 and 139.24 are 7.8² and 11.8², so the whole vector's length must also lie between
        // 7.8 and 11.8, or the orientation counts as neither.
        if (combined < 60.840004f || combined > 139.24f) {
            orientation = 0;
        }

        if (lastOrientation != orientation) {
            orientationChangeTime = event.timestamp;
        }

        // orientationChangeTime starts at -1, so before the first change the elapsed time is the
        // raw timestamp plus one.
        final long timeWithoutChange = event.timestamp - orientationChangeTime;

        switch (orientation) {
            case -1: {
                if (timeWithoutChange > 250000000L && gestureState == 1) {
                    Haptics.pulse();
                    gestureState = 0;
                    listener.onTrigger();
                    break;
                }
                break;
            }
            case 1: {
                if (timeWithoutChange > 250000000L && gestureState == 0) {
                    Haptics.pulse();
                    gestureState = 1;
                    break;
                }
                break;
            }
            case 0: {
                // From the initial state -1 only this branch can move the state (to 0), so no
                // gesture can start until a second has passed in neither orientation.
                if (timeWithoutChange > 1000000000L && gestureState != 0) {
                    Haptics.pulse();
                    gestureState = 0;
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }
}
