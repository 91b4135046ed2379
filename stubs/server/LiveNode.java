package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live parts of the event nodes of the backend stand-in (see StandInServer, EventNode), under api/v1/eid/{eid}/:
 * the event's live streams (its "live_streams" in the data file: each stream's fields, its questions and its poll)
 * with their questions, votes, poll answers, watchers and claps, targeting, the session's renewal, the video call's
 * sessions (its "video_call": API key and the conversations' sessions) and the socket of the app's signals. What
 * changes (questions, votes, answers, claps) is kept in the data read at the server's start. A vote, a word of a word
 * cloud and a viewer coming or going are signalled to the event's connections (the questions, the poll's words, the
 * viewers).
 */
final class LiveNode {
    private static final ObjectMapper JSON = StandInServer.JSON;

    /** Counters by key: watchers and claps of a stream, answers of a voter to a poll execution. */
    private final Map<String, Integer> counts = new HashMap<>();
    /** The viewers of a stream (eid/id) who watch now, by pid, as the app lists them. */
    private final Map<String, Map<String, ObjectNode>> watchers = new HashMap<>();
    /** The video sessions made or joined, as eid/sessionId. */
    private final Set<String> sessions = new HashSet<>(), joined = new HashSet<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    /**
     * The answer to a live path of [event] (path[4] on), for [person] (null without a valid auth key); null for a path
     * that is not a live one.
     */
    synchronized Object answer(String method, String[] path, JsonNode event, JsonNode person, JsonNode body) {
        String eid = event.path("eid").asText();
        String what = String.join("/", Arrays.copyOfRange(path, 4, path.length));
        if (what.equals("socket")) return person == null ? 401 : new Client(eid);
        if (what.equals("renew-session")) return person == null ? 401 : event.path("session");
        if (what.equals("targeting/is-targeted")) {
            if (person == null) return 401;
            boolean targeted = body.path("targets").isEmpty() || matches(person, body.path("targets"));
            return JSON.createObjectNode().put("targeted", targeted && !matches(person, body.path("exceptions")));
        }
        if (what.startsWith("video-call/")) {
            return videoCall(eid, path[path.length - 1], event.path("video_call"), body);
        }
        boolean log = what.startsWith("log/live-stream/");
        if (!what.startsWith("live-stream/") && !log) return null;
        String id = path[log ? 6 : 5];
        JsonNode stream = event.path("live_streams").path(id);
        if (stream.isMissingNode()) return 404;
        String key = eid + "/" + id;
        String part = String.join("/", Arrays.copyOfRange(path, log ? 7 : 6, path.length));
        if (log && part.equals("reactions")) {
            if (method.equals("POST")) counts.merge(key + "/claps", body.path("claps").asInt(), Integer::sum);
            return JSON.createObjectNode().put("claps", counts.getOrDefault(key + "/claps", 0));
        }
        ArrayNode questions = ((ObjectNode) stream).withArrayProperty("questions");
        switch (part) {
            case "":
                ObjectNode copy = stream.deepCopy();
                return copy.remove(List.of("questions", "poll")).put("id", id);
            case "initial-state":
                ObjectNode state = JSON.createObjectNode();
                state.set("questions", questions);
                state.set("questionsSortedByUpvotes", byUpvotes(questions));
                return state.set("poll", stream.get("poll"));
            case "questions":
                boolean named = person != null && !body.path("anonymous").asBoolean();
                ObjectNode question = questions.addObject().put("id", UUID.randomUUID().toString())
                        .put("question", body.path("question").asText())
                        .put("upvotes", 0).put("sent", System.currentTimeMillis() / 1000);
                if (named) question.put("pid", person.path("pid").asText())
                        .put("participant", person.path("fname").asText() + " " + person.path("lname").asText());
                return question;
            case "questions/vote":
                for (JsonNode q : questions) {
                    String questionId = q.path("id").asText();
                    for (JsonNode up : body.path("upvotes")) if (up.asText().equals(questionId)) vote(q, 1);
                    for (JsonNode down : body.path("downvotes")) if (down.asText().equals(questionId)) vote(q, -1);
                }
                ObjectNode voted = JSON.createObjectNode().set("questionsSortedByUpvotes", byUpvotes(questions));
                signal(eid, "liveStream/" + id + "/questions", voted.deepCopy().set("questions", questions));
                return voted;
            case "start-watching":
            case "stop-watching":
                // The stream's "viewers" of the data file (pids of the event's people) watch from the start.
                Map<String, ObjectNode> viewers = watchers.computeIfAbsent(key, k -> {
                    Map<String, ObjectNode> seeded = new java.util.LinkedHashMap<>();
                    for (JsonNode viewer : stream.path("viewers")) {
                        for (JsonNode p : event.path("people")) if (viewer.asText().equals(p.path("pid").asText())) seeded.put(viewer.asText(), viewer(p));
                    }
                    counts.put(key + "/watching", seeded.size());
                    return seeded;
                });
                // A person counts once, however often they start watching (each reconnect of the app starts again).
                boolean start = part.startsWith("start");
                int change = start ? 1 : -1;
                if (person != null && start && viewers.put(person.path("pid").asText(), viewer(person)) != null) change = 0;
                if (person != null && !start && viewers.remove(person.path("pid").asText()) == null) change = 0;
                int watching = counts.merge(key + "/watching", change, Integer::sum);
                ObjectNode interaction = JSON.createObjectNode().put("count", watching);
                interaction.putObject("reactions").put("claps", counts.getOrDefault(key + "/claps", 0));
                interaction.putArray("participants").addAll(viewers.values());
                signal(eid, "liveStream/" + id + "/interactions", interaction);
                return interaction;
            default:
                boolean poll = path.length == 8 && path[6].equals("poll");
                return poll ? answerPoll(eid, id, stream.path("poll"), path[7], person, body) : 404;
        }
    }

