package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * What the event nodes of the stand-in hold beside the person's own documents (see EventNode): the data sources that
 * the events' navs name, pictures, business cards, PDF documents and their annotations, and the logs the app posts.
 * <p>
 * A data source is an entry of the event's "sources", keyed by its path after api/v1/eid/{eid}/ (an app script's is
 * "script/{path}"): one of the event's "lists", answered as the entry's "answer" says. "list" (the default): the items,
 * filtered and paged; "count": {"badge": how many}; "item": the first item that has each param's value (the "id" param
 * its _id, or id); "documents": a page
 * of them with the bookmark of the next ({"documents", "bookmark"}); "facets": the values of each "facets" field.
 * The params are the query of a GET, else the body (an app script call's "params" when it sends them so, and then the
 * answer goes under "response"). A "search" (an app script's "searchTerm") keeps the items that hold its text; "filters" ({field: values}, or a
 * query value like "a","b") keeps those whose field has one of the values; "page" pages the list: a number (the next
 * page's number is put on a page's last item as next_page) or {"start", "limit"} (next_page {"start"} likewise), pages
 * of the entry's page_size (10 by default) unless "limit" says otherwise. An entry with "days_by" (the agenda's) ends
 * a page where its items' value of that field changes, a day's last page naming no next page.
 * <p>
 * Notes: the app script notes/save keeps the note of its "note" param in the event's "notes" list (which the source
 * script/notes/get answers from), in place of the one of its _id or its parent (parent_doc_id), with an _id if it has
 * none. Sent multipart (a note with images), its part without a file name is the JSON body and each file part is an
 * image of the note named by its url: the image is kept as the attachment notes/{uuid}, which becomes its url.
 * The app script feed-ui/create-post keeps a post made of its params (the post a reply answers, its text under
 * "message") and the name of the person who sends it first in the event's "feed" list.
 * The app script chats/send_message keeps the message of its params' "messageInfo" (its _id, body and conversation_id), with
 * the sender's pid (sender_pid) and the time it came (timestamp, and time as HH:mm in the event's time zone), in the
 * event's "messages" list, which the conversation's source lists. A conversation is the navs whose ds_context names its
 * conversation_id: the source chats/details gives its ds_context participants (ConversationDetails: by person id, each
 * with its id and fullName), chats/rename keeps its new chat_name, and chats/participant adds, kicks or lets leave the
 * participants that its params name (add_participant, kick_participant, leave_conversation).
 */
final class NodeContent {
    private static final ObjectMapper JSON = StandInServer.JSON;

    /** Each request that reached a node path ("{eid}/{path}"): its body, or a GET's query. */
    private final Map<String, List<JsonNode>> requests = new ConcurrentHashMap<>();
    /** The PDF annotation documents, by "{eid}/{doc id}". */
    private final Map<String, JsonNode> annotations = new ConcurrentHashMap<>();
    /** The notes' images, by "{eid}/attachment/{url}". */
    private final Map<String, Media> noteImages = new ConcurrentHashMap<>();

    List<JsonNode> requests(String path) {
        return requests.getOrDefault(path, Collections.emptyList());
    }

    /** A picture or a document: its content type and bytes. */
    static final class Media {
        final String type;
        final byte[] bytes;

