/*
 * At class load, builds a lookup holding only entries whose isApplicable check passes; get then
 * finds them by class.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class EntryRegistry {
    private static final Entries.Lookup registry;

    static {
        List<RegistryEntry> entries = new ArrayList<>();
        if (PrimaryEntry.isApplicable()) {
            entries.add(new PrimaryEntry());
        }
        if (SecondaryEntry.isApplicable()) {
            entries.add(new SecondaryEntry());
        }
        registry = new Entries.Lookup(entries);
    }

    public static <T extends RegistryEntry> T get(Class<T> cls) {
        return registry.get(cls);
    }
}
