package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import java.util.Map;

/**
 * The event nodes of the backend stand-in (see StandInServer): the paths under api/v1/eid/{eid}/ of each event of
 * the data file, answered from the event's data and the request: session, user/{pid}, bootstrap (the navs) and
 * offline-agenda (the event's agenda for offline use).
 */
final class EventNode {
    private static final com.fasterxml.jackson.databind.ObjectMapper JSON = StandInServer.JSON;

    private final JsonNode data;
    private final Map<String, JsonNode[]> activations;

    EventNode(JsonNode data, Map<String, JsonNode[]> activations) {
        this.data = data;
        this.activations = activations;
    }

    /** api/v1/eid/{eid}/...: the node of an activated event, for the person whose auth key comes with the request. */
    Object answer(HttpExchange exchange, String method, String[] path, JsonNode body) {
        JsonNode[] activation = activations.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-Auth-Key")));
        if (activation == null || !activation[0].path("eid").asText().equals(path[3])) return 401;
        JsonNode event = activation[0];
        String what = path.length > 4 ? path[4] : "";
        switch (what) {
            case "session":
                return event.path("session");
            case "user":
                if (path.length < 6 || !path[5].equals(activation[1].path("pid").asText())) return 403;
                return ((ObjectNode) activation[1].deepCopy()).without("actcode");
            case "bootstrap":
                return JSON.createObjectNode().set("navs", event.path("navs"));
            case "offline-agenda":
                return event.has("offline_agenda") ? event.get("offline_agenda") : null;
            default:
                return null;
        }
    }
}
