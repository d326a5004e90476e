// Stand-in for the app's backend server, used for tests and local runs.
// One JDK HttpServer on 127.0.0.1: the user API at the root (/api/...), the catalog API under /opds/, and the
// sign-in providers' token services under /oauth2/ (Google) and /oauth/ (Twitter).
// Run: java -cp <classes>:<stubs/backend>:<gson-2.10.1.jar> stubs.backend.BackendServer [port]
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import stubs.backend.Http.Fail;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Accounts accounts = new Accounts();
    private final SignIn signIn = new SignIn();
    private final Catalog catalog;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        catalog = new Catalog(accounts);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + backend.port() + "/");
        Accounts.log("Catalog base URL: http://127.0.0.1:" + backend.port() + "/opds/");
        Accounts.log("Ambassador code: " + backend.newAmbassadorCode());
    }

    // ---------------------------------------------------------------- Java API for tests

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the user API base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** "http://127.0.0.1:<port>/opds/", the catalog base URL. */
    public String catalogUrl() {
        return baseUrl() + "opds/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code issued for the account with this username, e-mail or phone number. */
    public String verificationCode(String usernameOrEmailOrPhone) {
        return accounts.verificationCode(usernameOrEmailOrPhone);
    }

    /** The id of the last password-reset link for this e-mail, phone number (or username). */
    public String passwordResetId(String emailOrPhone) {
        return accounts.passwordResetId(emailOrPhone);
    }

    /** Every analytics event received: event_name, data, username (null if sent without a token), received_at. */
    public List<Map<String, Object>> loggedEvents() {
        return accounts.loggedEvents();
    }

    /** The last push-notification device token sent by this account, or null. */
    public String pushToken(String username) {
        return accounts.pushToken(username);
    }

    /** Each accepted ambassador geolocation: username, code, mobileId, isRooted, received_at. */
    public List<Map<String, Object>> ambassadorGeolocations() {
        return accounts.ambassadorGeolocations();
    }

    /** Creates and returns a new valid ambassador code. */
    public String newAmbassadorCode() {
        return accounts.newAmbassadorCode();
    }

    /** The Passphrase header of the last EPUB download, or null. */
    public String lastDownloadPassphrase() {
        return catalog.lastPassphrase();
    }

    /** Every request received so far, as "METHOD /path?query", in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The splash image served by /api/sponsor-splash (null png: none, answered with 204). The dates go out in
     * the Start-Date and End-Date headers as "yyyy-MM-dd HH:mm:ss"; ISO dates or date-times are converted.
     */
    public void setSponsorImage(byte[] png, String startDateIso, String endDateIso) {
        accounts.setSponsorImage(png, startDateIso, endDateIso);
    }

    /** The version answered by /api/version/latest ("2.3.0" until set). */
    public void setLatestVersion(String version) {
        accounts.setLatestVersion(version);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange exchange) throws IOException {
        try (exchange) {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            String host = exchange.getRequestHeaders().getFirst("Host");
            Request request = new Request(exchange.getRequestMethod(), path, Http.parseQuery(rawQuery),
                    exchange.getRequestHeaders(), exchange.getRequestBody().readAllBytes(),
                    "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host));
            Response response;
            try {
                response = route(request);
            } catch (Fail fail) {
                response = Http.message(fail.status, fail.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = Http.json(500, Accounts.mapOf("code", "genericError", "message", String.valueOf(e)));
            }
            send(exchange, response);
        }
    }

    private Response route(Request r) {
        String path = r.path();
        if (path.startsWith("/api/")) return accounts.handle(r);
        if (path.equals("/opds/logEvent")) {
            if (!r.method().equals("POST")) throw new Fail(405, "Method not allowed");
            return accounts.logEvent(r);
        }
        if (path.equals("/opds/v1/checkAmbassadorExists")) {
            if (!r.method().equals("POST")) throw new Fail(405, "Method not allowed");
            return accounts.checkAmbassador(r);
        }
        if (path.startsWith("/opds/")) return catalog.handle(r);
        if (path.startsWith("/oauth")) return signIn.handle(r);
        throw new Fail(404, "Not found: " + path);
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        if (response.contentType() != null) exchange.getResponseHeaders().set("Content-Type", response.contentType());
        response.headers().forEach((name, value) -> {
            if (value != null) exchange.getResponseHeaders().set(name, value);
        });
        boolean empty = response.status() == 204 || response.body().length == 0
                || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(response.status(), empty ? -1 : response.body().length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body());
            }
        }
    }
}
