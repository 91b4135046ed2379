package o;

import com.prirero.android.di.ComponentManager;

public final class LoggingSyncListener implements ChangeListener {
    private ComponentManager componentManager;

    @Override
    public final void onChanged(Object obj) {
        ComponentManager.write(this.componentManager);
    }

    public LoggingSyncListener(ComponentManager componentManager) {
        this.componentManager = componentManager;
    }
}
