package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.Map;

/**
 * The event nodes of the backend stand-in (see StandInServer): the paths under api/v1/eid/{eid}/ of each event of
 * the data file, answered from the event's data and the request: session, user/{pid}, bootstrap (the navs),
 * offline-agenda (the event's agenda for offline use), push, removal (the person's auth key ends); the others are
 * NodeContent's (data sources, media, documents, logs), or Meetings' (the meeting scripts). A request with an auth key
 * the node did not hand out (or no longer has) is refused (401).
 */
final class EventNode {
    private static final com.fasterxml.jackson.databind.ObjectMapper JSON = StandInServer.JSON;

    private final JsonNode data;
    private final Map<String, JsonNode[]> activations;
    private final LiveNode live = new LiveNode();
    /** The push registrations of each event: their ids and the devices' tokens. */
    final Map<String, Map<String, String>> pushTokens = new java.util.concurrent.ConcurrentHashMap<>();

    EventNode(JsonNode data, Map<String, JsonNode[]> activations) {
        this.data = data;
        this.activations = activations;
    }

    /**
     * api/v1/eid/{eid}/...: the node of an event of the data file; what is the person's own (session, user) needs the
     * auth key of their activation.
     */
    Object answer(String method, String[] path, String authKey, JsonNode body) {
        JsonNode event = null;
        for (JsonNode candidate : data.path("events")) {
            if (candidate.path("eid").asText().equals(path[3])) event = candidate;
        }
        if (event == null) return null;
        // A session the node never opened (or no longer has) is refused, whatever is asked with it.
        if (authKey != null && !authKey.isEmpty() && !activations.containsKey(authKey)) return 401;
        JsonNode[] activation = authKey == null ? null : activations.get(authKey);
        JsonNode person = activation != null && activation[0] == event ? activation[1] : null;
        String what = path.length > 4 ? path[4] : "";
        Object liveAnswer = live.answer(method, path, event, person, body);
        if (liveAnswer != null) return liveAnswer;
        switch (what) {
            case "session":
                return person == null ? 401 : event.path("session");
            case "user":
                if (person == null) return 401;
                if (path.length < 6 || !path[5].equals(person.path("pid").asText())) return 403;
                return ((ObjectNode) person.deepCopy()).without("actcode");
            case "bootstrap":
                return JSON.createObjectNode().set("navs", event.path("navs"));
            case "removal":
                // The person leaves the event: their auth key stops working.
                if (person == null || activations.remove(authKey) == null) return 401;
                return JSON.createObjectNode().put("eid", path[3]).put("pid", person.path("pid").asText());
            case "push":
                return push(method, path, body);
            case "offline-agenda":
                return event.has("offline_agenda") ? event.get("offline_agenda") : null;
            default:
                Object answer = content.answer(event, person, method, path, body);
                return answer != null ? answer : meetings.answer(event, path, body);
        }
    }

    /** The node's data sources, media, documents and logs. */
    final NodeContent content = new NodeContent();
    /** The event's rooms and meetings. */
    private final Meetings meetings = new Meetings();

    /** push/register (POST, the device's token in): the registration's id out; push/{id} (DELETE) takes it back. */
    private Object push(String method, String[] path, JsonNode body) {
        Map<String, String> tokens = pushTokens.computeIfAbsent(path[3], eid -> new java.util.concurrent.ConcurrentHashMap<>());
        if (path.length == 6 && path[5].equals("register") && method.equals("POST") && body.hasNonNull("token")) {
            String id = java.util.UUID.randomUUID().toString();
            tokens.put(id, body.get("token").asText());
            return JSON.createObjectNode().put("push_token_id", id);
        }
        if (path.length == 6 && method.equals("DELETE")) return tokens.remove(path[5]) == null ? null : JSON.createObjectNode();
        return null;
    }
}
