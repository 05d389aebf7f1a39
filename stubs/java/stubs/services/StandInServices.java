// Stand-in for the vendor's HTTPS services that the app calls by name (activation, version,
// providers, store-identity): one small HTTPS server on 127.0.0.1:443. stubs/hosts points the names
// here and stubs/https/truststore.p12 makes the JVM trust it. It answers from what it is sent and
// from stubs/services/services.json.
package stubs.services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServices {
    private static final String KEYSTORE = "stubs/https/server.p12";
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static final List<String> IDENTITY_FIELDS = List.of("user_pubid", "mid", "pk", "fname", "channel");

    private static HttpsServer server;
    private static JSONObject data;
    /** The pubid of each activation code that was ever paid, and the codes paid now. */
    private static final Map<String, String> pubids = new ConcurrentHashMap<>();
    private static final Set<String> paidCodes = ConcurrentHashMap.newKeySet();
    /** Stored identities by their address (mid). */
    private static final Map<String, Map<String, String>> identities = new ConcurrentHashMap<>();
    /** The status and body that a test set for a service's path. */
    private static final Map<String, Map.Entry<Integer, String>> failures = new ConcurrentHashMap<>();

    private StandInServices() {}

    public static synchronized void start() throws Exception {
        failures.clear();
        if (server != null) {
            return;
        }
        try (InputStream in = StandInServices.class.getResourceAsStream("/stubs/services/services.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-services");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", StandInServices::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A payment, made by a test: the code becomes paid; its pubid is returned. */
    public static String markPaid(String activationCode) {
        paidCodes.add(activationCode);
        return pubids.computeIfAbsent(activationCode, code -> "pubid-" + UUID.randomUUID());
    }

    /** A failure, set by a test: the service at path answers with this status and body until start(). */
    public static void failWith(String path, int status, String body) {
        failures.put(path, Map.entry(status, body));
    }

    /** The paid time of the code runs out. */
    public static void markUnpaid(String activationCode) {
        paidCodes.remove(activationCode);
    }

    /** The version that the version service gives for Android. */
    public static synchronized void setAndroidVersion(String version) throws JSONException {
        data.put("android", version);
    }

    /** The identity stored under the address, with the fields it was sent; null when none is. */
    public static Map<String, String> storedIdentity(String address) {
        return identities.get(address);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String route = exchange.getRequestMethod() + " " + host + exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        try {
            JSONObject json = answer(route, body);
            if (json == null) {
                status = 404;
                json = failure("not_found", "No such service: " + route);
            }
            answer = json.toString();
        } catch (JSONException e) {
            status = 400;
            answer = "{\"success\":false,\"fail_reason_code\":\"bad_request\",\"fail_reason_text\":\"Malformed request\"}";
        }
        Map.Entry<Integer, String> failure = failures.get(exchange.getRequestURI().getPath());
        if (failure != null) {
            status = failure.getKey();
            answer = failure.getValue();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The service's answer, or null where no service is. */
    private static JSONObject answer(String route, String body) throws JSONException {
        switch (route) {
            case "POST api.activation-service.example/v1/is-activation-valid":
                return isActivationValid(new JSONObject(body));
            case "POST api.activation-service.example/v1/get-pubid":
                return getPubid(new JSONObject(body));
            case "GET api.vpn-provider.example/v1/check-version":
                return new JSONObject().put("android", data.getString("android"));
            case "GET api.provider-service.example/v1/good-and-bad-providers":
                return new JSONObject()
                        .put("good_ids", data.getJSONArray("good_ids"))
                        .put("bad_ids", data.getJSONArray("bad_ids"));
            case "POST api.provider-service.example/v1/filter-params":
                return data.getJSONObject("filter_params");
            case "POST api.vpn-service.example/v1/store-identity":
                return storeIdentity(parseForm(body));
            default:
                return null;
        }
    }

    /** Unpaid unless a test marked the code paid; a pubid is valid when its code was paid. */
    private static JSONObject isActivationValid(JSONObject request) throws JSONException {
        boolean valid;
        if (request.has("activation_code")) {
            valid = paidCodes.contains(request.getString("activation_code"));
        } else if (request.has("user_pubid")) {
            String pubid = request.getString("user_pubid");
            valid = paidCodes.stream().anyMatch(code -> pubid.equals(pubids.get(code)));
        } else {
            return failure("unknown", "Neither an activation code nor a pubid was sent").put("valid", false);
        }
        return new JSONObject().put("success", true).put("valid", valid);
    }

    private static JSONObject getPubid(JSONObject request) throws JSONException {
        String code = request.optString("activation_code");
        if (!paidCodes.contains(code)) {
            return failure("not_paid", "This activation code is not paid");
        }
        return new JSONObject().put("success", true).put("user_pubid", pubids.get(code));
    }

    private static JSONObject storeIdentity(Map<String, String> form) throws JSONException {
        for (String field : IDENTITY_FIELDS) {
            String value = form.get(field);
            if (value == null || value.isEmpty() || value.equals("null")) {
                return failure("missing_field", "Missing identity field: " + field);
            }
        }
        identities.put(form.get("mid"), form);
        return new JSONObject().put("success", true);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JSONObject failure(String code, String text) throws JSONException {
        return new JSONObject().put("success", false).put("fail_reason_code", code).put("fail_reason_text", text);
    }
}
