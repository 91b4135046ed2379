/*
 * Service factory that returns a new TelemetryEventHandler on each call and uses neither argument.
 */
package o;

public final class TelemetryHandlerFactory implements ServiceFactory {
    @Override
    public final Object create(FactoryContext context, SessionToken token) {
        return new TelemetryEventHandler();
    }
}