    /**
     * An answer to the poll's execution [executionId]: each answer counts (a word of a word cloud poll among its
     * "words"); more answers than the poll's answer_limit from one voter, or a word of its blocked_words, are refused
     * with a 400 naming why. Voters are told apart by their auth key (requests without one count as one voter). A word
     * cloud's poll, with its words, goes out on its results signal.
     */
    private Object answerPoll(String eid, String id, JsonNode poll, String executionId, JsonNode person, JsonNode body) {
        JsonNode execution = poll.path("pollExecution");
        if (!executionId.equals(execution.path("id").asText())) return 404;
        for (JsonNode answer : body.path("answers")) {
            for (JsonNode word : poll.path("blocked_words")) {
                boolean blocked = answer.asText().toLowerCase().contains(word.asText());
                if (blocked) return error("ANSWER_CONTAINS_BLOCKED_WORDS");
            }
        }
        String voter = executionId + "/" + (person == null ? "" : person.path("pid").asText());
        int limit = poll.path("answer_limit").asInt(Integer.MAX_VALUE);
        if (counts.getOrDefault(voter, 0) >= limit) return error("ANSWER_LIMIT_EXCEEDED");
        counts.merge(voter, 1, Integer::sum);
        boolean words = "WORD_CLOUD".equals(execution.path("type").asText());
        ArrayNode entries = ((ObjectNode) poll).withArrayProperty(words ? "words" : "answers");
        for (JsonNode given : body.path("answers")) {
            ObjectNode entry = null;
            for (JsonNode e : entries) {
                if (e.path(words ? "text" : "id").asText().equals(given.asText())) entry = (ObjectNode) e;
            }
            if (entry == null && words) entry = entries.addObject().put("text", given.asText());
            if (entry != null) entry.put("votes", entry.path("votes").asInt() + 1);
        }
        if (words) signal(eid, id + "/word-cloud/results/" + executionId, poll.deepCopy());
        return execution;
    }

    /** A viewer as the app lists them: their pid and name. */
    private static ObjectNode viewer(JsonNode person) {
        return JSON.createObjectNode().put("pid", person.path("pid").asText())
                .put("participant", person.path("fname").asText() + " " + person.path("lname").asText());
    }

