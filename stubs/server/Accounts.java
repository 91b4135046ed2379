package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The accounts of the backend stand-in (see StandInServer): each brand's "accounts" of the data file (an e-mail, a
 * password, or the fields of its third-party login form), and the accounts signed up while it runs. An account's
 * events are those whose people hold its e-mail (the invitations of its token). Routes: account/exists,
 * account/signin (a token, or the error of a wrong password; an unknown e-mail: 404), account/signup (not ok for an
 * e-mail that has an account), account/password/reset (ok for an account's e-mail), and the endpoints of the brand's
 * login pages: the account login page's (the mailed link: a PIN token for an account's e-mail, else 404) and the
 * third-party login page's (the account whose fields match the form: its token and the invitations' address, else 401).
 */
final class Accounts {
    private static final com.fasterxml.jackson.databind.ObjectMapper JSON = StandInServer.JSON;

    private final JsonNode data;
    /** The accounts of each brand, by e-mail (lower case). */
    private final Map<String, Map<String, ObjectNode>> accounts = new ConcurrentHashMap<>();
    /** The tokens handed out by sign-ins and third-party logins, each with its account's e-mail. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();

    Accounts(JsonNode data) {
        this.data = data;
        data.path("brands").fields().forEachRemaining(brand -> {
            for (JsonNode account : brand.getValue().path("accounts")) {
                of(brand.getKey()).put(account.path("email").asText().toLowerCase(), (ObjectNode) account.deepCopy());
            }
        });
    }

    private Map<String, ObjectNode> of(String brand) {
        return accounts.computeIfAbsent(brand, key -> new ConcurrentHashMap<>());
    }

    /** The answer to a backend route of the brand [brandName] (the branding header), or null when it is none of these. */
    Object answer(String route, String brandName, JsonNode body, String baseUrl) {
        String email = body.path("email").asText().toLowerCase();
        switch (route) {
            case "account/exists":
                return JSON.createObjectNode().put("exists", of(body.path("source").asText()).containsKey(email));
            case "account/signin":
                ObjectNode account = of(body.path("source").asText()).get(email);
                if (account == null) return null;
                if (!account.path("password").asText().equals(body.path("password").asText())) {
                    return JSON.createObjectNode().put("error", "invalid_credentials");
                }
                return JSON.createObjectNode().put("token", token(email));
            case "account/signup":
                ObjectNode created = JSON.createObjectNode().put("email", email).put("password", body.path("password").asText());
                boolean ok = !email.isEmpty() && of(body.path("source").asText()).putIfAbsent(email, created) == null;
                return JSON.createObjectNode().put("ok", ok);
            case "account/password/reset":
                return JSON.createObjectNode().put("ok", of(body.path("branding").asText()).containsKey(email));
            default:
        }
        for (JsonNode page : data.path("brands").path(brandName == null ? "" : brandName).path("login_conf").path("pages")) {
            if (!route.equals(page.path("endpoint").asText())) continue;
            if (page.path("type").asText().equals("account_login")) {
                return of(brandName).containsKey(email) ? JSON.createObjectNode().put("token", UUID.randomUUID().toString()) : null;
            }
            if (page.path("type").asText().equals("third_party_login")) return thirdParty(brandName, body, baseUrl);
        }
        return null;
    }

    /** The brand's account whose fields hold each value of the form: a token for its invitations. None: 401. */
    private Object thirdParty(String brandName, JsonNode form, String baseUrl) {
        for (ObjectNode account : of(brandName).values()) {
            boolean matches = form.size() > 0;
            for (Iterator<Map.Entry<String, JsonNode>> fields = form.fields(); fields.hasNext(); ) {
                Map.Entry<String, JsonNode> field = fields.next();
                matches &= field.getValue().asText().equals(account.path(field.getKey()).asText(null));
            }
            if (matches) {
                return JSON.createObjectNode().put("token", token(account.path("email").asText()))
                        .put("endpoint", baseUrl + "invitations");
            }
        }
        return 401;
    }

    private String token(String email) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        return token;
    }
}
