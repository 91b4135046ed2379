/*
 * Merges several spec interfaces into one Interceptor type, with a Builder that binds each parent
 * builder's type parameter to Interceptor.Builder and produces the result through build().
 */
package o;

public interface Interceptor
    extends
        ComponentSpec,
        DatadogInterceptor,
        CallSpec,
        TimingSpec,
        HeadersSpec,
        DatadogEventListener {

    interface Builder
        extends
            ComponentSpec.Builder<Interceptor.Builder>,
            DatadogInterceptor.Builder<Interceptor.Builder>,
            CallSpec.Builder<Interceptor.Builder>,
            TimingSpecBuilder<Interceptor.Builder>,
            HeadersSpecBuilder<Interceptor.Builder>,
            EventListenerSpecBuilder<Interceptor.Builder> {

        Interceptor build();
    }
}
