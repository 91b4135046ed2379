/*
 * Reads a value by calling a no-argument method reflectively on the target object.
 */
package o;

import java.lang.reflect.Method;

final class MethodValueReader implements ValueAccess.Reader {
    private final Method method;

    MethodValueReader(Method method) {
        this.method = method;
    }

    @Override
    public Object get(Object object, String key) throws Exception {
        // The key is ignored because the method was already chosen. Exceptions from the call
        // surface as InvocationTargetException.
        return method.invoke(object);
    }
}
