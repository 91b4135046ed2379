package app;

public abstract class Logger {
    public abstract void log(String str);

    /** Whether the logger logs; app.EventRepository skips what only logging needs when it does not. */
    public boolean isEnabled() {
        return true;
    }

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
