/*
 * Wraps another deserializer for SpotManRowNavDoc and delegates to it. An IOException during
 * deserialization is reported through ErrorReporter, and null is returned instead of the exception
 * propagating. Because it implements ResolvableDeserializer, Jackson calls resolve on it, and the
 * call is forwarded so the wrapped deserializer is set up before use.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import o.ErrorReporter;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer {

    private static final long serialVersionUID = 7923585097068641765L;

    protected static final String TAG = "SpotManRowNavDocDeserializer";

    private final JsonDeserializer<?> wrappedDeserializer;

    public SpotManRowNavDocDeserializer(JsonDeserializer<?> wrappedDeserializer){
        super(SpotManRowNavDoc.class);
        this.wrappedDeserializer = wrappedDeserializer;
    }

    @Override
    public SpotManRowNavDoc deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
        // Stays null when the wrapped deserializer fails, so callers must handle a null document.
        SpotManRowNavDoc result = null;

        try {
            result = (SpotManRowNavDoc) wrappedDeserializer.deserialize(jsonParser, deserializationContext);

        } catch (IOException e) {
            ErrorReporter.report(e);
        }

        return result;
    }

    /**
     * The wrapped deserializer must itself be a ResolvableDeserializer, or this cast throws
     * ClassCastException.
     */
    @Override
    public void resolve(DeserializationContext deserializationContext) throws JsonMappingException {
        ((ResolvableDeserializer) wrappedDeserializer).resolve(deserializationContext);
    }
}
