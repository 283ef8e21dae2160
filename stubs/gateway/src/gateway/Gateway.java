// Stand-in for the VPN gateway: an HTTPS server on loopback that serves the policy page, login,
// logout, OTP code requests, temporary passwords, password and user-info changes and integrity
// reports, from the accounts and policy in gateway.json.
package gateway;

import app.svg.SvgDrawableDecoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Gateway {
    // Paths that the policy and login replies hand to the app, which prefixes its base URL.
    static final String POLICY = "/index.html", LOGIN = "/login", LOGOUT = "/logout", REQ_OTP = "/otp",
            TEMP_PWD = "/password/temp", CHANGE_PWD = "/password/change", CHANGE_USRINFO = "/user/info",
            INTEGRITY = "/integrity", OTP_CENTER = "/center/otp", CERT_CENTER = "/center/cert";

    // Error codes of the ApiError body; 20014 is the one the app reads as "already logged in".
    static final int BAD_REQUEST = 20001, WRONG_PASSWORD = 20011, WRONG_OTP = 20012,
            ALREADY_LOGGED_IN = 20014, NOT_LOGGED_IN = 20015, NOT_ALLOWED = 20016,
            NO_SUCH_USER = 20017, PASSWORD_REJECTED = 20018, NOT_FOUND = 20404;

    static final long OTP_LIFETIME_MS = 180_000, DAY_MS = 86_400_000L;
    // Keys and signatures come from the JDK's RSA provider, which works whichever provider the
    // host puts first (Conscrypt under Robolectric, where the JDK's EC and TLS classes fail); TLS
    // itself is left to the first provider.
    static final String RSA = "SunRsaSign";

    /** A parsed request: the JSON body (empty for GET), the query and the headers. */
    record Request(JsonObject body, Map<String, String> query, Headers headers) { }

    /** One endpoint of the path map: answers a request or refuses it. */
    interface Endpoint {
        JsonObject answer(Request request) throws Refusal;
    }

    /** A refusal, sent with an HTTP error status and the ApiError shape {code, message, cause}. */
    static final class Refusal extends Exception {
        final int status, code;
        final JsonObject cause;

        Refusal(int status, int code, String message) {
            this(status, code, message, null);
        }

        Refusal(int status, int code, String message, JsonObject cause) {
            super(message);
            this.status = status;
            this.code = code;
            this.cause = cause;
        }

        JsonObject body() {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("message", getMessage());
            if (cause != null) body.add("cause", cause);
            return body;
        }
    }

    /** A login. Its tun_oid keys the session's payloads; pending ones still need a new password. */
    record Session(String id, long tunOid, String leaseIp, boolean pending) { }

    record Otp(String code, long until) { }

    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final long tunOid;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    // What the SMS or mail would have carried, by account: the latest OTP code or temporary password.
    private final Map<String, String> outbox = new HashMap<>();
    // "METHOD /path" -> endpoint; the centres and the device portal join this map the same way.
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The device portal, whose endpoints join the map. */
    public final Portal portal;
    public final Centres centres;
    private final KeyPair caKeys;
    private final X509Certificate caCert;
    private final String caPem;
    private final HttpsServer server;

    private Gateway(int port, JsonObject data) throws Exception {
        this.data = data;
        tunOid = data.get("tun_oid").getAsLong();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            accounts.put(account.get("id").getAsString(), account);
            // An account marked logged in holds a session from another device from the start.
            if (flag(account, "logged_in")) open(account.get("id").getAsString(), false);
        }

        caKeys = newKeys();
        caCert = certify(caKeys.getPublic(), true, "Gateway stand-in CA", null);
        caPem = pem(caCert);
        KeyPair serverKeys = newKeys();
        GeneralNames loopback = new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.iPAddress, "127.0.0.1"),
                new GeneralName(GeneralName.dNSName, "localhost")});
        X509Certificate serverCert = certify(serverKeys.getPublic(), false, "127.0.0.1", loopback);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        char[] pass = "gateway".toCharArray();
        store.setKeyEntry("gateway", serverKeys.getPrivate(), pass, new Certificate[] {serverCert, caCert});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(store, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, random);

        endpoints.put("GET " + POLICY, this::policy);
        endpoints.put("POST " + LOGIN, this::login);
        endpoints.put("POST " + LOGOUT, this::logout);
        endpoints.put("POST " + REQ_OTP, this::requestOtp);
        endpoints.put("POST " + TEMP_PWD, this::tempPassword);
        endpoints.put("POST " + CHANGE_PWD, this::changePassword);
        endpoints.put("POST " + CHANGE_USRINFO, this::changeUserInfo);
        endpoints.put("POST " + INTEGRITY, this::integrityReport);
        portal = new Portal(accounts, sessions, endpoints);
        centres = new Centres(accounts, data, endpoints);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts the gateway on 127.0.0.1; port 0 picks a free one. */
    public static Gateway start(int port, Path dataFile) throws Exception {
        return new Gateway(port, JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The CA the server certificate chains to, for the app's CA import. */
    public String caPem() {
        return caPem;
    }

    /** The latest OTP code or temporary password "sent" to the account, or null. */
    public synchronized String sentTo(String id) {
        return outbox.get(id);
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: [port [data file [file to write the CA PEM to]]]. */
    public static void main(String[] args) throws Exception {
        Gateway gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Path.of(args.length > 1 ? args[1] : "stubs/gateway/gateway.json"));
        if (args.length > 2) Files.writeString(Path.of(args[2]), gateway.caPem());
        System.out.println("Gateway at https://127.0.0.1:" + gateway.port() + "/ ; give the app the host 127.0.0.1:"
                + gateway.port() + " and import this CA:\n" + gateway.caPem());
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + path);
            if (endpoint == null) throw new Refusal(404, NOT_FOUND, "No endpoint " + path);
            String text = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : json(text);
            Request request = new Request(body, query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders());
            synchronized (this) {
                reply = endpoint.answer(request);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            reply = refusal.body();
        } catch (RuntimeException e) {
            // A fault of the stand-in itself still gets an answer rather than a dropped connection.
            e.printStackTrace();
            status = 500;
            reply = new Refusal(500, 0, String.valueOf(e)).body();
        }
        byte[] out = reply.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    // --- VPN endpoints ---

    private JsonObject policy(Request request) throws Refusal {
        // The page answers the app only: ostype 3 is the Android client.
        if (!"3".equals(request.query().get("ostype"))) throw new Refusal(400, BAD_REQUEST, "Unsupported ostype");
        JsonObject entity = data.getAsJsonObject("policy").deepCopy();
        entity.addProperty("tun_oid", tunOid);
        JsonObject result = new JsonObject();
        result.addProperty("tun_oid", tunOid);
        result.addProperty("front_noti", notice("front_noti"));
        result.addProperty("front_noti_bgimg", notice("front_noti_bgimg"));
        result.addProperty("login_url", LOGIN);
        result.addProperty("otp_center_url", OTP_CENTER);
        result.addProperty("cert_center_url", CERT_CENTER);
        result.addProperty("req_otp_url", REQ_OTP);
        result.addProperty("logout_url", LOGOUT);
        result.addProperty("intgrt_url", INTEGRITY);
        result.addProperty("req_temp_pwd_url", TEMP_PWD);
        result.addProperty("result_data", SvgDrawableDecoder.encryptAes("", String.valueOf(tunOid), entity.toString()));
        return success(result);
    }

    // Body keys: id, pwd = encryptAes(id, policy tun_oid, password), forced_login (0/1 or boolean)
    // and, for an account with OTP, otp_code, or for FIDO the tr_id that the OTP request issued; the
    // others that the app sends are not needed here.
    private JsonObject login(Request request) throws Refusal {
        JsonObject body = request.body();
        String id = text(body, "id");
        JsonObject account = checkPassword(id, text(body, "pwd"), id + tunOid);
        boolean usesOtp = otpType(account) != 0;
        Otp otp = otps.get(id);
        String sent = optText(body, otpType(account) == 4 ? "tr_id" : "otp_code");
        // The code is checked here but used up only once the login goes through, so a forced
        // retry after "already logged in" can send it again.
        if (usesOtp && (otp == null || otp.until() < System.currentTimeMillis() || !otp.code().equals(sent))) {
            throw new Refusal(401, WRONG_OTP, "Wrong or expired OTP code");
        }
        boolean forced = "1".equals(optText(body, "forced_login")) || "true".equals(optText(body, "forced_login"));
        if (!forced && sessions.values().stream().anyMatch(s -> s.id().equals(id) && !s.pending())) {
            JsonObject cause = new JsonObject();
            cause.addProperty("dup_login", intOf(data, "dup_login"));
            cause.addProperty("desc", "Logged in from another device");
            throw new Refusal(409, ALREADY_LOGGED_IN, id + " is already logged in", cause);
        }
        if (usesOtp) otps.remove(id);
        Session session = open(id, flag(account, "expired"));

        JsonObject policy = data.getAsJsonObject("policy");
        JsonObject entity = data.getAsJsonObject("login_entity").deepCopy();
        JsonObject ssl = entity.getAsJsonObject("lanrira_ssl_opt");
        // The tunnel points at this machine; the native stand-in brings up no real link.
        ssl.addProperty("lanrira_host_ip", "127.0.0.1");
        ssl.addProperty("lanrira_host_v6ip", "::1");
        ssl.addProperty("tnl_port", port());
        entity.addProperty("usr_obj_id", intOf(account, "usr_obj_id"));
        entity.addProperty("clnt_info_coll_use", intOf(policy, "clnt_info_coll_use"));
        entity.addProperty("tun_oid", session.tunOid());
        entity.addProperty("lease_ip", session.leaseIp());
        entity.addProperty("host_info", intOf(policy, "host_info"));
        entity.addProperty("change_pwd_url", CHANGE_PWD);
        entity.addProperty("change_usrinfo_url", CHANGE_USRINFO);
        entity.addProperty("pwd_expired", session.pending() ? 1 : 0);
        entity.add("usr_info", userInfo(account));
        // The tunnel config carries these as Base64 PEM: the CA and a client certificate for the user.
        try {
            KeyPair userKeys = newKeys();
            entity.addProperty("cacert", b64(caPem));
            entity.addProperty("cert", b64(pem(certify(userKeys.getPublic(), false, id, null))));
            entity.addProperty("key", b64(pem(userKeys.getPrivate())));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot issue the client certificate", e);
        }

        JsonObject validity = new JsonObject();
        validity.addProperty("accnt_valid_type", 0);
        JsonObject result = new JsonObject();
        result.addProperty("tun_oid", session.tunOid());
        result.add("addr_obj", data.get("addr_obj"));
        result.addProperty("back_noti", notice("back_noti"));
        result.addProperty("back_noti_bgimg", notice("back_noti_bgimg"));
        result.add("accnt_valid_info", validity);
        result.addProperty("logout_url", LOGOUT);
        result.addProperty("change_usrinfo_url", CHANGE_USRINFO);
        result.addProperty("change_pwd_url", CHANGE_PWD);
        result.addProperty("result_data",
                SvgDrawableDecoder.encryptAes("", String.valueOf(session.tunOid()), entity.toString()));
        return success(result);
    }

    private JsonObject logout(Request request) throws Refusal {
        String id = text(request.body(), "id");
        if (!sessions.values().removeIf(s -> s.id().equals(id))) {
            throw new Refusal(403, NOT_LOGGED_IN, id + " is not logged in");
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return success(result);
    }

    private JsonObject requestOtp(Request request) throws Refusal {
        String id = text(request.body(), "id");
        JsonObject account = checkPassword(id, text(request.body(), "pwd"), id + tunOid);
        int type = otpType(account);
        if (type == 0) throw new Refusal(403, NOT_ALLOWED, "OTP is not used for " + id);
        // FIDO (4) gets a transaction for the PASS app to sign, as a QR image; the login sends its id.
        String code = type == 4 ? Long.toHexString(random.nextLong()) : String.format("%06d", random.nextInt(1_000_000));
        otps.put(id, new Otp(code, System.currentTimeMillis() + OTP_LIFETIME_MS));
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("otp_type", type);
        if (type == 4) {
            result.addProperty("trId", code);
            result.addProperty("qr_image", b64("FIDO;" + id + ";" + code));
        } else {
            send(id, type == 2 ? "SMS to " + optText(account, "phone") : "mail to " + optText(account, "email"), code);
        }
        return success(result);
    }

    private JsonObject tempPassword(Request request) throws Refusal {
        JsonObject policy = data.getAsJsonObject("policy");
        if (intOf(policy, "tmp_pw_use") != 1) throw new Refusal(403, NOT_ALLOWED, "Temporary passwords are off");
        JsonObject iden = decryptJson(text(request.body(), "usr_iden_info"), String.valueOf(tunOid));
        String id = text(iden, "login_id");
        JsonObject account = accounts.get(id);
        // The password goes out by the channel the policy names, so that contact must match.
        boolean byPhone = intOf(policy, "tmp_pw_conn_svr") == 0;
        String channel = byPhone ? "phone" : "email";
        if (account == null || !String.valueOf(unb64(iden, "name")).equals(optText(account, "name"))
                || !String.valueOf(unb64(iden, channel)).equals(optText(account, channel))) {
            throw new Refusal(401, NO_SUCH_USER, "No user matches these details");
        }
        String temp = Long.toString(Math.abs(random.nextLong()) % 1_000_000_000L, 36) + "!T" + random.nextInt(10);
        setPassword(account, temp);
        // A temporary password must be changed at the next login.
        account.addProperty("expired", true);
        send(id, (byPhone ? "SMS to " : "mail to ") + optText(account, channel), temp);
        return success(null);
    }

    private JsonObject changePassword(Request request) throws Refusal {
        JsonObject body = request.body();
        String id = text(body, "id");
        Session session = sessions.values().stream().filter(s -> s.id().equals(id)).findFirst()
                .orElseThrow(() -> new Refusal(403, NOT_LOGGED_IN, id + " is not logged in"));
        // Both passwords come keyed by the login's tun_oid, not the policy's.
        String key = id + session.tunOid();
        JsonObject account = checkPassword(id, text(body, "pwd"), key);
        String fresh = decrypt(text(body, "cpwd"), key);
        if (fresh == null || fresh.isBlank()) throw new Refusal(400, BAD_REQUEST, "No new password");
        if (fresh.equals(account.get("password").getAsString())) {
            throw new Refusal(400, PASSWORD_REJECTED, "The new password must differ from the current one");
        }
        setPassword(account, fresh);
        account.addProperty("expired", false);
        return success(null);
    }

    private JsonObject changeUserInfo(Request request) throws Refusal {
        long tun = number(request.body(), "tun_oid");
        Session session = sessions.get(tun);
        if (session == null) throw new Refusal(403, NOT_LOGGED_IN, "No login with this tun_oid");
        if (intOf(data.getAsJsonObject("login_entity"), "auth1_usrinfo_vis") != 1) {
            throw new Refusal(403, NOT_ALLOWED, "User info changes are off");
        }
        JsonObject info = decryptJson(text(request.body(), "usr_info"), String.valueOf(tun));
        if (!session.id().equals(optText(info, "login_id"))) {
            throw new Refusal(400, BAD_REQUEST, "login_id is not the logged-in user");
        }
        JsonObject account = accounts.get(session.id());
        for (String field : new String[] {"name", "email", "phone", "depart", "desc"}) {
            String value = unb64(info, field);
            account.addProperty(field, value == null ? "" : value);
        }
        // A password given here replaces the account's one, as the app then logs in with it.
        String password = unb64(info, "login_pw");
        if (password != null && !password.isEmpty() && !password.equals(account.get("password").getAsString())) {
            setPassword(account, password);
        }
        return success(null);
    }

    private JsonObject integrityReport(Request request) throws Refusal {
        JsonObject body = request.body();
        Session session = sessions.get(number(body, "tun_oid"));
        if (session == null || !session.id().equals(optText(body, "id"))) {
            throw new Refusal(403, NOT_LOGGED_IN, "No login with this tun_oid");
        }
        System.out.println("[gateway] integrity " + session.id() + ": "
                + ("2".equals(optText(body, "intgrt_result")) ? "FAILED " : "ok ") + optText(body, "msg_string"));
        return success(null);
    }

    // --- accounts and sessions ---

    private JsonObject checkPassword(String id, String encrypted, String key) throws Refusal {
        JsonObject account = accounts.get(id);
        // A wrong key fails to decrypt or gives other text; both count as a wrong password.
        if (account == null || !account.get("password").getAsString().equals(decrypt(encrypted, key))) {
            throw new Refusal(401, WRONG_PASSWORD, "Wrong ID or password");
        }
        return account;
    }

    /** Opens a session for id, replacing any it had; tun_oid and lease address are its own. */
    private Session open(String id, boolean pending) throws Refusal {
        sessions.values().removeIf(s -> s.id().equals(id));
        long tun;
        do {
            tun = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        } while (tun == tunOid || sessions.containsKey(tun));
        List<String> leased = new ArrayList<>();
        sessions.values().forEach(s -> leased.add(s.leaseIp()));
        for (int host = 10; host < 255; host++) {
            String ip = data.get("lease_net").getAsString() + host;
            if (!leased.contains(ip)) {
                Session session = new Session(id, tun, ip, pending);
                sessions.put(tun, session);
                return session;
            }
        }
        throw new Refusal(503, NOT_ALLOWED, "No free address to lease");
    }

    private JsonObject userInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        info.addProperty("usr_obj_id", intOf(account, "usr_obj_id"));
        info.addProperty("login_id", account.get("id").getAsString());
        // The password itself is never handed out.
        info.addProperty("login_pw", "");
        info.addProperty("passwd_tm", account.has("passwd_tm") ? account.get("passwd_tm").getAsLong() : 0L);
        for (String field : new String[] {"name", "email", "phone", "depart", "desc"}) {
            String value = optText(account, field);
            info.addProperty(field, b64(value == null ? "" : value));
        }
        return info;
    }

    private static void setPassword(JsonObject account, String password) {
        account.addProperty("password", password);
        account.addProperty("passwd_tm", System.currentTimeMillis() / 1000);
    }

    private static int otpType(JsonObject account) {
        // SMS (2) and mail (3) codes are sent from here; FIDO (4) is signed by the PASS app.
        int type = intOf(account, "otp_type");
        return type >= 2 && type <= 4 ? type : 0;
    }

    private void send(String id, String channel, String secret) {
        outbox.put(id, secret);
        System.out.println("[gateway] " + channel + " for " + id + ": " + secret);
    }

    // --- JSON and encoding ---

    private static JsonObject success(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        if (result != null) reply.add("result", result);
        return reply;
    }

    // Notices travel Base64-encoded; the data file holds them as plain text.
    private String notice(String key) {
        String text = optText(data, key);
        return text == null ? "" : b64(text);
    }

    private static JsonObject json(String text) throws Refusal {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Refusal(400, BAD_REQUEST, "The body is not a JSON object");
        }
    }

    private static String decrypt(String text, String key) {
        try {
            return SvgDrawableDecoder.decryptAes(text, key);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject decryptJson(String text, String key) throws Refusal {
        String plain = decrypt(text, key);
        if (plain == null) throw new Refusal(400, BAD_REQUEST, "Cannot decrypt the payload");
        return json(plain);
    }

    private static String text(JsonObject object, String key) throws Refusal {
        String value = optText(object, key);
        if (value == null) throw new Refusal(400, BAD_REQUEST, "Missing " + key);
        return value;
    }

    private static String optText(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static long number(JsonObject object, String key) throws Refusal {
        try {
            return Long.parseLong(text(object, key));
        } catch (NumberFormatException e) {
            throw new Refusal(400, BAD_REQUEST, key + " is not a number");
        }
    }

    private static int intOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? 0 : value.getAsInt();
    }

    private static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(UTF_8));
    }

    private static String unb64(JsonObject object, String key) throws Refusal {
        String value = optText(object, key);
        try {
            return value == null ? null : new String(Base64.getMimeDecoder().decode(value), UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refusal(400, BAD_REQUEST, key + " is not Base64");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return query;
    }

    // --- certificates ---

    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", RSA);
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** Issues a certificate signed by the CA; with ca set, the CA's own self-signed one. */
    private X509Certificate certify(PublicKey key, boolean ca, String commonName, GeneralNames names) throws Exception {
        X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, commonName).build();
        X500Name issuer = ca ? subject : X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded());
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, new BigInteger(63, random),
                new Date(now - DAY_MS), new Date(now + 365 * DAY_MS), subject, key);
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        if (ca) {
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        } else {
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature));
            // Only the server certificate carries host names; the others are the users' tunnel ones.
            KeyPurposeId purpose = names != null ? KeyPurposeId.id_kp_serverAuth : KeyPurposeId.id_kp_clientAuth;
            builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(purpose));
        }
        if (names != null) builder.addExtension(Extension.subjectAlternativeName, false, names);
        JcaContentSignerBuilder signer = new JcaContentSignerBuilder("SHA256withRSA").setProvider(RSA);
        return new JcaX509CertificateConverter().setProvider("SUN")
                .getCertificate(builder.build(signer.build(caKeys.getPrivate())));
    }

    private static String pem(Object object) throws IOException {
        StringWriter out = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            writer.writeObject(object);
        }
        return out.toString();
    }
}
