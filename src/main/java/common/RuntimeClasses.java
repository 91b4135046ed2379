package common;

/**
 * Stand-in for the class lookup that NavDirectionsType's name decoder calls: the names it served
 * were left out of the first commit, so it finds nothing.
 */
public final class RuntimeClasses {
    private RuntimeClasses() {
    }

    public static Object load(int index, char key, int length) {
        return null;
    }
}
