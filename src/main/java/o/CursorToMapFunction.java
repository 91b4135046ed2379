/*
 * Cursor callback that groups rows by id into a caller-supplied map of sets. It returns null, and
 * its only result is the filled map.
 */
package o;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CursorToMapFunction implements LocalStore.CursorFunction {
    private Map map;

    @Override
    public final Object apply(Object obj) {
        Map map2 = this.map;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            // Column 0 is the grouping key, and columns 1 and 2 become one KeyValue in that key's
            // set. Rows with the same key share a set, created on first sight.
            long j = cursor.getLong(0);
            Set set = (Set) map2.get(j);
            if (set == null) {
                set = new HashSet();
                map2.put(j, set);
            }
            set.add(new LocalStore.KeyValue(cursor.getString(1), cursor.getString(2), (byte) 0));
        }
        return null;
    }

    public CursorToMapFunction(Map map2) {
        this.map = map2;
    }
}
