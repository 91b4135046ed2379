package o;

import java.util.Map;

/** The string pairs of a source, handed out one entry at a time. */
public interface EntryIterable extends Iterable<Map.Entry<String, String>> {
}
