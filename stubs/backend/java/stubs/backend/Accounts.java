// Stand-in for the app's backend server, used for tests and local runs.
// The user-management API (/api/...): accounts, children, tokens, analytics and the small extras.
// Everything lives in memory; every public entry point is synchronized on this object.
package stubs.backend;

import static stubs.backend.Http.integer;
import static stubs.backend.Http.json;
import static stubs.backend.Http.message;
import static stubs.backend.Http.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import stubs.backend.Http.Fail;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

final class Accounts {
    static final String STATE_UNVERIFIED = "unverified";
    static final String STATE_ACTIVE = "active";
    /** The client hard-codes this lifetime; the server only reports it. */
    static final int TOKEN_LIFETIME_SECONDS = 830;
    static final int MAX_CODE_RESENDS = 5;
    static final int MIN_PASSWORD_LENGTH = 6;
    static final String RESET_LINK = "https://books.example/reset-password/";
    static final String READER_ACTIVITY = "ReaderActivity";
    static final List<String> STATISTIC_TYPES = List.of("books_completed_count", "time_spent_reading_today",
            "pages_turned_count", "time_spent_reading_this_week");

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    static final class Account {
        final String username;
        final String id = UUID.randomUUID().toString();
        final String parent; // the parent's username for a child account, else null
        String password; // null for children and social accounts
        String name = "";
        String email;
        String phoneNumber;
        String dateOfBirth; // yyyy-MM-dd
        String gender;
        String language = "en";
        String country;
        String region;
        String ambassadorId;
        String avatar;
        String state = STATE_UNVERIFIED;
        String verificationCode;
        int resends;
        Integer age; // children only
        String pushToken;

        Account(String username, String parent) {
            this.username = username;
            this.parent = parent;
        }
    }

    private record Session(String username, String access, String refresh) {}

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>(); // username -> last code issued
    private final Map<String, String> resetIds = new HashMap<>(); // reset id -> username
    private final Map<String, String> lastResetIds = new HashMap<>(); // username -> reset id
    private final Map<String, String> socialIds = new HashMap<>(); // provider id -> username
    private final Set<String> ambassadorCodes = new LinkedHashSet<>();
    private final List<Map<String, Object>> geolocations = new ArrayList<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private byte[] sponsorImage;
    private String sponsorStart;
    private String sponsorEnd;
    private String latestVersion = "2.3.0";

    // ---------------------------------------------------------------- routing

    synchronized Response handle(Request r) {
        String route = r.method() + " " + r.path();
        return switch (route) {
            case "POST /api/auth/login" -> login(r);
            case "POST /api/auth/facebook/authenticate" -> social(r, "facebook");
            case "POST /api/auth/google/authenticate" -> social(r, "google");
            case "POST /api/auth/twitter/authenticate" -> social(r, "twitter");
            case "POST /api/auth/change/user" -> switchUser(r);
            case "POST /api/auth/logout" -> logout(r);
            case "POST /api/auth/register" -> register(r);
            case "POST /api/auth/sendVerificationCode" -> resendCode(r);
            case "POST /api/auth/verify" -> verify(r);
            case "GET /api/auth/me" -> profile(r);
            case "GET /api/auth/parent" -> parent(r);
            case "POST /api/pushnotifications/token" -> pushToken(r);
            case "POST /api/auth/createAmbassadorGeolocation" -> ambassadorGeolocation(r);
            case "POST /api/auth/edit/profile" -> editProfile(r);
            case "POST /api/auth/edit/password" -> editPassword(r);
            case "POST /api/auth/requestPasswordReset" -> requestPasswordReset(r);
            case "POST /api/auth/resetPassword" -> resetPassword(r);
            case "GET /api/auth/validate/username" -> validateUsername(r);
            case "GET /api/events/me/statistics" -> statistics(r);
            case "GET /api/sponsor-splash" -> sponsorSplash(r);
            case "GET /api/auth/children" -> children(r);
            case "POST /api/auth/register/child" -> registerChild(r);
            case "PUT /api/auth/edit/child" -> editChild(r);
            case "POST /api/auth/delete/child" -> deleteChild(r);
            case "GET /api/version/latest" -> json(200, Map.of("android", mapOf("version", latestVersion)));
            default -> message(404, "Not found: " + route);
        };
    }

    // ---------------------------------------------------------------- auth

