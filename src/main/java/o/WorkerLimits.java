/*
 * A mutable holder of two public ints, count and limit, with nothing keeping them consistent with
 * each other.
 */
package o;

public final class WorkerLimits
{
    public int count;
    public int limit;
}
