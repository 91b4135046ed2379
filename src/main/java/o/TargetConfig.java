/*
 * Declares two config option keys, target name as String and target class as Class, each built
 * with a null third argument, alongside a resolve method over target names.
 */
package o;

import androidx.camera.core.impl.Config;

public interface TargetConfig<T> extends ConfigBase {

    /**
     * Option: camerax.core.target.name<br>
     * Type: String<br>
     */
    Config.Option<String> OPTION_TARGET_NAME =
            new ConfigOption<>("camerax.core.target.name", String.class, null);

    /**
     * Option: camerax.core.target.class<br>
     * Type: Class<?><br>
     */
    Config.Option<Class<?>> OPTION_TARGET_CLASS =
            new ConfigOption<>("camerax.core.target.class", Class.class, null);

    String resolve(String targetName);

}
