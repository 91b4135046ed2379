/*
 * Receiver of path commands given as float coordinates: move, straight line and a three-value
 * curve step.
 */
package o;

public abstract interface PathSink {
    public abstract void curveTo(float x, float y, float z);

    public abstract void lineTo(float x, float y);

    public abstract void moveTo(float x, float y);
}
