package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend and its event nodes, which can't be had: a small HTTP server on this machine, with
 * its data in one JSON file (stubs/server/data.json: brands with their login configs and legal requirements, events
 * with their people, navs, theme, translations, lists and the data sources over them, and documents; the accounts'
 * invitation tokens and the events' categories). Every answer is computed from the request and that data.
 * <p>
 * Backend (the app's ApiConfig base): GET login_conf (header branding), POST the activation pages' endpoints
 * (activation/email, public/login), GET legal/requirements/{brand}[/{code}], POST activation/code (an activation code,
 * or an event code with the person's pax field value, in; the event's row with a new auth key and this server as its
 * node out), POST invitations (an account's invitation token in; the invitations of its e-mail's people out). Node
 * (the event's nodeUrl, api/v1/eid/{eid}/...): see EventNode and NodeContent; what the app sent there is kept
 * ({@link #requests}).
 * <p>
 * Start it alone with {@code java -cp <classes and jars> server.StandInServer [port] [data file]} (port 8080, the
 * address of the app's default setting, and stubs/server/data.json by default).
 */
public final class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final JsonNode data;
    /** The auth keys handed out by activations, each with its event and person. */
    private final Map<String, JsonNode[]> activations = new ConcurrentHashMap<>();
    private final EventNode node;

    private StandInServer(HttpServer http, JsonNode data) {
        this.http = http;
        this.data = data;
        this.node = new EventNode(data, activations);
    }

    /** Starts a server on [port] of the loopback address (0: any free port) with the data of stubs/server/data.json. */
    public static StandInServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("standin.data", "stubs/server/data.json")));
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, JSON.readTree(dataFile));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = args.length > 1 ? start(Integer.parseInt(args[0]), new File(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address that the app's setting takes (ApiConfig); it is each event's node address too. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** The push tokens registered at the node of the event [eid]. */
    public java.util.Collection<String> pushTokens(String eid) {
        return node.pushTokens.getOrDefault(eid, Map.of()).values();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * What the app sent to a node path, given as "{eid}/{path}" (e.g. "spring-summit/log/app/status"): the body of
     * each request in turn (a GET's query).
     */
    public List<JsonNode> requests(String path) {
        return node.content.requests(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String method = exchange.getRequestMethod();
            JsonNode body = "GET".equals(method) ? query(exchange.getRequestURI().getRawQuery()) : readBody(exchange);
            Object answer = path.length >= 4 && path[0].equals("api") && path[2].equals("eid")
                    ? node.answer(method, path, exchange.getRequestHeaders().getFirst("X-Auth-Key"), body)
                    : backend(exchange, method, path, body);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else if (answer instanceof Integer) {
                exchange.sendResponseHeaders((Integer) answer, -1);
            } else if (answer instanceof NodeContent.Media) {
                NodeContent.Media media = (NodeContent.Media) answer;
                exchange.getResponseHeaders().set("Content-Type", media.type);
                exchange.sendResponseHeaders(200, media.bytes.length);
                exchange.getResponseBody().write(media.bytes);
            } else {
                byte[] bytes = JSON.writeValueAsBytes(answer);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** A query's parameters; a repeated one gives the list of its values. */
    private static JsonNode query(String raw) {
        ObjectNode params = JSON.createObjectNode();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            String name = URLDecoder.decode(parts[0], StandardCharsets.UTF_8);
            String value = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            JsonNode seen = params.get(name);
            if (seen == null) params.put(name, value);
            else (seen.isArray() ? (ArrayNode) seen : params.putArray(name).add(seen)).add(value);
        }
        return params;
    }

    private static JsonNode readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? JSON.createObjectNode() : JSON.readTree(text);
    }

    private Object backend(HttpExchange exchange, String method, String[] path, JsonNode body) {
        String route = String.join("/", path);
        String brandName = exchange.getRequestHeaders().getFirst("branding");
        JsonNode brand = data.path("brands").path(brandName == null ? "" : brandName);
        if (route.equals("login_conf")) {
            return brand.has("login_conf") ? brand.get("login_conf") : null;
        }
        if (path[0].equals("legal") && path.length >= 3 && path[1].equals("requirements")) {
            return legalRequirements(data.path("brands").path(path[2]), path.length > 3 ? path[3] : null);
        }
        if (route.equals("activation/code") && method.equals("POST")) {
            return activate(body.path("actcode").asText(), body.path("pax_field").asText(""), body.path("value").asText(""));
        }
        if (route.equals("activation/email") && method.equals("POST")) {
            ObjectNode answer = JSON.createObjectNode().put("token", UUID.randomUUID().toString());
            if (isPerson(brandName, body.path("email").asText())) return answer.set("form", JSON.createObjectNode());
            // An e-mail that no person has signs up through the brand's e-mail form, where the brand has one.
            return brand.has("email_form") ? answer.put("create_account", true).set("form", brand.get("email_form")) : null;
        }
        if (route.equals("invitations") && method.equals("POST")) {
            return invitations(body.path("invitationToken").asText());
        }
        if (route.equals("public/login") && method.equals("POST")) {
            // A person of the brand gets their own link by mail; any other e-mail joins the brand's public event.
            if (isPerson(brandName, body.path("email").asText())) return JSON.createObjectNode().put("url", "");
            String code = brand.path("public_event").asText("");
            return code.isEmpty() ? null : JSON.createObjectNode().put("url", "prirero://act?" + code);
        }
        return null;
    }

    /** The invitations of an account's token: each event whose people hold the account's e-mail. Unknown: 401. */
    private Object invitations(String token) {
        JsonNode email = data.path("invitation_tokens").get(token);
        if (email == null) return 401;
        ArrayNode invitations = JSON.createArrayNode();
        ArrayNode categories = JSON.createArrayNode();
        for (JsonNode event : data.path("events")) {
            for (JsonNode person : event.path("people")) {
                if (!person.path("email").asText().equalsIgnoreCase(email.asText())) continue;
                JsonNode description = event.path("event_description");
                invitations.addObject().put("eid", event.path("eid").asText()).put("pid", person.path("pid").asText())
                        .put("actcode", person.path("actcode").asText()).put("title", description.path("title").asText())
                        .put("subtitle", description.path("subtitle").asText()).put("timezone", event.path("time_zone").asText())
                        .put("start_date", description.path("start_date").asLong()).put("end_date", description.path("end_date").asLong())
                        .put("stage", event.path("stage").asText()).put("category_id", event.path("category_id").asText(null))
                        .put("node_url", baseUrl().substring(0, baseUrl().length() - 1));
            }
        }
        // The categories the invitations name.
        for (JsonNode category : data.path("categories")) {
            if (invitations.findValuesAsText("category_id").contains(category.path("id").asText())) categories.add(category);
        }
        return JSON.createObjectNode().<ObjectNode>set("invitations", invitations).set("categories", categories);
    }

    /** Whether the e-mail is a person's of one of the brand's events. */
    private boolean isPerson(String brandName, String email) {
        for (JsonNode event : data.path("events")) {
            for (JsonNode person : event.path("people")) {
                if (event.path("brand").asText().equals(brandName) && !email.isEmpty()
                        && email.equalsIgnoreCase(person.path("email").asText())) return true;
            }
        }
        return false;
    }

    /** The brand's legal requirements; with a code, those that name it. None: 404. */
    private static Object legalRequirements(JsonNode brand, String code) {
        ArrayNode list = JSON.createArrayNode();
        for (JsonNode requirement : brand.path("legal_requirements")) {
            boolean forCode = false;
            for (JsonNode c : requirement.path("codes")) forCode |= c.asText().equals(code);
            if (code == null || forCode) list.add(((ObjectNode) requirement.deepCopy()).without("codes"));
        }
        return list.isEmpty() ? null : JSON.createObjectNode().set("legal_requirements", list);
    }

    /** The person of an activation code, or of an event code and their pax field's value; their event's row. */
    private Object activate(String code, String paxField, String value) {
        JsonNode[] found = null;
        for (JsonNode event : data.path("events")) {
            for (JsonNode person : event.path("people")) {
                boolean byEventCode = code.equals(event.path("event_code").asText(null)) && !paxField.isEmpty()
                        && value.equalsIgnoreCase(person.path(paxField).asText());
                if (code.equals(person.path("actcode").asText()) || byEventCode) found = new JsonNode[] {event, person};
            }
        }
        if (found == null) return null;
        JsonNode event = found[0];
        String authKey = UUID.randomUUID().toString();
        activations.put(authKey, found);
        ObjectNode row = JSON.createObjectNode()
                .put("eid", event.path("eid").asText())
                .put("pid", found[1].path("pid").asText())
                .put("actcode", code)
                .put("auth_key", authKey)
                .put("node_url", baseUrl().substring(0, baseUrl().length() - 1))
                .put("is_test_event", "testing".equals(event.path("stage").asText()));
        for (String field : new String[] {"event_description", "time_zone", "stage", "languages", "analytics_endpoint",
                "theme", "i18n", "manifest", "event_settings", "event_config", "config", "dynamic_extensions"}) {
            if (event.has(field)) row.set(field, event.get(field));
        }
        return row;
    }
}
