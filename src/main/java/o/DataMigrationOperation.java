/*
 * Provides default collection and lookup behaviour for a ValueAccess.ValueCollector. Iterables and
 * iterators become iterators, and value lookups resolve either to the object itself or to a map
 * entry, with null returned for anything else.
 */
package o;

import java.util.Iterator;
import java.util.Map;

/**
 * Base collector that iterates iterables and iterators and fetches map entries or the context itself.
 */
abstract public class DataMigrationOperation implements ValueAccess.ValueCollector {
    /**
     * These fetchers keep no state and are shared by all instances, one for each kind of lookup.
     */
    private static ValueAccess.ValueFetcher mapAccessor =
            new ValueAccess.ValueFetcher() {
                @Override
                public Object fetch(Object o, String s) throws Exception {
                    Map m = (Map)o;
                    // containsKey separates a key mapped to null, which returns null, from an
                    // absent key, which returns ValueKeys.NO_VALUE.
                    return m.containsKey(s) ? m.get(s) : ValueKeys.NO_VALUE;
                }};

    private static ValueAccess.ValueFetcher identityAccessor =
            new ValueAccess.ValueFetcher() {
                @Override
                public Object fetch(Object o, String s) throws Exception {
                    return o;
                }};

    @Override
    public Iterator<?> iteratorOf(Object obj)
    {
        if(obj instanceof Iterable){
            return ((Iterable<?>)obj).iterator();

        }else if(obj instanceof Iterator){
            return (Iterator<?>)obj;

        }
        return null;
    }

    @Override
    public ValueAccess.ValueFetcher fetcherFor(Object o, String s)
    {
        // Names are compared by reference, so only the ValueKeys constants themselves match, not
        // equal strings built elsewhere. Because this check comes before the Map test, asking a
        // map for a self name returns the map itself.
        if(s == ValueKeys.SELF_NAME ||
                s == ValueKeys.SELF_NAME_ALIAS) {
            return identityAccessor;
        }

        if(o instanceof Map){
            return mapAccessor;
        }

        return null;
    }
}
