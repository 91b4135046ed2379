/*
 * Declares a config option keyed camerax.core.useCaseEventCallback holding a use case event
 * callback, plus a method taking such a callback.
 */
package o;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

public interface UseCaseEventHandler extends ConfigProvider
{
    public static final Config.Option<UseCase.EventCallback> USE_CASE_EVENT_CALLBACK = new ConfigOption<UseCase.EventCallback>("camerax.core.useCaseEventCallback", UseCase.EventCallback.class, null);
    
    UseCase.EventCallback onEvent(final UseCase.EventCallback p0);
}
