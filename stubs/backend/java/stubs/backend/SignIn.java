// Stand-in for the sign-in providers' token services, used for tests and local runs: Google's OAuth 2 token
// exchange and Twitter's OAuth 1.0a request token, authorization page and access token. Client credentials and
// request signatures are not checked. The backend's /api/auth/google|twitter/authenticate accept the tokens given here.
package stubs.backend;

import static stubs.backend.Catalog.xml;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

final class SignIn {
    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final SecureRandom random = new SecureRandom();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, String> callbacks = new HashMap<>(); // request token -> callback URL
    private final Map<String, String> approvals = new HashMap<>(); // request token -> verifier and screen name

    synchronized Response handle(Request r) {
        return switch (r.method() + " " + r.path()) {
            case "POST /oauth2/v4/token" -> googleToken(r);
            case "POST /oauth/request_token" -> requestToken(r);
            case "GET /oauth/authorize" -> authorize(r);
            case "POST /oauth/access_token" -> accessToken(r);
            default -> Http.message(404, "Not found: " + r.path());
        };
    }

    /** Turns an authorization code, usable once, into an access token; one Google account (its id token) always gets the same one. */
    private Response googleToken(Request r) {
        Map<String, String> form = params(r);
        String code = form.getOrDefault("code", "");
        String idToken = form.getOrDefault("id_token", "");
        if (!"authorization_code".equals(form.get("grant_type")) || code.isEmpty() || idToken.isEmpty()) {
            return Http.json(400, Accounts.mapOf("error", "invalid_request"));
        }
        if (!usedCodes.add(code)) return Http.json(400, Accounts.mapOf("error", "invalid_grant"));
        return Http.json(200, Accounts.mapOf("access_token", "google-" + Integer.toHexString(idToken.hashCode()),
                "expires_in", 3599, "id_token", idToken, "token_type", "Bearer"));
    }

    /** A request token; the approval goes back to the client's callback, or to this server's own when it gives none. */
    private Response requestToken(Request r) {
        String token = hex();
        String callback = params(r).get("oauth_callback");
        callbacks.put(token, callback == null || callback.equals("oob") ? r.baseUrl() + "/oauth/callback" : callback);
        return form("oauth_token=" + token + "&oauth_token_secret=" + hex() + "&oauth_callback_confirmed=true");
    }

    /** Without a screen name, the page that asks for one; with it, the approval, which redirects to the callback with a verifier. */
    private Response authorize(Request r) {
        String token = r.param("oauth_token");
        String callback = callbacks.get(token);
        if (callback == null) return Http.message(400, "Unknown request token.");
        String back = callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token;
        String name = r.param("screen_name").trim();
        if (name.isEmpty()) {
            return Http.bytes(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>Authorize app</title></head><body>"
                    + "<form action=\"/oauth/authorize\" method=\"get\"><input type=\"hidden\" name=\"oauth_token\" value=\"" + token + "\"/>"
                    + "<label>Screen name <input name=\"screen_name\" value=\"reader\"/></label> <button type=\"submit\">Authorize app</button></form>"
                    + "<p><a href=\"" + xml(back + "&denied=" + token) + "\">Cancel</a></p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        String verifier = hex();
        approvals.put(token, verifier + "\n" + name);
        return Http.bytes(302, null, new byte[0]).header("Location", back + "&oauth_verifier=" + verifier);
    }

    /** The access token of the approved screen name: one account always gets the same token and secret, as Twitter gives an app. */
    private Response accessToken(Request r) {
        Map<String, String> params = params(r);
        String token = params.getOrDefault("oauth_token", "");
        String approval = approvals.get(token);
        if (approval == null || !approval.startsWith(params.getOrDefault("oauth_verifier", "") + "\n")) {
            return Http.message(401, "Invalid request token or verifier.");
        }
        approvals.remove(token);
        callbacks.remove(token);
        String name = approval.substring(approval.indexOf('\n') + 1);
        String encoded = URLEncoder.encode(name, StandardCharsets.UTF_8);
        return form("oauth_token=tw-" + encoded + "&oauth_token_secret=tw-secret-" + encoded
                + "&user_id=" + (name.hashCode() & Integer.MAX_VALUE) + "&screen_name=" + encoded);
    }

    /** The form parameters of the body and the OAuth parameters of the Authorization header. */
    private static Map<String, String> params(Request r) {
        Map<String, String> params = Http.parseQuery(new String(r.body(), StandardCharsets.UTF_8));
        String header = r.header("Authorization");
        if (header != null && header.startsWith("OAuth ")) {
            Matcher m = OAUTH_PARAM.matcher(header);
            while (m.find()) params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static Response form(String body) {
        return Http.bytes(200, "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8));
    }

    private String hex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
