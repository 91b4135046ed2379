/*
 * Declares three callbacks: handling a JSONArray, writing with or without one.
 */
package o;

import org.json.JSONArray;

public interface GlideException {
    void handle(JSONArray array);

    void write();

    void write(JSONArray array);
}
