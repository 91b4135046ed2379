/*
 * Builds a two-way lookup between resource id names and their int values by reflecting over id
 * classes. populate clears both maps, collects the framework class's public static int fields
 * under an "android:" prefix and the app class's fields under bare names, then fills the reverse
 * map from the forward one. PackageIdMap supplies both classes and must call populate itself once
 * its package name is set. contains, getId and getName only read the maps after that.
 */
package o;

import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class ReflectiveIdMap implements IdNameLookup {
    private final Map<String, Integer> idsByName;
    private final SparseArray<String> namesById;

    public static final class PackageIdMap extends ReflectiveIdMap {
        private final String packageName;

        public PackageIdMap(String str, Context context) {
            super(context);
            packageName = str;
            // Runs here rather than in the superclass constructor because getIdClassName reads
            // packageName, which stays null until the line above.
            populate();
        }

        @Override
        protected final String getIdClassName() {
            // For package "a.b" this yields "a.b.R$id", the binary name Class.forName needs for
            // the nested id class.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(packageName);
            stringBuilder.append(".R$id");
            return stringBuilder.toString();
        }

        @Override
        protected final Class<?> getFrameworkIdClass() {
            return android.R.id.class;
        }
    }

    @Override
    public final boolean contains(String str) {
        return idsByName.containsKey(str);
    }

    @Override
    public final int getId(String str) {
        // Unboxing throws NullPointerException for an absent name, so callers check contains
        // first.
        return ((Integer) idsByName.get(str)).intValue();
    }

    @Override
    public final String getName(int i) {
        // Returns null for an id that no collected field holds.
        return (String) namesById.get(i);
    }

    protected ReflectiveIdMap(Context context) {
        idsByName = new HashMap();
        namesById = new SparseArray();
    }

    // Puts every public static int field of the class into the map, keyed "prefix:name" when a prefix is given.
    private static void collectIds(Class<?> cls, String str, Map<String, Integer> map) {
        try {
            Field[] fields = cls.getFields();
            for (Field field : fields) {
                // Only static fields can be read with the null receiver used below, and fields
                // that are not int are skipped.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Integer.TYPE) {
                    String name = field.getName();
                    int i = field.getInt(null);
                    if (str != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(str);
                        stringBuilder.append(":");
                        stringBuilder.append(name);
                        name = stringBuilder.toString();
                    }
                    map.put(name, Integer.valueOf(i));
                }
            }
        } catch (IllegalAccessException e) {
            ErrorLog.reportAccessFailure();
        }
    }

    protected final void populate() {
        idsByName.clear();
        namesById.clear();
        collectIds(getFrameworkIdClass(), "android", idsByName);
        String idClassName = getIdClassName();
        try {
            // A missing class is reported and leaves only the framework ids, keyed "android:...".
            collectIds(Class.forName(idClassName), null, idsByName);
        } catch (ClassNotFoundException e) {
            ErrorLog.reportMissingClass();
            ErrorLog.reportFallback();
        }
        // When several names share one value, whichever name the HashMap iterates last owns that
        // id, and that order is not defined.
        for (Map.Entry<String, Integer> entry : idsByName.entrySet()) {
            namesById.put(((Integer) entry.getValue()).intValue(), entry.getKey());
        }
    }

    protected abstract Class<?> getFrameworkIdClass();

    protected abstract String getIdClassName();
}
