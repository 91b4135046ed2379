/*
 * Runs a ConfigTarget's apply as a task, and holds a fixed, non-empty capture stage list for
 * CaptureStageBundle.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigRunnable implements Runnable {
    /**
     * run calls apply on whatever target holds at that moment; after the no-argument constructor
     * it is null.
     */
    public ConfigTarget target;

    public ConfigRunnable(ConfigTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.apply();
    }

    ConfigRunnable() {
    }

    static final class StageList implements CaptureStageBundle {

        final List<CaptureStage> stages;

        StageList(List<CaptureStage> stages) {
            // Null and empty lists are both rejected, so getCaptureStages always returns at least
            // one stage.
            if (stages == null || stages.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            // Copy the list so later changes to the caller's list are not seen here
            this.stages = Collections.unmodifiableList(new ArrayList<>(stages));
        }

        @Override
        public List<CaptureStage> getCaptureStages() {
            return stages;
        }
    }
}
