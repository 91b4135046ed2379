package internal;

/**
 * Resolver of classes named by hidden tables. The tables were left empty and the classes they named are gone, so it
 * finds nothing.
 */
public final class ClassProvider {
    private ClassProvider() {
    }

    public static Object load(int key, char salt, int length) {
        return null;
    }
}
