/*
 * Callback contract exposing readiness, a progress value and a float scaling function.
 */
package o;

public interface PaintCallback {
   public boolean isReady();

   public float progress();

   public float scale(float value);
}
