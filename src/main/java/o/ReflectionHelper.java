package o;

/**
 * Stand-in for the class lookup that the hidden-value sites call: the names it served were left
 * out of the first commit, so it finds nothing.
 */
public final class ReflectionHelper {
  private ReflectionHelper() {
  }

  public static Object loadClass(int index, char key, int length) {
    return null;
  }
}
