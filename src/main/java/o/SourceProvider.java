/*
 * FACTORY satisfies get by calling Sources.create on each call.
 */
package o;

public interface SourceProvider {
    SourceProvider FACTORY =
            Sources::create;

    Source get();
}
