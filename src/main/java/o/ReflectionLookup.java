package o;

/**
 * Stand-in for the class lookup that the hidden-value sites call: the names it served were left
 * out of the first commit, so it finds nothing.
 */
public final class ReflectionLookup {
  private ReflectionLookup() {
  }

  public static Object lookup(int index, char key, int length) {
    return null;
  }
}
