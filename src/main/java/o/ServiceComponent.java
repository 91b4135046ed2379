/*
 * Wires a graph of providers around one Context and exposes a Counter and a SwipeResult from it.
 * The constructor creates providers in dependency order, each receiving those built before it.
 * Several are wrapped in DoubleCheck, and both accessors read from those wrapped providers. The
 * nested Builder collects the Context, and build() resolves a type from a byte table before it
 * checks that the Context was set and constructs the component.
 */
package o;

import android.content.Context;

import java.util.concurrent.Executor;

final class ServiceComponent extends ComponentBase
{
    private Provider<Executor> executorProvider;
    private Provider<Context> contextProvider;
    private Provider overProvider;
    private Provider layoutProvider;
    private Provider<DataSource> dataProvider;
    private Provider<SwipeHelper> swipeProvider;
    private Provider<Redirects.Redirect> mapProvider;
    private Provider<Sinks.Sink> onDrawProvider;
    private Provider<Listener> onDrawOverProvider;
    private Provider<Counter> countProvider;

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ServiceComponent(Context paramContext, byte b)
    {
        this(paramContext);
    }

    private ServiceComponent(Context paramContext)
    {
        Provider provider = Modules.Holder.executorProvider;
        // Wraps the shared executor provider only when it is not already a DoubleCheck, so it is
        // never wrapped twice.
        this.executorProvider = !(provider instanceof DoubleCheck) ? new DoubleCheck<>(provider) : provider;
        // A null Context fails here, after the executor provider is assigned but before any
        // Context-based provider exists.
        if (paramContext == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.contextProvider = new InstanceProvider<>(paramContext);
        this.overProvider = new DoubleCheck<>(new ProviderWrapper(this.contextProvider, new ProviderFactory(this.contextProvider, Scope.Holder.scope, Qualifier.Holder.key)));
        this.layoutProvider = new LayoutProvider(this.contextProvider, ManagerHolder.Holder.manager, DispatcherHolder.Holder.dispatcher);
        // dataProvider must exist before the swipe, map and draw providers, which all take it; the
        // raw casts pass it where a different element type is declared.
        this.dataProvider = new DoubleCheck<>(new AnchorProvider(Scope.Holder.scope, Qualifier.Holder.key, OffsetHolder.Holder.offset, this.layoutProvider));
        this.swipeProvider = new SwipeProvider(this.contextProvider, (Provider) this.dataProvider, new VelocityProvider(Scope.Holder.scope), Qualifier.Holder.key);
        // The same dataProvider fills two separate constructor parameters here and in the two draw
        // providers.
        this.mapProvider = new MapProvider(this.executorProvider, this.overProvider, this.swipeProvider, (Provider) this.dataProvider, (Provider) this.dataProvider);
        this.onDrawProvider = new OnDrawProvider(this.contextProvider, this.overProvider, (Provider) this.dataProvider, this.swipeProvider, this.executorProvider, (Provider) this.dataProvider, Scope.Holder.scope);
        this.onDrawOverProvider = new OnDrawOverProvider(this.executorProvider, (Provider) this.dataProvider, this.swipeProvider, (Provider) this.dataProvider);
        // countProvider is built last because it consumes mapProvider and both draw providers.
        this.countProvider = new DoubleCheck<>(new CountProvider(Scope.Holder.scope, Qualifier.Holder.key, (Provider) this.mapProvider, this.onDrawProvider, this.onDrawOverProvider));
    }

    @Override
    final Counter counter()
    {
        return this.countProvider.get();
    }

    @Override
    final SwipeResult swipeResult()
    {
        // The DataSource supplied by dataProvider is returned directly as the SwipeResult.
        return this.dataProvider.get();
    }

    static final class Builder
        implements ComponentBase.Builder
    {
        /**
         * build() reads this array from index 4 through 25, exactly to its end, so it must keep at
         * least 26 bytes.
         */
        private static byte[] encoded = {62, 48, -90, -99, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7,
                14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
        public static final int SEED;
        private Context context;

        static
        {
            SEED = 251;
        }

        private Builder() {}

        /**
         * The byte argument is ignored; it only forwards to the private constructor.
         */
        Builder(byte b)
        {
            this();
        }

        @Override
        public final ComponentBase build()
        {
            try
            {
                Context current = this.context;
                byte[] data = encoded;
                // Builds the name of the required type from the encoded bytes.
                byte[] name = new byte[23];
                int value = 97;
                int index = 3;
                int pos;
                if (data == null) {
                    value = index + value - 8;
                    index = 3;
                    pos = 0;
                } else {
                    pos = 0;
                }
                while (true)
                {
                    int next = pos + 1;
                    name[pos] = (byte) value;
                    // index is raised before it is used, so the first table byte read is data[4].
                    index++;
                    if (next == 23) {
                        // new String(bytes, 0) uses each byte as a char with high byte 0;
                        // Class.forName throws if no such class exists, and the catch below
                        // rethrows it.
                        Class<?> type = Class.forName(new String(name, 0));
                        // The Context is checked only after the class lookup succeeds; a missing
                        // one yields IllegalStateException naming that class followed by " must be
                        // set".
                        if (current == null) {
                            StringBuilder builder = new StringBuilder().append(type.getCanonicalName())
                                    .append(" must be set");
                            throw new IllegalStateException(builder.toString());
                        }
                        return new ServiceComponent(this.context, (byte) 0);
                    }
                    value = value + data[index] - 8;
                    pos = next;
                }
            }
            catch (Throwable thrown)
            {
                // Rethrows every caught Throwable unchanged, including checked
                // ClassNotFoundException and the IllegalStateException above, with no wrapping.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final ComponentBase.Builder context(Context paramContext)
        {
            // Stores the Context without a null check; a missing Context is reported only by
            // build().
            this.context = paramContext;
            return this;
        }

        /**
         * T is inferred as RuntimeException at the call, letting checked exceptions escape without
         * a throws clause; the RuntimeException return type only lets callers write throw, as the
         * method never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }
}
