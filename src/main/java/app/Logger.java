package app;

public abstract class Logger {
    public abstract void log(String str);

    /**
     * The logger is tagged with the class's simple name. Any VM not named Dalvik gets a JvmLogger.
     */
    public static Logger create(Class<?> cls) {
        // Android's runtime reports itself as "Dalvik".
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new AndroidLogger(cls.getSimpleName());
        }
        return new JvmLogger(cls.getSimpleName());
    }
}
