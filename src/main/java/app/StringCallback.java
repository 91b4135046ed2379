/*
 * Single-method callback that receives one String result.
 */
package app;

public interface StringCallback {
    void onResult(String str);
}
