/*
 * Looks up the runtime's internal JavaLangAccess object by reflection during class initialization
 * and, if it exists, checks whether its getStackTraceElement and getStackTraceDepth methods can be
 * found. The depth method is also test-invoked on a fresh Throwable.
 */
package o;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.CheckForNull;

/**
 * Probes availability of methods in JavaLangAccess.
 */
public final class JavaLangAccessProbe {
  static {
    // Null when SharedSecrets is missing or its call fails, and both probes are then skipped.
    Object jla = fetchJavaLangAccess();
    if (jla != null) {
      findJavaLangAccessMethod("getStackTraceElement", Throwable.class, int.class);
    }
    if (jla != null) {
      probeStackTraceDepth(jla);
    }
  }

  /**
   * Checked exceptions and Errors return normally, so the caller must still handle them; an
   * IOException, for example, passes straight through.
   */
  public static void rethrowIfRuntime(Throwable thrown) {
    if (thrown instanceof RuntimeException) {
      throw (RuntimeException) thrown;
    }
  }

  @CheckForNull
  private static Object fetchJavaLangAccess() {
    Object jla = null;
    try {
      // With a null loader and initialize set to false, the class is resolved through the
      // bootstrap loader without running its static initializer.
      Class<?> sharedSecretsClass = Class.forName("sun.misc.SharedSecrets", false, null);
      Method jlaMethod = sharedSecretsClass.getMethod("getJavaLangAccess");
      jla = jlaMethod.invoke(null);
    } catch (ThreadDeath death) {
      // Rethrown so that a thread stop is not swallowed by the catch-all below.
      throw death;
    } catch (Throwable t) {
      // not available on this runtime
    }
    return jla;
  }

  @CheckForNull
  private static Method probeStackTraceDepth(Object javaLangAccess_) {
    try {
      Method m = findJavaLangAccessMethod("getStackTraceDepth", Throwable.class);
      if (m == null) {
        return null;
      }
      // Calling it on a new Throwable confirms that the method works at runtime. Any of the three
      // caught failures yields null.
      m.invoke(javaLangAccess_, new Throwable());
      return m;
    } catch (UnsupportedOperationException e) {
    } catch (IllegalAccessException e) {
    } catch (InvocationTargetException e) {
    }
    return null;
  }

  @CheckForNull
  private static Method findJavaLangAccessMethod(String name, Class<?>... parameterTypes) throws ThreadDeath {
    try {
      Class<?> jlaClass = Class.forName("sun.misc.JavaLangAccess", false, null);
      Method m = jlaClass.getMethod(name, parameterTypes);
      return m;
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable t) {
      // Any failure, such as a missing class or a NoSuchMethodException, maps to null.
      return null;
    }
  }

}
