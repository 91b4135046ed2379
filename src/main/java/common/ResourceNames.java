/*
 * Builds lowercase resource names from file paths, and looks up static int fields by name through
 * reflection, remembering non-zero results in a per-class cache.
 */
package common;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceNames {

  private static Map<Class<?>, Map<String, Integer>> fieldCache;

  static {
    fieldCache = new ConcurrentHashMap<>();
  }

  // Joins the path's parts with underscores into a lowercase name.
  private static String normalize(String str) {
    File file = new File(str);
    List<String> nameList = new ArrayList<>();
    // Walks from the last path element up to the root, so the list holds names in reverse order.
    do {
      nameList.add(file.getName());
      file = file.getParentFile();
    } while (file != null);
    StringBuffer buffer = new StringBuffer();
    for (int i = nameList.size() - 1; i >= 0; --i) {
      String name = nameList.get(i);
      if (buffer.length() > 0) {
        buffer.append("_");
      }
      buffer.append(name);
    }
    // For example, the path a-b/C+d is joined as a-b_C+d and becomes a_b_cplusd after the
    // replacements and lowercasing.
    String replaced = buffer.toString().replace('-', '_').replace("+", "plus");
    // A fixed locale keeps the lowercasing independent of the device's default locale.
    return replaced.toLowerCase(Locale.US);
  }

  public static String resourceName(String str) {
    return "joda_" + normalize(str);
  }

  // Reads a static int field by name; non-zero values are cached per class.
  public static int fieldValue(Class<?> cls, String str) {
    Map<String, Integer> fields;
    if (!fieldCache.containsKey(cls)) {
      fields = new ConcurrentHashMap<>();
      fieldCache.put(cls, fields);
    } else {
      fields = fieldCache.get(cls);
    }
    if (fields.containsKey(str)) {
      return fields.get(str);
    } else {
      try {
        // getField finds only public fields, inherited ones included; any lookup or read failure
        // returns 0.
        Field field = cls.getField(str);
        int value = field.getInt(null);
        // Zero is never cached, so a missing field or one holding zero is looked up again on every
        // call.
        if (value != 0) {
          fields.put(str, value);
        }
        return value;
      } catch (Exception ignored) {
        return 0;
      }
    }
  }
}
