/*
 * Holds a name and a map of string values in public fields; both TextProvider methods ignore these
 * fields and return an empty string.
 */
package app;

import java.util.Map;

public class NamedValueMap implements TextProvider {
   public final String name;
   public final Map<String, String> values;

   public NamedValueMap(String name, Map<String, String> values) {
      this.name = name;
      this.values = values;
   }

   @Override
   public final String secondaryText() {
      return "";
   }

   @Override
   public final String primaryText() {
      return "";
   }
}
