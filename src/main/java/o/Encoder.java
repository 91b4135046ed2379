package o;

import java.io.IOException;

/**
 * Writes a TValue into a TContext; failures reach the caller as IOException.
 */
public interface Encoder<TValue, TContext> {

    /**
     * Encodes the given value using the context.
     */
    void encode(TValue value, TContext context) throws IOException;

}
