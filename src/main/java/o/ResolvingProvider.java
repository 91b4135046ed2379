/*
 * A javax.inject Provider that can also map an int to another int through resolve.
 */
package o;

import javax.inject.Provider;

public interface ResolvingProvider<T> extends Provider<T> {


    int resolve(int value);
}
