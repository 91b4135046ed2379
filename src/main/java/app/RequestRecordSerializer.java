/*
 * Turns a RequestRecord into a JSONObject for whoever implements it.
 */
package app;

import org.json.JSONObject;

public interface RequestRecordSerializer {
    JSONObject toJson(RequestRecord record);
}
