/*
 * Builds ServiceComponent registrations that supply a KeyScheme to a service container. One
 * variant wraps a scheme built up front in a constant factory. The other declares a dependency on
 * a class whose name is decoded at runtime. When the container invokes that factory, it fetches
 * the dependency, passes it to the resolver as a Context, and uses the result as the second
 * string. Any Throwable from reflection or creation is rethrown unchecked.
 */
package o;

import android.content.Context;

public final class KeySchemeComponents {
    private static byte[] encodedClassName = {40, 23, -71, -74, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14,
            -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
    public static final int MARKER;

    static {
        MARKER = 112;
    }

    public static ServiceComponent<?> create(String first, String second) {
        KeyScheme scheme = KeyScheme.create(first, second);
        ServiceComponent.Builder builder = new ServiceComponent.Builder<>(KeyScheme.class,
                new Class[0], (byte) 0);
        builder.kind = 1;
        // The scheme is created before the component is built and handed to the factory as a ready
        // instance.
        builder.factory = (ServiceFactory) new ConstantServiceFactory(scheme);
        return builder.build();
    }

    public static ServiceComponent<?> create(String first, ContextResolver<Context> contextResolver) {
        try {
            ServiceComponent.Builder builder = new ServiceComponent.Builder<>(KeyScheme.class,
                    new Class[0], (byte) 0);
            builder.kind = 1;
            Object[] decoded = new Object[1];
            decodeClassName(decoded);
            // If the decoded name cannot be loaded, Class.forName throws, and the outer catch
            // rethrows that error unchecked.
            Class dependencyClass = Class.forName((String) decoded[0]);
            ServiceComponent.Builder dependentBuilder = builder.addDependency(new ServiceDependency(dependencyClass,
                    1, 0));
            // The factory runs later, when the container resolves it, so it decodes the name again
            // instead of reusing the outer array.
            dependentBuilder.factory = (ServiceFactory) ((ServiceFactory<KeyScheme>) container -> {
                try {
                    Object[] decodedName = new Object[1];
                    decodeClassName(decodedName);
                    // The object from the container is cast to Context; any other type throws
                    // ClassCastException, which is rethrown unchecked.
                    return KeyScheme.create(first,
                            contextResolver.resolve((Context) container.get(Class.forName((String) decodedName[0]))));
                } catch (Throwable error) {
                    throw sneakyThrow(error);
                }
            });
            return dependentBuilder.build();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Decodes the name of the class that is looked up with Class.forName.
    private static void decodeClassName(Object[] out) {
        // Builds 23 bytes, starting from the value 97; each later byte is the previous value plus
        // the next table delta minus 8, and the String lands in out[0].
        byte[] data = encodedClassName;
        byte[] chars = new byte[23];
        int position = 3;
        int current = 97;
        int index;
        if (data == null) {
            index = 0;
            current = 97 + position - 8;
            position = 3;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) current;
            int next = index + 1;
            // Stops after writing index 22, so exactly 23 bytes are filled, and the loop reads the
            // deltas at data[4] through data[25], the last entry of the 26-byte table.
            if (index == 22) {
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            byte delta = data[position];
            index = next;
            current = current + delta - 8;
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, through an unchecked
     * generic cast. The return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ContextResolver<T> {
        String resolve(T value);
    }
}
