/*
 * Wraps a CameraX Config and implements ConfigHolder by passing each read method straight to it.
 * Builder holds its own MutableOptions and returns it as the editable config.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.Set;

public class WrappedConfig implements ConfigHolder {
    public final Config config;

    public WrappedConfig(Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }

    public static final class Builder implements ConfigBuilder<WrappedConfig> {
        /**
         * Created once for each builder, so every builder edits its own set of options.
         */
        public final MutableOptions holder = MutableOptions.create();

        @Override
        public final EditableConfig getMutableConfig() {
            return this.holder;
        }
    }

    @Override
    public final Set getPriorities(Config.Option option) {
        // Every query goes through getConfig, so all reads are answered by the wrapped Config.
        return getConfig().getPriorities(option);
    }

    @Override
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final boolean containsOption(Config.Option option) {
        return getConfig().containsOption(option);
    }

    @Override
    public final Config.OptionPriority getOptionPriority(Config.Option option) {
        return getConfig().getOptionPriority(option);
    }

    @Override
    public final void findOptions(String id, Config.OptionMatcher matcher) {
        getConfig().findOptions(id, matcher);
    }

    @Override
    public final Object retrieveOption(Config.Option option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    public final Object retrieveOption(Config.Option option, Object defaultValue) {
        // Per the Config contract, this returns defaultValue when the option is absent.
        return getConfig().retrieveOption(option, defaultValue);
    }

    @Override
    public final Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        // Reads only the value stored for the option at the given priority, not the
        // highest-priority value.
        return getConfig().retrieveOptionWithPriority(option, priority);
    }
}
