/*
 * Callback that receives two int values in one call.
 */
package o;

public interface IntPairCallback {
    void invoke(int first, int second);
}
