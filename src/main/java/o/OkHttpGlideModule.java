/*
 * Resolves a public method by name, using the runtime types of sample arguments and an expected
 * return type, then calls it on views. The constructor does the lookup once and throws
 * NoSuchMethodException if nothing matches. invoke calls the method only when the view is an
 * instance of the class that declares it. It returns null when the view is not, or when the call
 * fails.
 */
package o;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class OkHttpGlideModule {
    final Object[] args;
    final Method method;
    private final String methodName;
    private final Class<?> returnType;
    private final Class<?> declaringClass;

    public OkHttpGlideModule(Class<?> targetClass, String name, Object[] arguments, Class<?> resultType) throws NoSuchMethodException {
        this.methodName = name;
        this.args = arguments;
        this.returnType = resultType;
        this.method = findMethod(targetClass);
        if (this.method != null) {
            this.declaringClass = this.method.getDeclaringClass();
            return;
        }
        StringBuilder sb = new StringBuilder("Method ");
        sb.append(targetClass.getName());
        sb.append(".");
        sb.append(name);
        sb.append(" doesn't exit");
        throw new NoSuchMethodException(sb.toString());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[Caller ");
        sb.append(this.methodName);
        sb.append("(");
        sb.append(this.args);
        sb.append(")]");
        return sb.toString();
    }

    /**
     * The stored args only pick the method; the call passes objArr. Reflection errors are logged
     * and give null, which cannot be told apart from a method that returns null.
     */
    public final Object invoke(View view, Object[] objArr) {
        if (this.declaringClass.isAssignableFrom(view.getClass())) {
            try {
                return this.method.invoke(view, objArr);
            } catch (IllegalAccessException e) {
                this.method.getName();
                DebugLog.error();
            } catch (IllegalArgumentException e) {
                this.method.getName();
                DebugLog.error();
            } catch (InvocationTargetException e) {
                this.method.getName();
                DebugLog.error();
            }
        }
        return null;
    }

    /**
     * Maps each wrapper class to its primitive type and leaves any other class as it is, so boxed
     * arguments can match primitive parameters.
     */
    static Class<?> toPrimitive(Class<?> cls) {
        if (cls == Byte.class) {
            return Byte.TYPE;
        }
        if (cls == Short.class) {
            return Short.TYPE;
        }
        if (cls == Integer.class) {
            return Integer.TYPE;
        }
        if (cls == Long.class) {
            return Long.TYPE;
        }
        if (cls == Float.class) {
            return Float.TYPE;
        }
        if (cls == Double.class) {
            return Double.TYPE;
        }
        if (cls == Boolean.class) {
            return Boolean.TYPE;
        }
        return cls == Character.class ? Character.TYPE : cls;
    }

    private Method findMethod(Class<?> cls) {
        Class[] argTypes = new Class[this.args.length];
        for (int i = 0; i < this.args.length; i++) {
            // Each argument's runtime class is used, so a null argument throws
            // NullPointerException here.
            argTypes[i] = this.args[i].getClass();
        }
        for (Method candidate : cls.getMethods()) {
            String name = candidate.getName();
            Class[] parameterTypes = candidate.getParameterTypes();
            // The first public method, inherited ones included, whose name, arity, return type and
            // parameter types all fit wins. For example, args [Integer 5] match a parameter of
            // type int because both sides map to int.
            if (name.equals(this.methodName) && parameterTypes.length == this.args.length && toPrimitive(this.returnType).isAssignableFrom(toPrimitive(candidate.getReturnType()))) {
                boolean matches = true;
                for (int i = 0; i < parameterTypes.length && matches; i++) {
                    matches = toPrimitive(parameterTypes[i]).isAssignableFrom(toPrimitive(argTypes[i]));
                }
                if (matches) {
                    return candidate;
                }
            }
        }
        return null;
    }
}
