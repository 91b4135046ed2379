package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.HttpUrl;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend and its event nodes, which can't be had: a small HTTP and WebSocket server on this
 * machine (OkHttp's MockWebServer, whose dispatcher answers each request here), with its data in one JSON file
 * (stubs/server/data.json: brands with their login configs and legal requirements, events with their people, navs,
 * theme, translations, lists and the data sources over them, documents, live streams, video calls, rooms and meetings;
 * the brands' accounts, the accounts' invitation tokens and the events' categories). Every answer is computed from the
 * request and that data.
 * <p>
 * Backend (the app's ApiConfig base): GET login_conf (header branding), POST the activation pages' endpoints
 * (activation/email, public/login), GET legal/requirements/{brand}[/{code}], GET legal/documents/{brand}/cache-all,
 * /event-list and /{pdf} (the brand's legal documents), POST activation/code (an activation code,
 * or an event code with the person's pax field value, in; the event's row with a new auth key and this server as its
 * node out), POST invitations (an account's invitation token in; the invitations of its e-mail's people out), the
 * accounts' routes (see Accounts), POST app-lock/{brand}/reset (the app lock's reset mail), GET api/v1/{eid} (the
 * event's icon). Node (the event's nodeUrl, api/v1/eid/{eid}/...): see EventNode, NodeContent, Meetings and LiveNode;
 * the auth key is the X-Auth-Key header, or the socket's x-auth-token. A GET's query parameters are read as its body.
 * What the app sent is kept ({@link #requests}).
 * <p>
 * Start it alone with {@code java -cp <classes and jars> server.StandInServer [port] [data file]} (port 8080, the
 * address of the app's default setting, and stubs/server/data.json by default).
 */
public final class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();

    private final MockWebServer http;
    private final JsonNode data;
    /** The auth keys handed out by activations, each with its event and person. */
    private final Map<String, JsonNode[]> activations = new ConcurrentHashMap<>();
    private final EventNode node;
    private final Accounts accounts;
    /** The bodies of the requests that reached each backend route (a GET's query). */
    private final Map<String, List<JsonNode>> received = new ConcurrentHashMap<>();

    /** A node's answer with another status than 200 and a JSON body. */
    record Status(int code, Object body) {}

    private StandInServer(MockWebServer http, JsonNode data) {
        this.http = http;
        this.data = data;
        this.node = new EventNode(data, activations);
        this.accounts = new Accounts(data);
    }

    /** Starts a server on [port] of the loopback address (0: any free port) with the data of stubs/server/data.json. */
    public static StandInServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("standin.data", "stubs/server/data.json")));
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        // MockWebServer logs each request it answers
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        MockWebServer http = new MockWebServer();
        StandInServer server = new StandInServer(http, JSON.readTree(dataFile));
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.handle(request);
            }
        });
        http.start(InetAddress.getLoopbackAddress(), port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = args.length > 1 ? start(Integer.parseInt(args[0]), new File(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + server.baseUrl());
    }

    public int port() {
        return http.getPort();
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
        try {
            http.shutdown();
        } catch (IOException e) {
            // The port is closed; a connection still being served (a socket the app keeps open) ends on its own.
        }
    }

    /**
     * What the app sent to a node path, given as "{eid}/{path}" (e.g. "spring-summit/log/app/status"), or to a backend
     * route (e.g. "account/signup"): the body of each request in turn (a GET's query).
     */
    public List<JsonNode> requests(String path) {
        List<JsonNode> nodeRequests = node.content.requests(path);
        return nodeRequests.isEmpty() ? received.getOrDefault(path, List.of()) : nodeRequests;
    }

    private MockResponse handle(RecordedRequest request) {
        try {
            HttpUrl url = request.getRequestUrl();
            String[] path = String.join("/", url.pathSegments()).replaceAll("^/+|/+$", "").split("/");
            String method = request.getMethod();
            String type = request.getHeader("Content-Type");
            JsonNode body = "GET".equals(method) ? query(url) : type != null && type.startsWith("multipart/")
                    ? NodeContent.multipart(request.getBody(), okhttp3.MediaType.get(type).parameter("boundary"))
                    : readBody(request.getBody().readUtf8());
            String authKey = request.getHeader("X-Auth-Key");
            if (authKey == null) authKey = request.getHeader("x-auth-token");
            Object answer = path.length >= 4 && path[0].equals("api") && path[2].equals("eid")
                    ? node.answer(method, path, authKey, body)
                    : backend(request, method, path, body);
            if (answer == null) return new MockResponse().setResponseCode(404);
            if (answer instanceof Integer) return new MockResponse().setResponseCode((Integer) answer);
            if (answer instanceof MockResponse response) return response;
            if (answer instanceof WebSocketListener socket) return new MockResponse().withWebSocketUpgrade(socket);
            if (answer instanceof NodeContent.Media media) {
                return new MockResponse().setHeader("Content-Type", media.type).setBody(new okio.Buffer().write(media.bytes));
            }
            int code = 200;
            if (answer instanceof Status status) {
                code = status.code();
                answer = status.body();
            }
            return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(JSON.writeValueAsString(answer));
        } catch (IOException | RuntimeException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static JsonNode readBody(String text) throws IOException {
        return text.isBlank() ? JSON.createObjectNode() : JSON.readTree(text);
    }

    private static JsonNode query(HttpUrl url) {
        ObjectNode parameters = JSON.createObjectNode();
        // a repeated parameter gives the list of its values
        for (String name : url.queryParameterNames()) {
            List<String> values = url.queryParameterValues(name);
            if (values.size() == 1) parameters.put(name, values.get(0));
            else values.forEach(parameters.putArray(name)::add);
        }
        return parameters;
    }

    private Object backend(RecordedRequest request, String method, String[] path, JsonNode body) {
        String route = String.join("/", path);
        String brandName = request.getHeader("branding");
        JsonNode brand = data.path("brands").path(brandName == null ? "" : brandName);
        received.computeIfAbsent(route, key -> java.util.Collections.synchronizedList(new java.util.ArrayList<>())).add(body);
        if (route.equals("invitations") && method.equals("POST")) {
            return invitations(body.path("invitationToken").asText());
        }
        Object account = method.equals("POST") ? accounts.answer(route, brandName, body, baseUrl()) : null;
        if (account != null) return account;
        if (path[0].equals("app-lock") && path.length == 3 && path[2].equals("reset") && method.equals("POST")) {
            // The reset request's token is encrypted for the backend's own key: a known brand's request is taken.
            return data.path("brands").has(path[1]) && !body.path("token").asText().isEmpty() ? JSON.createObjectNode() : null;
        }
        if (path.length == 3 && path[0].equals("api") && path[1].equals("v1")) {
            // An event's icon (the event list's): a small PNG of one colour computed from the path.
            for (JsonNode event : data.path("events")) {
                if (event.path("eid").asText().equals(path[2])) return new NodeContent.Media("image/png", NodeContent.png(route.hashCode()));
            }
        }
        if (route.equals("login_conf")) {
            return brand.has("login_conf") ? brand.get("login_conf") : null;
        }
        if (path[0].equals("legal") && path.length >= 3 && path[1].equals("requirements")) {
            return legalRequirements(data.path("brands").path(path[2]), path.length > 3 ? path[3] : null);
        }
        if (path[0].equals("legal") && path.length == 4 && path[1].equals("documents")) {
            return legalDocuments(request, path[2], path[3]);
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
        if (route.equals("public/login") && method.equals("POST")) {
            // A person of the brand gets their own link by mail; any other e-mail joins the brand's public event.
            if (isPerson(brandName, body.path("email").asText())) return JSON.createObjectNode().put("url", "");
            String code = brand.path("public_event").asText("");
            return code.isEmpty() ? null : JSON.createObjectNode().put("url", "prirero://act?" + code);
        }
        return null;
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

    /**
     * The invitations of an account's token: each event whose people hold the account's e-mail (the account's id).
     * Unknown: 401.
     */
    private Object invitations(String token) {
        String email = accounts.tokens.getOrDefault(token, data.path("invitation_tokens").path(token).asText(null));
        if (email == null) return 401;
        ArrayNode invitations = JSON.createArrayNode();
        ArrayNode categories = JSON.createArrayNode();
        for (JsonNode event : data.path("events")) {
            for (JsonNode person : event.path("people")) {
                if (!person.path("email").asText().equalsIgnoreCase(email)) continue;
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
        return JSON.createObjectNode().put("account", email).<ObjectNode>set("invitations", invitations).set("categories", categories);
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

    /**
     * The brand's legal documents ("legal_documents" of the data file): cache-all gives each document's HTML by
     * language (list_of_links) and the PDFs' addresses by language (list_of_pdf) with an ETag, 304 when If-None-Match
     * has it; event-list gives the event list's document address; a PDF named there is made for each request.
     */
    private Object legalDocuments(RecordedRequest request, String brandName, String what) {
        JsonNode documents = data.path("brands").path(brandName).path("legal_documents");
        if (documents.isMissingNode()) return null;
        if (what.equals("event-list")) return JSON.createObjectNode().put("url", documents.path("event_list").asText());
        ObjectNode pdfLinks = JSON.createObjectNode();
        documents.path("pdf").fields().forEachRemaining(pdf -> pdfLinks.put(pdf.getKey(),
                baseUrl() + "legal/documents/" + brandName + "/" + pdf.getValue().asText()));
        byte[] answer = null;
        if (what.equals("cache-all")) {
            answer = JSON.createObjectNode().<ObjectNode>set("list_of_links", documents.path("links"))
                    .set("list_of_pdf", pdfLinks).toString().getBytes(StandardCharsets.UTF_8);
        }
        for (JsonNode name : documents.path("pdf")) {
            if (name.asText().equals(what)) answer = pdf(brandName + " - " + what);
        }
        if (answer == null) return null;
        String eTag = "\"" + Integer.toHexString(Arrays.hashCode(answer)) + "\"";
        if (eTag.equals(request.getHeader("If-None-Match"))) return 304;
        return new MockResponse().setHeader("ETag", eTag).setBody(new okio.Buffer().write(answer))
                .setHeader("Content-Type", what.endsWith(".pdf") ? "application/pdf" : "application/json");
    }

    /** A one-page PDF showing the (ASCII) text in a standard font; the cross-reference table gives each object's offset. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 760 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        String trailer = "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + pdf.length() + "\n%%EOF\n";
        return (pdf.toString() + xref + trailer).getBytes(StandardCharsets.ISO_8859_1);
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
