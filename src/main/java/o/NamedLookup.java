/*
 * Declares a single lookup that returns a NamedEntry for a name.
 */
package o;

import app.NamedEntry;

public interface NamedLookup {
    NamedEntry findByName(String str);
}
