/*
 * Exposes a string map's entries through EntryIterable; the map is kept by reference, so later
 * changes show in iteration.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public final class JetpackViewAttributesProvider implements EntryIterable {
  private Map<String, String> attributes;

  public JetpackViewAttributesProvider(Map<String, String> attrs) {
    attributes = attrs;
  }

  @Override
  public final Iterator<Map.Entry<String, String>> iterator() {
    return attributes.entrySet().iterator();
  }
}
