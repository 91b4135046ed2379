/*
 * Single-method callback that receives a result of type O.
 */
package o;

public interface ParcelableVolumeInfo<O> {
   void onActivityResult(O result);
}
