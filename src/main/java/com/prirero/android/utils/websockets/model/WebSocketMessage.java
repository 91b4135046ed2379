/*
 * Base for messages that render themselves as JSON: toString serializes the object through one
 * shared ObjectMapper, writing replyId and the type each subclass returns from getType.
 * expectResponseFromServer sets replyId and returns the same object, so it can be chained before
 * the message is sent.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;

import o.ErrorLogger;

public abstract class WebSocketMessage implements Serializable {
    private static ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

    @JsonProperty("replyId")
    protected String replyId;

    protected String type;

    public WebSocketMessage expectResponseFromServer(String replyId) {
        this.replyId = replyId;
        return this;
    }

    @Override
    public String toString() {
        try {
            return objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            ErrorLogger.logError(e);
            return super.toString();
        }
    }

    @JsonProperty("type")
    public abstract String getType();

}
