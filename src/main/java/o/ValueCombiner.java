package o;

/**
 * Combines a current value with a change into the next value, or null when the change leaves it as it is
 * (o.MeasurementCombiner combines an endpoint's configuration with a change of its URL).
 */
public interface ValueCombiner {
    Object combine(Object current, Object change);
}
