/*
 * Hands out one lazily built, process-wide Jackson ObjectMapper. It is set up for lenient JSON,
 * snake_case names that keep a leading underscore, field-only detection and a custom deserializer
 * for SpotManRowNavDoc. Every public accessor goes through getObjectMapper. On first use,
 * getObjectMapper holds the class lock while it creates the singleton factory and then the mapper.
 * Every caller gets the same mapper instance, so a configure call made by any caller changes
 * behavior for all the others.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

/**
 * Utility class - hides all configuration for object mapper
 */
public class ObjectMapperFactory {

    /**
     * Both fields are guarded by the class monitor in getObjectMapper; createMapper also writes
     * objectMapper itself.
     */
    private static ObjectMapperFactory instance;
    private static ObjectMapper objectMapper;

    private ObjectMapperFactory() {
    }

    private static ObjectMapperFactory getInstance() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                instance = new ObjectMapperFactory();
            }
            return instance;
        }
    }

    /**
     * Builds the mapper lazily under the class lock, so concurrent first calls cannot create two
     * mappers; later calls just return the cached one.
     */
    public static ObjectMapper getObjectMapper() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                instance = getInstance();
            }
            if (objectMapper == null) {
                objectMapper = instance.createMapper();
            }
            return objectMapper;
        }
    }

    /** The shared mapper under the other names the callers use (create, get, getMapper, mapper, objectMapper). */
    public static ObjectMapper create() {
        return getObjectMapper();
    }

    public static ObjectMapper get() {
        return getObjectMapper();
    }

    public static ObjectMapper getMapper() {
        return getObjectMapper();
    }

    public static ObjectMapper mapper() {
        return getObjectMapper();
    }

    public static ObjectMapper objectMapper() {
        return getObjectMapper();
    }

    /**
     * Method for creating object mapper for native json format  ( plus json attrs which are started
     * from '_' )
     */
    private ObjectMapper createMapper() {
        // This locks the factory instance, not the class; it is reached only from getObjectMapper,
        // which already holds the class lock.
        synchronized (this) {
            objectMapper = new ObjectMapper();

            // Registered first so that Kotlin classes, including those built through primary
            // constructors, can be bound.
            objectMapper.registerModule(new KotlinModule.Builder().build());

            objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            //Do not throw exception on unknown properties during deserialization
            objectMapper
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            //to tolerantly parse ascending params in json
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

            // Do not pass attributes with null values to json
            objectMapper.getSerializationConfig()
                    .withPropertyInclusion(JsonInclude.Value.empty()
                            .withValueInclusion(JsonInclude.Include.NON_NULL));
            // Applied to every property name; the strategy below explains how a leading underscore
            // survives.
            objectMapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());

            VisibilityChecker<?> visibilityChecker = objectMapper.getSerializationConfig()
                    .getDefaultVisibilityChecker();
            visibilityChecker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);

            objectMapper.setVisibilityChecker(visibilityChecker);

            // Jackson runs this modifier as it builds each bean deserializer. Only
            // SpotManRowNavDoc gets wrapped, and the wrapper receives the default deserializer
            // Jackson built; every other class keeps its own.
            SimpleModule module = new SimpleModule();
            module.setDeserializerModifier(new BeanDeserializerModifier() {
                @Override
                public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config,
                                                              BeanDescription beanDesc,
                                                              JsonDeserializer<?> deserializer) {
                    if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {
                        return new SpotManRowNavDocDeserializer(deserializer);
                    }
                    return deserializer;
                }
            });

            objectMapper.registerModule(module);
        }
        return objectMapper;
    }

    /**
     * Strategy for transforming names - like attrName or AttrName into attr_name
     */
    static class PrireRoJsonNamingStrategy extends PropertyNamingStrategies.SnakeCaseStrategy {

        private static final long serialVersionUID = -1588956539856794316L;

        private PrireRoJsonNamingStrategy() {
        }

        /*
         * Converts camelCaseName    or CamelCaseName into snake_case_name.
         */
        @Override
        public String translate(String input) {
            // Jackson's snake_case conversion skips a leading underscore, so it is added back
            // here: "_docId" becomes "doc_id" and then "_doc_id", while "docId" stays "doc_id".
            // The input must be non-empty, since charAt(0) on an empty name throws
            // StringIndexOutOfBoundsException.
            String result = super.translate(input);
            if (input.charAt(0) == '_') {
                result = '_' + result;
            }
            return result;
        }
    }
}