    private Response login(Request r) {
        JsonObject body = r.json();
        String grant = str(body, "grant_type");
        if ("refresh_token".equals(grant)) {
            String refresh = str(body, "refresh_token", "refreshToken");
            Session old = refresh == null ? null : byRefresh.get(refresh);
            if (old == null || !accounts.containsKey(old.username())) throw new Fail(401, "Invalid refresh token.");
            end(old);
            return json(200, tokens(newSession(old.username())));
        }
        if (grant != null && !"password".equals(grant)) {
            return json(400, mapOf("error", "unsupported_grant_type", "message", "Unsupported grant_type: " + grant));
        }
        String username = str(body, "username");
        String password = str(body, "password");
        if (username == null || password == null) throw new Fail(400, "Missing fields");
        Account account = find(username);
        if (account == null || account.password == null || !account.password.equals(password)) {
            throw new Fail(401, "Wrong username or password.");
        }
        // An unverified account still gets tokens: the app reads user_state from /api/auth/me.
        return json(200, tokens(newSession(account.username)));
    }

    /** Any provider token is accepted; the provider id is derived from the token itself. */
    private Response social(Request r, String provider) {
        JsonObject body = r.json();
        String token = str(body, "access_token", "accessToken");
        String secret = str(body, "secret", "access_token_secret", "accessTokenSecret");
        if (token == null || (provider.equals("twitter") && secret == null)) throw new Fail(400, "Missing fields");
        String providerId = provider + ":" + sha256(token + "\n" + (secret == null ? "" : secret)).substring(0, 16);
        String username = socialIds.get(providerId);
        boolean registered = username != null && accounts.containsKey(username);
        if (!registered) {
            Account account = new Account(provider + "_" + providerId.substring(provider.length() + 1, provider.length() + 9), null);
            account.state = STATE_ACTIVE;
            String language = str(body, "language");
            if (language != null) account.language = language;
            accounts.put(account.username, account);
            socialIds.put(providerId, account.username);
            username = account.username;
            log("New " + provider + " account " + username);
        }
        Map<String, Object> answer = tokens(newSession(username));
        answer.put("isUserRegistered", registered);
        return json(200, answer);
    }

    private Response switchUser(Request r) {
        Account family = family(caller(r));
        String username = str(r.json(), "username");
        if (username == null) throw new Fail(400, "Missing fields");
        Account target = accounts.get(username);
        if (target == null || !(target == family || family.username.equals(target.parent))) {
            throw new Fail(404, "User not found.");
        }
        return json(200, tokens(newSession(target.username)));
    }

    private Response logout(Request r) {
        JsonObject body = r.json();
        String access = str(body, "accessToken", "access_token");
        String refresh = str(body, "refreshToken", "refresh_token");
        if (access == null && refresh == null) throw new Fail(400, "Missing fields");
        Session session = access == null ? null : byAccess.get(access);
        if (session != null) end(session);
        session = refresh == null ? null : byRefresh.get(refresh);
        if (session != null) end(session);
        return message(200, "Logged out.");
    }

    // ---------------------------------------------------------------- registration and verification

    private Response register(Request r) {
        JsonObject body = r.json();
        JsonObject info = body.has("username") ? body : null;
        for (Map.Entry<String, JsonElement> member : body.entrySet()) { // the wrapper's key is unknown
            if (info == null && member.getValue().isJsonObject()) info = member.getValue().getAsJsonObject();
        }
        if (info == null) throw new Fail(400, "Missing fields");
        String username = str(info, "username");
        String password = str(info, "password");
        String email = str(info, "email");
        String phone = str(info, "phoneNumber", "phone_number", "telephone");
        if (username == null || password == null) throw new Fail(400, "Missing fields");
        if (email != null && phone != null) throw new Fail(400, "Both email and phone number provided");
        if (email != null && !EMAIL.matcher(email).matches()) throw new Fail(400, "Invalid email provided");
        if (password.length() < MIN_PASSWORD_LENGTH) throw new Fail(400, "Password should be 6 or more symbols");
        if (accounts.containsKey(username)) throw new Fail(400, "There's already an user with that username.");
        if (email != null && byEmail(email) != null) throw new Fail(400, "Email already used");
        if (phone != null && byPhone(phone) != null) throw new Fail(400, "Phone number already used");

        Account account = new Account(username, null);
        account.password = password;
        account.email = email;
        account.phoneNumber = phone;
        String name = str(info, "fullName", "full_name", "name");
        if (name != null) account.name = name;
        String language = str(info, "language");
        if (language != null) account.language = language;
        accounts.put(username, account);
        if (!issueCode(account)) { // kept, but its code could not be sent
            return json(500, mapOf("code", "incompleteRegister", "message", "Verification code could not be sent."));
        }
        return json(200, mapOf("message", "User registered. Verification code sent.",
                "username", username, "user_state", account.state));
    }

