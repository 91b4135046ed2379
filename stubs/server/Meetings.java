package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The meetings of an event's node in the backend stand-in (see EventNode): the event's "rooms" (id, title,
 * description, capacity) and "meetings" (a room's meeting_location, start_ts in seconds, duration in minutes), with
 * the meetings created while it runs. App scripts: actions/check-location-availability (timestamp, duration, capacity,
 * the meetingId being edited) answers the rooms of that capacity free for that time; when none is, the times at which
 * one is (each end of a meeting in such a room, from the asked start on); noLocations when the event has no rooms.
 * The create script that the event's newmeeting_nav names (actions.action_button) keeps the meeting.
 */
final class Meetings {
    private static final com.fasterxml.jackson.databind.ObjectMapper JSON = StandInServer.JSON;

    /** The meetings of each event, by eid. */
    private final Map<String, List<JsonNode>> booked = new ConcurrentHashMap<>();

    Object answer(JsonNode event, String[] path, JsonNode body) {
        if (path.length < 6 || !path[4].equals("script")) return null;
        // An app script's params come as the body's "params" when it sends them so.
        JsonNode params = body.path("params").isObject() ? body.get("params") : body;
        String script = String.join("/", java.util.Arrays.copyOfRange(path, 5, path.length));
        List<JsonNode> meetings = booked.computeIfAbsent(event.path("eid").asText(), eid -> {
            List<JsonNode> list = Collections.synchronizedList(new ArrayList<>());
            event.path("meetings").forEach(list::add);
            return list;
        });
        if (script.equals("actions/check-location-availability")) return availability(event, meetings, params);
        for (JsonNode nav : event.path("navs")) {
            if (nav.path("type").asText().equals("newmeeting_nav")
                    && script.equals(nav.path("actions").path("action_button").path("path").asText())) {
                ObjectNode meeting = ((ObjectNode) params.deepCopy()).put("_id", UUID.randomUUID().toString());
                meetings.add(meeting);
                return JSON.createObjectNode().set("response", meeting);
            }
        }
        return null;
    }

    private static Object availability(JsonNode event, List<JsonNode> meetings, JsonNode params) {
        long start = params.path("timestamp").asLong();
        long length = params.path("duration").asLong() * 60;
        ArrayNode rooms = free(event, meetings, params, start, length);
        ArrayNode slots = JSON.createArrayNode();
        if (rooms.isEmpty()) {
            TreeSet<Long> ends = new TreeSet<>();
            synchronized (meetings) {
                for (JsonNode meeting : meetings) ends.add(meeting.path("start_ts").asLong() + meeting.path("duration").asLong() * 60);
            }
            for (long end : ends.tailSet(start)) {
                if (!free(event, meetings, params, end, length).isEmpty()) {
                    slots.addObject().put("start_ts", end).put("end_ts", end + length);
                }
            }
        }
        ObjectNode answer = JSON.createObjectNode().put("noLocations", event.path("rooms").isEmpty());
        answer.set("availableRooms", rooms);
        answer.set("availableTimeSlots", slots);
        return JSON.createObjectNode().set("response", answer);
    }

    /** The rooms of the asked capacity with no meeting (but the one being edited) in [start, start + length). */
    private static ArrayNode free(JsonNode event, List<JsonNode> meetings, JsonNode params, long start, long length) {
        ArrayNode rooms = JSON.createArrayNode();
        for (JsonNode room : event.path("rooms")) {
            boolean free = room.path("capacity").asInt() >= params.path("capacity").asInt();
            synchronized (meetings) {
                for (JsonNode meeting : meetings) {
                    long from = meeting.path("start_ts").asLong();
                    free &= !meeting.path("meeting_location").asText().equals(room.path("_id").asText())
                            || meeting.path("_id").asText().equals(params.path("meetingId").asText(null))
                            || from >= start + length || start >= from + meeting.path("duration").asLong() * 60;
                }
            }
            if (free) rooms.add(room);
        }
        return rooms;
    }
}