        Media(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    Object answer(JsonNode event, JsonNode sender, String method, String[] path, JsonNode body) {
        String eid = event.path("eid").asText();
        String rest = String.join("/", java.util.Arrays.copyOfRange(path, 4, path.length));
        requests.computeIfAbsent(eid + "/" + rest, key -> Collections.synchronizedList(new ArrayList<>())).add(body);
        String id = path.length > 5 ? path[5] : "";
        switch (path[4]) {
            case "log":
                return method.equals("POST") ? 200 : null;
            case "attachment":
                if (noteImages.containsKey(eid + "/" + rest)) return noteImages.get(eid + "/" + rest);
            case "icon":
                return new Media("image/png", png(rest.hashCode()));
            case "contact":
                for (JsonNode person : event.path("people")) {
                    if (person.path("pid").asText().equals(id)) {
                        return ((ObjectNode) person.deepCopy()).put("fp_ext_id", person.path("fp_ext_id").asText(id)).without("actcode");
                    }
                }
                return null;
            case "annotations":
                if (method.equals("GET")) return annotations.getOrDefault(eid + "/" + id, JSON.createObjectNode().set("annotations", JSON.createArrayNode()));
                boolean created = annotations.put(eid + "/" + id, body.path("doc")) == null;
                return JSON.createObjectNode().put("document_id", id).put("document_status", created ? "created" : "updated");
            case "document":
                return document(event, id, path.length > 6 ? path[6] : "");
            case "script":
                if (rest.equals("script/chats/send_message")) return sendMessage(event, sender, body);
                if (rest.equals("script/chats/details")) return conversationDetails(event, body.path("conversation_id").asText());
                if (rest.equals("script/chats/rename") || rest.equals("script/chats/participant")) return changeConversation(event, sender, body);
                if (rest.equals("script/notes/save")) return saveNote(event, eid, body);
                if (rest.equals("script/feed-ui/create-post")) return createPost(event, sender, body);
            default:
                return source(event, rest, body);
        }
    }

    private static Object source(JsonNode event, String key, JsonNode body) {
        JsonNode source = event.path("sources").get(key);
        if (source == null) return null;
        boolean script = body.path("params").isObject() && body.has("platform");
        JsonNode params = script ? body.get("params") : body;
        List<JsonNode> items = new ArrayList<>();
        for (JsonNode item : event.path("lists").path(source.path("list").asText())) {
            if (matches(item, params)) items.add(item);
        }
        int pageSize = params.path("limit").asInt(source.path("page_size").asInt(10));
        Object answer;
        switch (source.path("answer").asText("list")) {
            case "count":
                answer = JSON.createObjectNode().put("badge", String.valueOf(items.size()));
                break;
            case "item":
                answer = items.stream().filter(item -> {
                    boolean has = true;
                    for (Map.Entry<String, JsonNode> param : (Iterable<Map.Entry<String, JsonNode>>) params::fields) {
                        String field = param.getKey().equals("id") ? (item.has("_id") ? "_id" : "id") : param.getKey();
                        has &= item.path(field).asText().equals(param.getValue().asText());
                    }
                    return has;
                }).findFirst().orElse(null);
                break;
            case "facets":
                ObjectNode facets = JSON.createObjectNode();
                for (JsonNode facet : params.path("facets").isArray() ? params.get("facets") : JSON.createArrayNode().add(params.path("facets"))) {
                    TreeSet<String> values = new TreeSet<>();
                    for (JsonNode item : items) values.addAll(texts(item.path(facet.asText())));
                    facets.set(facet.asText(), JSON.valueToTree(values));
                }
                answer = facets;
                break;
            case "documents":
                int from = params.path("bookmark").asInt(0);
                int to = Math.min(items.size(), from + pageSize);
                answer = JSON.createObjectNode().put("bookmark", to < items.size() ? String.valueOf(to) : "")
                        .set("documents", JSON.valueToTree(items.subList(Math.min(from, to), to)));
                break;
            default:
                answer = page(items, params.path("page"), pageSize, source.path("days_by").asText(null));
        }
        return answer == null || !script ? answer : JSON.createObjectNode().set("response", JSON.valueToTree(answer));
    }

    /** feed-ui/create-post: a feed_comment block of the params and the sender's name, kept first in the event's "feed" list. */
    private static Object createPost(JsonNode event, JsonNode sender, JsonNode body) {
        if (sender == null) return 401;
        ObjectNode post = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("block_type", "feed_comment");
        ObjectNode content = body.path("params").deepCopy();
        content.put("title_text", sender.path("fname").asText() + " " + sender.path("lname").asText());
        post.putObject("embedded_block_data").set("content", content);
        ((ObjectNode) event).withObject("/lists").withArray("feed").insert(0, post);
        return JSON.createObjectNode().set("response", post);
    }

    /** chats/send_message: its messageInfo's message (_id, body, conversation), sent by the person now, kept in "messages". */
    private static Object sendMessage(JsonNode event, JsonNode person, JsonNode body) {
        JsonNode info = body.path("params").path("messageInfo");
        if (person == null) return 401;
        if (!info.hasNonNull("_id")) return 400;
        java.time.Instant now = java.time.Instant.now();
        ObjectNode message = JSON.createObjectNode().put("_id", info.get("_id").asText())
                .put("conversation_id", info.path("conversation_id").asText()).put("sender_pid", person.path("pid").asText())
                .put("body", info.path("body").asText()).put("timestamp", now.getEpochSecond())
                .put("time", java.time.format.DateTimeFormatter.ofPattern("HH:mm")
                        .withZone(java.time.ZoneId.of(event.path("time_zone").asText("UTC"))).format(now));
        ((ObjectNode) event).withObject("/lists").withArray("messages").add(message);
        return JSON.createObjectNode().set("response", message);
    }

    /** The navs of a conversation: those whose ds_context names its conversation_id. */
    private static List<ObjectNode> conversationNavs(JsonNode event, String conversation) {
        List<ObjectNode> navs = new ArrayList<>();
        for (JsonNode nav : event.path("navs")) {
            if (nav.path("ds_context").path("conversation_id").asText().equals(conversation)) navs.add((ObjectNode) nav);
        }
        return navs;
    }

    /** chats/details: the conversation's participants (its nav's ds_context participants) by person id, with their names. */
    private static Object conversationDetails(JsonNode event, String conversation) {
        List<ObjectNode> navs = conversationNavs(event, conversation);
        if (navs.isEmpty()) return null;
        ObjectNode participants = JSON.createObjectNode();
        navs.get(0).path("ds_context").path("participants").fields().forEachRemaining(participant ->
                participants.putObject(participant.getKey()).put("id", participant.getKey()).put("fullName", participant.getValue().asText()));
        return JSON.createObjectNode().set("participants", participants);
    }

    /**
     * chats/rename and chats/participant: the conversation's navs take the params' chat_name, and add the participants
     * of add_participant (named as the event's people, or as the participant search's items), drop those of
     * kick_participant and the one of leave_conversation; the conversation's details out.
     */
    private static Object changeConversation(JsonNode event, JsonNode sender, JsonNode body) {
        if (sender == null) return 401;
        JsonNode params = body.path("params");
        String conversation = params.path("conversation_id").asText();
        String searched = event.path("sources").path("script/chats/participants_search").path("list").asText();
        for (ObjectNode nav : conversationNavs(event, conversation)) {
            if (params.hasNonNull("chat_name")) nav.put("chat_name", params.get("chat_name").asText());
            ObjectNode participants = nav.withObject("/ds_context/participants");
            for (JsonNode pid : params.path("add_participant")) {
                for (JsonNode person : event.path("people")) {
                    if (person.path("pid").equals(pid)) participants.put(pid.asText(), person.path("fname").asText() + " " + person.path("lname").asText());
                }
                for (JsonNode item : event.path("lists").path(searched)) {
                    if (item.path("_id").equals(pid)) participants.put(pid.asText(), item.path("name").asText());
                }
            }
            for (JsonNode pid : params.path("kick_participant")) participants.remove(pid.asText());
            participants.remove(params.path("leave_conversation").asText());
        }
        Object details = conversationDetails(event, conversation);
        return details == null ? null : JSON.createObjectNode().set("response", (JsonNode) details);
    }

    /** notes/save: the note kept in the event's "notes" list, its images sent as file parts kept as attachments. */
    private Object saveNote(JsonNode event, String eid, JsonNode body) {
        if (!body.path("params").path("note").isObject()) return 400;
        ObjectNode note = body.path("params").path("note").deepCopy();
        if (!note.hasNonNull("_id")) note.put("_id", UUID.randomUUID().toString());
        for (JsonNode element : note.path("rich_text_body")) {
            JsonNode file = body.path("files").get(element.path("url").asText());
            if (file == null) continue;
            String url = "notes/" + UUID.randomUUID();
            try {
                noteImages.put(eid + "/attachment/" + url, new Media(file.path("type").asText("application/octet-stream"), file.path("bytes").binaryValue()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            ((ObjectNode) element).put("url", url);
        }
        ArrayNode notes = ((ObjectNode) event).withObject("/lists").withArray("notes");
        String parent = note.path("parent_doc_id").asText("");
        for (java.util.Iterator<JsonNode> kept = notes.elements(); kept.hasNext(); ) {
            JsonNode other = kept.next();
            if (other.path("_id").equals(note.get("_id")) || !parent.isEmpty() && parent.equals(other.path("parent_doc_id").asText())) kept.remove();
        }
        notes.add(note);
        return JSON.createObjectNode().set("response", note);
    }

    /** A multipart body: its part without a file name is the JSON body, the others go under "files" by name. */
    static JsonNode multipart(okio.BufferedSource source, String boundary) throws java.io.IOException {
        ObjectNode body = JSON.createObjectNode();
        ObjectNode files = JSON.createObjectNode();
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(source, boundary)) {
            for (okhttp3.MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String disposition = part.headers().get("Content-Disposition");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("\\bname=\"([^\"]*)\"").matcher(disposition);
                byte[] bytes = part.body().readByteArray();
                if (!disposition.contains("filename=")) body.setAll((ObjectNode) JSON.readTree(bytes));
                else if (name.find()) {
                    ObjectNode file = files.putObject(name.group(1)).put("bytes", bytes);
                    if (part.headers().get("Content-Type") != null) file.put("type", part.headers().get("Content-Type"));
                }
            }
        }
        return body.set("files", files);
    }

    /**
     * The page that [page] names (all items without one); its last item names the next page, if there is one in the
     * same day (the items' [daysBy] field; any next page without one).
     */
    private static ArrayNode page(List<JsonNode> items, JsonNode page, int pageSize, String daysBy) {
        if (page.isMissingNode() || page.isNull()) return JSON.valueToTree(items);
        int start = page.isObject() ? page.path("start").asInt() : (page.asInt(1) - 1) * pageSize;
        int end = Math.min(items.size(), start + page.path("limit").asInt(pageSize));
        for (int i = start + 1; i < end && daysBy != null; i++) {
            if (!items.get(i).path(daysBy).equals(items.get(start).path(daysBy))) end = i;
        }
        ArrayNode answer = JSON.createArrayNode();
        for (int i = start; i < end; i++) answer.add(items.get(i).deepCopy());
        boolean dayEnds = daysBy != null && end < items.size() && !items.get(end).path(daysBy).equals(items.get(end - 1).path(daysBy));
        if (end < items.size() && answer.size() > 0 && !dayEnds) {
            ObjectNode last = (ObjectNode) answer.get(answer.size() - 1);
            if (page.isObject()) last.set("next_page", JSON.createObjectNode().put("start", end));
            else last.put("next_page", String.valueOf(page.asInt(1) + 1));
        }
        return answer;
    }

    /** Whether the item holds the params' search text and has one of the values of each of their filters. */
    private static boolean matches(JsonNode item, JsonNode params) {
        String search = params.path("search").asText(params.path("searchTerm").asText("")).toLowerCase();
        if (!search.isEmpty() && texts(item).stream().noneMatch(text -> text.toLowerCase().contains(search))) return false;
        List<Map.Entry<String, JsonNode>> filters = new ArrayList<>();
        params.path("filters").fields().forEachRemaining(filters::add);
        // A query value like "a","b" filters by its field too (a paginated list's filters).
        params.fields().forEachRemaining(param -> {
            if (param.getValue().asText().startsWith("\"")) filters.add(param);
        });
        for (Map.Entry<String, JsonNode> filter : filters) {
            List<String> wanted = filter.getValue().isTextual()
                    ? List.of(filter.getValue().asText().replaceAll("^\"|\"$", "").split("\",\"")) : texts(filter.getValue());
            if (Collections.disjoint(texts(item.path(filter.getKey())), wanted)) return false;
        }
        return true;
    }

    /** The texts (and numbers) a JSON value holds, at any depth. */
    private static List<String> texts(JsonNode node) {
        List<String> texts = new ArrayList<>();
        if (node.isValueNode()) texts.add(node.asText());
        for (JsonNode child : node) texts.addAll(texts(child));
        return texts;
    }

    /** A one-page PDF of the event's document [id] made for the person of [email]: its title and their name. */
    private static Media document(JsonNode event, String id, String email) {
        JsonNode document = event.path("documents").get(id);
        JsonNode reader = null;
        for (JsonNode person : event.path("people")) {
            if (!email.isEmpty() && person.path("email").asText().equalsIgnoreCase(email)) reader = person;
        }
        if (document == null || reader == null) return null;
        String text = (document.path("title").asText() + " - " + reader.path("fname").asText() + " " + reader.path("lname").asText())
                .replaceAll("([()\\\\])", "\\\\$1");
        String content = "BT /F1 10 Tf 10 50 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer << /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Media("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A 16 by 16 PNG of one colour, taken from [seed]. */
    static byte[] png(int seed) {
        byte[] rows = new byte[16 * (1 + 16 * 3)];
        for (int i = 0; i < rows.length; i++) {
            int x = i % 49;
            rows[i] = x == 0 ? 0 : (byte) (seed >> (8 * ((x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buffer = new byte[1024];
        byte[] data = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", data);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