    private Response verify(Request r) {
        Account account = caller(r);
        String code = str(r.json(), "verificationCode", "verification_code", "code");
        if (STATE_ACTIVE.equals(account.state)) return message(200, "User already verified.");
        if (code == null || !code.equals(account.verificationCode)) throw new Fail(400, "Wrong verification code.");
        account.state = STATE_ACTIVE;
        account.verificationCode = null;
        return message(200, "User verified.");
    }

    private Response resendCode(Request r) {
        Account account = caller(r);
        if (STATE_ACTIVE.equals(account.state)) throw new Fail(400, "User already verified.");
        if (account.resends >= MAX_CODE_RESENDS) throw new Fail(429, "Maximum number of verification codes sent.");
        account.resends++;
        if (!issueCode(account)) throw new Fail(500, "Verification code could not be sent.");
        return message(200, "Verification code sent.");
    }

    /** False when the address cannot get mail: the reserved ".invalid" top-level domain (RFC 2606). */
    private boolean issueCode(Account account) {
        String to = account.email != null ? account.email : account.phoneNumber != null ? account.phoneNumber : "no contact";
        if (to.toLowerCase(java.util.Locale.ROOT).endsWith(".invalid")) return false;
        account.verificationCode = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(account.username, account.verificationCode);
        log("Verification code for " + account.username + " (" + to + "): " + account.verificationCode);
        return true;
    }

    // ---------------------------------------------------------------- profile

    private Response profile(Request r) {
        Account account = caller(r);
        return json(200, mapOf("dashboard", account.id, "userInfo", userInfo(account)));
    }

    private Response parent(Request r) {
        Account account = caller(r);
        if (account.parent == null) throw new Fail(404, "User has no parent.");
        Account parent = accounts.get(account.parent);
        return json(200, mapOf("username", parent.username, "name", parent.name));
    }

    private Response editProfile(Request r) {
        Account account = caller(r);
        JsonObject body = r.json();
        String phone = str(body, "telephone", "phoneNumber", "phone_number");
        String birthdate = str(body, "birthdate", "birthDate", "date_of_birth");
        if (phone != null) {
            Account other = byPhone(phone);
            if (other != null && other != account) throw new Fail(400, "Phone number already used");
            account.phoneNumber = phone;
        }
        if (birthdate != null) {
            if (!birthdate.matches("\\d{4}[/-]\\d{2}[/-]\\d{2}")) throw new Fail(400, "Invalid birthdate");
            account.dateOfBirth = birthdate.replace('/', '-');
        }
        String name = str(body, "name");
        if (name != null) account.name = name;
        String gender = str(body, "gender");
        if (gender != null) account.gender = gender;
        String language = str(body, "language");
        if (language != null) account.language = language;
        return message(200, "Profile updated.");
    }

    private Response editPassword(Request r) {
        Account account = caller(r);
        JsonObject body = r.json();
        String current = str(body, "current_password", "currentPassword");
        String next = str(body, "new_password", "newPassword");
        if (current == null || next == null) throw new Fail(400, "Missing fields");
        if (account.password == null || !account.password.equals(current)) {
            throw new Fail(404, "Current password does not match.");
        }
        if (next.length() < MIN_PASSWORD_LENGTH) throw new Fail(400, "Password should be 6 or more symbols");
        account.password = next;
        return message(200, "Password updated.");
    }

    private Response requestPasswordReset(Request r) {
        JsonObject body = r.json();
        String email = str(body, "email");
        String phone = str(body, "phoneNumber", "phone_number");
        if (email == null && phone == null) throw new Fail(400, "Missing fields");
        Account account = email != null ? byEmail(email) : byPhone(phone);
        if (account == null) throw new Fail(404, email != null ? "Email not found" : "Phone number not found");
        String old = lastResetIds.get(account.username);
        if (old != null) resetIds.remove(old);
        String id = sha256(account.username + "\n" + randomHex(16));
        resetIds.put(id, account.username);
        lastResetIds.put(account.username, id);
        log("Password reset link for " + account.username + ": " + RESET_LINK + id);
        return message(200, "Reset link sent.");
    }

