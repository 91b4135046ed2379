/*
 * Reacts to every change of an observed Boolean, including false or null, by running
 * ComponentManager.executeShowAppScripts on the manager given at construction; the value itself is
 * ignored.
 */
package o;

import androidx.lifecycle.Observer;

import com.prirero.android.di.ComponentManager;

public final class LoggingSyncListener implements Observer<Boolean> {
    private ComponentManager componentManager;

    @Override
    public final void onChanged(Boolean obj) {
        ComponentManager.executeShowAppScripts(this.componentManager);
    }

    public LoggingSyncListener(ComponentManager componentManager) {
        this.componentManager = componentManager;
    }
}
