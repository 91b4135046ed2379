/*
 * Extends the migration operation's value access to arbitrary objects through reflection.
 * Iteration falls back to wrapping arrays in ArrayValueList. Readers prefer a non-void no-argument
 * method, then a "get" getter, then a field, walking each superclass below Object. Each lookup
 * defers first to the parent's result.
 */
package o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionDataOperation extends DataMigrationOperation {

    @Override
    public Iterator<?> toIterator(Object object) {
        // A non-null result from the parent always wins, so arrays are handled here only when it
        // declines.
        Iterator<?> iteratedObject = super.toIterator(object);
        if (iteratedObject != null) {
            return iteratedObject;
        }
        Class<?> objectClass = object.getClass();
        if (objectClass.isArray()) {
            return new ArrayValueList(object).iterator();
        }
        return null;
    }

    @Override
    public ValueAccess.Reader createReader(Object object, String key) {
        // Methods are tried before fields, so a getter shadows a field of the same name.
        ValueAccess.Reader reader = super.createReader(object, key);
        if (reader != null) {
            return reader;
        }
        Class<?> objectClass = object.getClass();
        Method method = findMethod(objectClass, key);
        if (method != null) {
            return new MethodValueReader(method);
        }
        Field field = findField(objectClass, key);
        if (field != null) {
            return new FieldValueReader(field);
        }
        return null;
    }

    @Override
    public <K, V> Map<K, V> createCache() {
        // ConcurrentHashMap lets cached readers be shared across threads, but it rejects null keys
        // and values.
        return new ConcurrentHashMap();
    }

    // Looks for a non-void method named key, then for its getter, walking up the class hierarchy.
    private Method findMethod(Class<?> objectClass, String key) {
        Class<?> klass = objectClass;
        while (true) {
            try {
                Method method = klass.getDeclaredMethod(key);
                if (!method.getReturnType().equals(Void.TYPE)) {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    return method;
                }
            } catch (Exception ignored) {
            }

            try {
                // For key "name" the getter is "getName". An empty key makes charAt throw, which
                // the catch below swallows, so no getter is tried.
                String getterKey = "get" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                Method method = klass.getDeclaredMethod(getterKey);
                if (!method.getReturnType().equals(Void.TYPE)) {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    return method;
                }
            } catch (Exception ignored) {
            }

            Class<?> parentClass = klass.getSuperclass();
            // Object itself is never searched, so its methods such as getClass are not found.
            if (parentClass == Object.class || parentClass == null) {
                return null;
            } else {
                klass = klass.getSuperclass();
            }
        }
    }

    private Field findField(Class<?> objectClass, String key) {
        Class<?> klass = objectClass;
        while (true) {
            try {
                // Any declared field matches, static or not, with no check on its type.
                Field field = klass.getDeclaredField(key);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (Exception ignored) {
            }

            Class<?> parentClass = klass.getSuperclass();
            if (parentClass == Object.class || parentClass == null) {
                return null;
            } else {
                klass = klass.getSuperclass();
            }
        }
    }
}
