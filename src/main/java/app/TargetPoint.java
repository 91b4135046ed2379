package app;

/**
 * A point that a PointRequest is made for.
 */
public interface TargetPoint {
}