    /** Hands [signal], as a signal of [type], to the connections of the event [eid] registered to that type. */
    private void signal(String eid, String type, ObjectNode signal) {
        String handed = JSON.createObjectNode().set("signal", signal.deepCopy().put("type", type)).toString();
        for (Client client : clients) {
            if (client.eid.equals(eid) && client.types.contains(type)) client.socket.send(handed);
        }
    }

    private static StandInServer.Status error(String code) {
        return new StandInServer.Status(400, JSON.createObjectNode().put("error", code));
    }

    private static void vote(JsonNode question, int by) {
        ((ObjectNode) question).put("upvotes", question.path("upvotes").asInt() + by);
    }

    private static ArrayNode byUpvotes(ArrayNode questions) {
        List<JsonNode> list = new ArrayList<>();
        questions.forEach(list::add);
        list.sort((a, b) -> b.path("upvotes").asInt() - a.path("upvotes").asInt());
        return JSON.createArrayNode().addAll(list);
    }

    /** Whether one of the filters names the person: by their pid, or by the values of all the fields it gives. */
    private static boolean matches(JsonNode person, JsonNode filters) {
        for (JsonNode filter : filters) {
            boolean all = filter.isObject() || filter.asText().equals(person.path("pid").asText());
            for (Map.Entry<String, JsonNode> field : (Iterable<Map.Entry<String, JsonNode>>) filter::fields) {
                all &= field.getValue().asText().equals(person.path(field.getKey()).asText());
            }
            if (all) return true;
        }
        return false;
    }

    /**
     * video-call/session makes a session; video-call/config joins the session of the request's sessionId with a new
     * token; video-call/{conversationId}: whether the conversation's session (of the data file) has been joined.
     */
    private Object videoCall(String eid, String what, JsonNode config, JsonNode body) {
        if (what.equals("session")) {
            String id = UUID.randomUUID().toString();
            sessions.add(eid + "/" + id);
            return JSON.createObjectNode().put("sessionId", id);
        }
        if (what.equals("config")) {
            String id = body.path("sessionId").asText();
            boolean known = sessions.contains(eid + "/" + id);
            for (JsonNode session : config.path("conversations")) known |= session.asText().equals(id);
            if (!known) return 404;
            joined.add(eid + "/" + id);
            ObjectNode answer = JSON.createObjectNode().put("token", UUID.randomUUID().toString());
            answer.putObject("videoSessionConfig").put("apiKey", config.path("api_key").asText()).put("sessionId", id);
            return answer;
        }
        JsonNode session = config.path("conversations").path(what);
        if (session.isMissingNode()) return 404;
        return JSON.createObjectNode().put("is_live", joined.contains(eid + "/" + session.asText()));
    }

    /**
     * One connection to the event's socket: it registers to signal types and sends signals ({"type": "sendSignal",
     * "signal": {"type": ...}}), each handed ({"signal": ...}) to the event's other connections registered to its type.
     */
    private final class Client extends WebSocketListener {
        final String eid;
        final Set<String> types = ConcurrentHashMap.newKeySet();
        WebSocket socket;

        Client(String eid) {
            this.eid = eid;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            clients.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonNode message;
            try {
                message = JSON.readTree(text);
            } catch (java.io.IOException e) {
                return;
            }
            String type = message.path("signal_type").asText();
            switch (message.path("type").asText()) {
                case "registerToSignal":
                    types.add(type);
                    break;
                case "unregisterFromSignal":
                    types.remove(type);
                    break;
                case "sendSignal":
                    JsonNode signal = message.path("signal");
                    String handed = JSON.createObjectNode().set("signal", signal).toString();
                    for (Client other : clients) {
                        boolean listens = other.eid.equals(eid) && other.types.contains(signal.path("type").asText());
                        if (other != this && listens) other.socket.send(handed);
                    }
                    break;
                default:
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            clients.remove(this);
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            clients.remove(this);
        }
    }
}
