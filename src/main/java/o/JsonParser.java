/*
 * A strategy that turns a JSON object, together with a ParseToken, into a ParsedItem.
 */
package o;

import org.json.JSONException;
import org.json.JSONObject;

interface JsonParser {

    ParsedItem parse(ParseToken token, JSONObject json) throws JSONException;
}
