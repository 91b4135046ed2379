/*
 * Declares a source that supplies a set of integer values on request.
 */
package o;

import java.util.Set;

public interface IntSetProvider {
    Set<Integer> getValues();
}