    private Response resetPassword(Request r) {
        JsonObject body = r.json();
        String id = str(body, "hash", "id");
        String password = str(body, "password");
        if (id == null || password == null) throw new Fail(400, "Missing fields");
        if (password.length() < MIN_PASSWORD_LENGTH) throw new Fail(400, "Password should be 6 or more symbols");
        String username = resetIds.get(id);
        Account account = username == null ? null : accounts.get(username);
        if (account == null) throw new Fail(404, "User not found.");
        account.password = password;
        resetIds.remove(id);
        endAll(username);
        return message(200, "Password updated.");
    }

    private Response validateUsername(Request r) {
        String username = r.param("username").trim();
        if (username.isEmpty()) return json(400, mapOf("Type", "Error", "Message", "Missing fields", "CardType", null));
        if (accounts.containsKey(username)) {
            return json(200, mapOf("Type", "Error", "Message", "There's already an user with that username.", "CardType", null));
        }
        return json(200, mapOf("Type", "Success", "Message", "Username available.", "CardType", null));
    }

    private Response pushToken(Request r) {
        Account account = caller(r);
        String token = str(r.json(), "device_token");
        if (token == null) throw new Fail(400, "Missing fields");
        account.pushToken = token;
        return message(200, "Token saved.");
    }

    // ---------------------------------------------------------------- ambassadors

    private Response ambassadorGeolocation(Request r) {
        Account account = caller(r);
        JsonObject body = r.json();
        String code = str(body, "code");
        String mobileId = str(body, "mobileId");
        if (code == null || mobileId == null) throw new Fail(400, "Missing fields");
        if (!ambassadorCodes.contains(code)) throw new Fail(404, "Ambassador code not found.");
        for (Map<String, Object> g : geolocations) {
            if (mobileId.equals(g.get("mobileId"))) throw new Fail(400, "Mobile device already used.");
        }
        JsonElement rooted = body.get("isRooted");
        geolocations.add(mapOf("username", account.username, "code", code, "mobileId", mobileId,
                "isRooted", rooted == null || rooted.isJsonNull() ? null : rooted.getAsBoolean(),
                "received_at", Instant.now().toString()));
        return message(200, "Ambassador registered.");
    }

    /** POST /opds/v1/checkAmbassadorExists (no token). */
    synchronized Response checkAmbassador(Request r) {
        String code = str(r.json(), "code");
        if (code == null) throw new Fail(400, "Missing fields");
        if (!ambassadorCodes.contains(code)) return json(404, mapOf("code", null, "message", "Ambassador code not found."));
        return json(200, mapOf("code", code));
    }

    // ---------------------------------------------------------------- children

