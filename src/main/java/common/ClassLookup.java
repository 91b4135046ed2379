package common;

/**
 * Resolver of classes by encoded coordinates. The tables it would read are not part of the app, so
 * it finds nothing: every lookup answers null.
 */
public final class ClassLookup {
    private ClassLookup() {
    }

    public static Object lookup(int offset, char key, int length) {
        return null;
    }

    public static Object find(int offset, char key, int length) {
        return null;
    }

    public static Object resolveClass(int offset, char key, int length) {
        return null;
    }
}
