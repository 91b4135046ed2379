package o;

public final class MeasurementCombiner implements ValueCombiner
{
    @Override
    public final Object combine(final Object o, final Object o2) {
        // Throws ClassCastException unless given a Snapshot then a Change, in that order.
        final EndpointConfig.Snapshot current = (EndpointConfig.Snapshot)o;
        final EndpointConfig.Change change = (EndpointConfig.Change)o2;
        // Only a change that carries a URL replaces the current one.
        if (change.url != null) {
            return new EndpointConfig.Snapshot(change.url, current.settings, current.extras);
        }
        // Null when the change carries no URL.
        return null;
    }
}