    private Response children(Request r) {
        Account family = family(caller(r));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : accounts.values()) if (family.username.equals(a.parent)) list.add(child(a));
        return json(200, list);
    }

    private Response registerChild(Request r) {
        Account family = family(caller(r));
        JsonObject body = r.json();
        String name = str(body, "name");
        Integer age = integer(body, "age");
        String gender = str(body, "gender");
        if (name == null || age == null || gender == null) throw new Fail(400, "Missing fields");
        if (childNamed(family, name) != null) throw new Fail(400, "A child with that name already exists.");
        String slug = name.toLowerCase().replaceAll("[^a-z0-9]", "");
        String base = family.username + "_" + (slug.isEmpty() ? "child" : slug);
        String username = base;
        for (int n = 2; accounts.containsKey(username); n++) username = base + n;
        Account child = new Account(username, family.username);
        child.name = name;
        child.age = age;
        child.gender = gender;
        child.avatar = str(body, "avatar");
        child.language = family.language;
        child.country = family.country;
        child.region = family.region;
        child.state = STATE_ACTIVE;
        accounts.put(username, child);
        return json(200, mapOf("username", username, "name", name));
    }

    private Response editChild(Request r) {
        Account family = family(caller(r));
        JsonObject body = r.json();
        String username = str(body, "username");
        if (username == null) throw new Fail(400, "Missing fields");
        Account child = accounts.get(username);
        if (child == null || !family.username.equals(child.parent)) throw new Fail(404, "Child not found.");
        String name = str(body, "name");
        if (name != null && !name.equals(child.name) && childNamed(family, name) != null) {
            throw new Fail(400, "A child with that name already exists.");
        }
        if (name != null) child.name = name;
        Integer age = integer(body, "age");
        if (age != null) child.age = age;
        String gender = str(body, "gender");
        if (gender != null) child.gender = gender;
        String avatar = str(body, "avatar");
        if (avatar != null) child.avatar = avatar;
        return json(200, child(child));
    }

    private Response deleteChild(Request r) {
        Account family = family(caller(r));
        String name = str(r.json(), "name", "username");
        if (name == null) throw new Fail(400, "Missing fields");
        Account child = childNamed(family, name);
        if (child == null && accounts.get(name) != null && family.username.equals(accounts.get(name).parent)) {
            child = accounts.get(name);
        }
        if (child == null) throw new Fail(404, "Child not found.");
        accounts.remove(child.username);
        endAll(child.username);
        return message(200, "Child deleted.");
    }

    private Account childNamed(Account family, String name) {
        for (Account a : accounts.values()) {
            if (family.username.equals(a.parent) && a.name.equalsIgnoreCase(name)) return a;
        }
        return null;
    }

    // ---------------------------------------------------------------- analytics and statistics

    /** POST /opds/logEvent. The first_open event may come without a token; it is then stored anonymously. */
    synchronized Response logEvent(Request r) {
        String token = Http.bearer(r.header("Auth-token"));
        String username = null;
        if (token != null && !token.equals("null")) username = session(token).username();
        JsonObject body = r.json();
        String name = str(body, "event_name");
        if (name == null) throw new Fail(400, "Missing fields");
        JsonElement data = body.get("data");
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event_name", name);
        event.put("data", data != null && data.isJsonObject() ? Http.GSON.fromJson(data, Map.class) : new LinkedHashMap<>());
        event.put("username", username);
        event.put("received_at", Instant.now().toString());
        events.add(event);
        return message(200, "Event logged.");
    }

    private Response statistics(Request r) {
        Account account = caller(r);
        List<String> types = new ArrayList<>();
        for (String t : r.param("statistics_type").split(";")) if (!t.isBlank()) types.add(t.trim());
        if (types.isEmpty()) types.addAll(STATISTIC_TYPES);
        for (String t : types) if (!STATISTIC_TYPES.contains(t)) throw new Fail(400, "Unknown statistics type: " + t);

        Set<String> completed = new LinkedHashSet<>();
        int pages = 0;
        long todayMs = 0, weekMs = 0;
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        for (Map<String, Object> e : events) {
            if (!account.username.equals(e.get("username"))) continue;
            Map<?, ?> data = (Map<?, ?>) e.get("data");
            LocalDate day = Instant.parse((String) e.get("received_at")).atZone(ZoneOffset.UTC).toLocalDate();
            switch ((String) e.get("event_name")) {
                case "book_completion" -> completed.add(String.valueOf(data.get("item_id") != null ? data.get("item_id") : data.get("book_name")));
                case "page_turn" -> pages++;
                case "user_engagement" -> {
                    if (!READER_ACTIVITY.equals(data.get("activity"))) break;
                    long ms = data.get("engagement_time_msec") instanceof Number n ? n.longValue() : 0;
                    if (day.equals(today)) todayMs += ms;
                    if (!day.isBefore(weekStart)) weekMs += ms;
                }
                default -> { }
            }
        }
        // Both the statistics_type keys and the client's field names, times in whole minutes.
        Map<String, Object> values = mapOf("books_completed_count", completed.size(),
                "time_spent_reading_today", todayMs / 60_000, "pages_turned_count", pages,
                "time_spent_reading_this_week", weekMs / 60_000);
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String t : types) answer.put(t, values.get(t));
        answer.put("completedBooks", values.get("books_completed_count"));
        answer.put("pagesTurned", values.get("pages_turned_count"));
        answer.put("dailyReadingTime", values.get("time_spent_reading_today"));
        answer.put("weeklyReadingTime", values.get("time_spent_reading_this_week"));
        return json(200, answer);
    }

    // ---------------------------------------------------------------- sponsor image

    private Response sponsorSplash(Request r) {
        caller(r);
        if (sponsorImage == null) return Http.noContent();
        return Http.bytes(200, "image/png", sponsorImage)
                .header("Start-Date", sponsorStart).header("End-Date", sponsorEnd);
    }

    // ---------------------------------------------------------------- tokens and lookups

    /** The account behind "Authorization: Bearer <token>", or a 401. */
    private Account caller(Request r) {
        String token = Http.bearer(r.header("Authorization"));
        if (token == null) throw new Fail(401, "Missing token.");
        return accounts.get(session(token).username());
    }

    /** The account behind "Auth-token: Bearer <token>" (catalog calls), or a 401. */
    synchronized Account catalogCaller(Request r) {
        String token = Http.bearer(r.header("Auth-token"));
        if (token == null) throw new Fail(401, "Missing token.");
        return accounts.get(session(token).username());
    }

    private Session session(String accessToken) {
        Session session = byAccess.get(accessToken);
        if (session == null || !accounts.containsKey(session.username())) throw new Fail(401, "Invalid or expired token.");
        return session;
    }

    private Session newSession(String username) {
        Session session = new Session(username, randomHex(24), randomHex(24));
        byAccess.put(session.access(), session);
        byRefresh.put(session.refresh(), session);
        return session;
    }

    private void end(Session session) {
        byAccess.remove(session.access());
        byRefresh.remove(session.refresh());
    }

    private void endAll(String username) {
        byAccess.values().removeIf(s -> s.username().equals(username));
        byRefresh.values().removeIf(s -> s.username().equals(username));
    }

    private static Map<String, Object> tokens(Session s) {
        return mapOf("access_token", s.access(), "refresh_token", s.refresh(),
                "accessToken", s.access(), "refreshToken", s.refresh(),
                "token_type", "bearer", "expires_in", TOKEN_LIFETIME_SECONDS);
    }

    private Account family(Account account) {
        return account.parent == null ? account : accounts.get(account.parent);
    }

    /** An adult account by username, e-mail or phone number. */
    private Account find(String key) {
        Account account = accounts.get(key);
        if (account != null) return account;
        account = byEmail(key);
        return account != null ? account : byPhone(key);
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    private Account byPhone(String phone) {
        String wanted = phone.replaceAll("[\\s()-]", "");
        for (Account a : accounts.values()) {
            if (a.phoneNumber != null && a.phoneNumber.replaceAll("[\\s()-]", "").equals(wanted)) return a;
        }
        return null;
    }

    private Map<String, Object> userInfo(Account a) {
        return mapOf("username", a.username, "name", a.name, "email", a.email, "phoneNumber", a.phoneNumber,
                "date_of_birth", a.dateOfBirth, "gender", a.gender, "language", a.language,
                "country", a.country, "region", a.region, "license_agreement", 1,
                "isParent", a.parent == null, "ambassadorId", a.ambassadorId, "user_state", a.state,
                "avatar", a.avatar);
    }

    private static Map<String, Object> child(Account a) {
        return mapOf("username", a.username, "name", a.name, "gender", a.gender, "age", a.age, "avatar", a.avatar);
    }

    // ---------------------------------------------------------------- test API

    synchronized String verificationCode(String key) {
        Account account = find(key);
        return account == null ? null : lastCodes.get(account.username);
    }

    synchronized String passwordResetId(String key) {
        Account account = find(key);
        return account == null ? null : lastResetIds.get(account.username);
    }

    synchronized List<Map<String, Object>> loggedEvents() {
        return Http.GSON.fromJson(Http.GSON.toJson(events), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    synchronized String pushToken(String username) {
        Account account = accounts.get(username);
        return account == null ? null : account.pushToken;
    }

    synchronized List<Map<String, Object>> ambassadorGeolocations() {
        return new ArrayList<>(geolocations);
    }

    synchronized String newAmbassadorCode() {
        String code = "AMB-" + randomHex(3).toUpperCase();
        ambassadorCodes.add(code);
        return code;
    }

    /** Dates go out as "yyyy-MM-dd HH:mm:ss" (the app's format); ISO forms such as 2024-05-01T08:00Z are converted. */
    synchronized void setSponsorImage(byte[] png, String start, String end) {
        sponsorImage = png;
        sponsorStart = sponsorDate(start);
        sponsorEnd = sponsorDate(end);
    }

    private static String sponsorDate(String date) {
        if (date == null) return null;
        String text = date.trim().replace('T', ' ').replace("Z", "");
        if (text.length() == 10) text += " 00:00:00";
        if (text.length() == 16) text += ":00";
        return text.length() > 19 ? text.substring(0, 19) : text;
    }

    synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    // ---------------------------------------------------------------- small helpers

    /** A LinkedHashMap from alternating keys and values; values may be null. */
    static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
