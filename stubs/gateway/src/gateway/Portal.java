// Stand-in for the device portal: endpoints served by the gateway stand-in that log in a device
// connected through the VPN, hand out the portal policy, answer its health checks, refresh its
// tokens and log it out.
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import gateway.Gateway.Refusal;
import gateway.Gateway.Request;
import gateway.Gateway.Session;

public final class Portal {
    // The app's default login path; the login reply hands out the others.
    static final String LOGIN = "/api/device-portal/auth/login", POLICY = "/api/device-portal/policy",
            HEALTH = "/api/device-portal/healthcheck", REFRESH = "/api/device-portal/auth/refresh",
            LOGOUT = "/api/device-portal/auth/logout";

    // result_code 10 is success; the others are answers, not refusals, as the app reads them so.
    static final int OK = 10, WRONG_PASSWORD = 11, NOT_ON_VPN = 12, VPN_ENDED = 20, OTHER_DEVICE = 21;
    // Token errors of the ApiError body.
    static final int TOKEN_IS_EMPTY = 94011, TOKEN_EXPIRED = 94013, REFRESH_TOKEN_EXPIRED = 94014;

    static final long TOKEN_LIFETIME_S = 1800, REFRESH_LIFETIME_S = 86_400;
    static final int HEALTH_IVAL_S = 60;

    /** A device's login: the account, the VPN address it came from and its two tokens. */
    private static final class Login {
        final String id, leaseIp, deviceId;
        String apiToken, refreshToken;
        long apiUntil, refreshUntil;

        Login(String id, String leaseIp, String deviceId) {
            this.id = id;
            this.leaseIp = leaseIp;
            this.deviceId = deviceId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> accounts;
    private final Map<Long, Session> vpnSessions;
    // By device id; a new login of the device replaces its old one.
    private final Map<String, Login> logins = new HashMap<>();
    private volatile long clockOffsetS;
    private int policyVersion = 1;

    Portal(Map<String, JsonObject> accounts, Map<Long, Session> vpnSessions, Map<String, Gateway.Endpoint> endpoints) {
        this.accounts = accounts;
        this.vpnSessions = vpnSessions;
        endpoints.put("POST " + LOGIN, this::login);
        endpoints.put("GET " + POLICY, this::policy);
        endpoints.put("POST " + HEALTH, this::healthCheck);
        endpoints.put("GET " + REFRESH, this::refresh);
        endpoints.put("POST " + LOGOUT, this::logout);
    }

    /** Moves the portal's clock on, so that tokens run out as they would after that time. */
    public void advance(Duration duration) {
        clockOffsetS += duration.getSeconds();
    }

    /** Publishes a new policy version, which the devices' next health checks report. */
    public synchronized void publishPolicy() {
        policyVersion++;
    }

    // Body keys: id, pwd (as typed), lease_ip (the VPN address) and deviceid.
    private JsonObject login(Request request) throws Refusal {
        JsonObject body = request.body();
        String id = text(body, "id"), leaseIp = text(body, "lease_ip"), deviceId = text(body, "deviceid");
        JsonObject account = accounts.get(id);
        if (account == null || !account.get("password").getAsString().equals(text(body, "pwd"))) {
            return reply(result(WRONG_PASSWORD, "Wrong ID or password"));
        }
        // Only a device that holds the account's VPN login may log in to the portal.
        if (vpnSessions.values().stream().noneMatch(s -> s.id().equals(id) && s.leaseIp().equals(leaseIp))) {
            return reply(result(NOT_ON_VPN, "No VPN login of " + id + " from " + leaseIp));
        }
        Login login = new Login(id, leaseIp, deviceId);
        issueTokens(login);
        logins.put(deviceId, login);
        JsonObject result = result(OK, "Logged in");
        result.addProperty("api_token", login.apiToken);
        result.addProperty("refresh_token", login.refreshToken);
        result.addProperty("expire_in", TOKEN_LIFETIME_S);
        result.addProperty("issue_date", Instant.ofEpochSecond(now()).toString());
        result.addProperty("current_time", Instant.ofEpochSecond(now()).toString());
        result.addProperty("addclient", 0);
        result.addProperty("policy_version", policyVersion);
        result.addProperty("device_policy_check", POLICY);
        result.addProperty("refresh_token_api", REFRESH);
        result.addProperty("logout_api", LOGOUT);
        return reply(result);
    }

    private JsonObject policy(Request request) throws Refusal {
        Login login = byApiToken(request);
        JsonObject ended = ended(login);
        if (ended != null) return ended;
        JsonObject result = result(OK, null);
        result.addProperty("policy_ver", policyVersion);
        result.addProperty("server_type", 1);
        result.addProperty("author", "gateway stand-in");
        result.addProperty("createdate", Instant.ofEpochSecond(now()).toString());
        JsonObject restapi = new JsonObject();
        restapi.addProperty("protocol", "https");
        restapi.addProperty("secure", true);
        restapi.add("auth", api(LOGIN, null));
        restapi.add("healthcheck", api(HEALTH, HEALTH_IVAL_S));
        restapi.add("logout", api(LOGOUT, null));
        result.add("restapi", restapi);
        return reply(result);
    }

    private JsonObject healthCheck(Request request) throws Refusal {
        Login login = byApiToken(request);
        JsonObject ended = ended(login);
        if (ended != null) return ended;
        if (!login.deviceId.equals(text(request.body(), "deviceid"))) {
            return reply(result(OTHER_DEVICE, "The token belongs to another device"));
        }
        JsonObject result = result(OK, null);
        result.addProperty("policy_ver", policyVersion);
        result.addProperty("expire_in", login.apiUntil - now());
        result.addProperty("current_time", Instant.ofEpochSecond(now()).toString());
        return reply(result);
    }

    private JsonObject refresh(Request request) throws Refusal {
        String token = authorization(request);
        Login login = logins.values().stream().filter(l -> token.equals(l.refreshToken)).findFirst()
                .orElseThrow(() -> new Refusal(401, TOKEN_IS_EMPTY, "Unknown refresh token"));
        if (login.refreshUntil <= now()) {
            logins.remove(login.deviceId);
            throw new Refusal(401, REFRESH_TOKEN_EXPIRED, "The refresh token has expired");
        }
        issueTokens(login);
        JsonObject result = result(OK, null);
        result.addProperty("api_token", login.apiToken);
        result.addProperty("refresh_token", login.refreshToken);
        return reply(result);
    }

    private JsonObject logout(Request request) throws Refusal {
        Login login = byApiToken(request);
        if (!login.deviceId.equals(text(request.body(), "deviceid"))) {
            return reply(result(OTHER_DEVICE, "The token belongs to another device"));
        }
        logins.remove(login.deviceId);
        return reply(result(OK, "Logged out"));
    }

    // --- tokens ---

    private void issueTokens(Login login) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        login.apiToken = HexFormat.of().formatHex(bytes, 0, 16);
        login.refreshToken = HexFormat.of().formatHex(bytes, 16, 32);
        login.apiUntil = now() + TOKEN_LIFETIME_S;
        login.refreshUntil = now() + REFRESH_LIFETIME_S;
    }

    private Login byApiToken(Request request) throws Refusal {
        String token = authorization(request);
        Login login = logins.values().stream().filter(l -> token.equals(l.apiToken)).findFirst()
                .orElseThrow(() -> new Refusal(401, TOKEN_IS_EMPTY, "Unknown token"));
        if (login.apiUntil <= now()) throw new Refusal(401, TOKEN_EXPIRED, "The token has expired");
        return login;
    }

    private static String authorization(Request request) throws Refusal {
        String token = request.headers().getFirst("Authorization");
        if (token == null || token.isBlank()) throw new Refusal(401, TOKEN_IS_EMPTY, "No token");
        return token;
    }

    // A login whose VPN login has ended is over too; the answer says so.
    private JsonObject ended(Login login) {
        if (vpnSessions.values().stream().anyMatch(s -> s.id().equals(login.id) && s.leaseIp().equals(login.leaseIp))) {
            return null;
        }
        logins.remove(login.deviceId);
        return reply(result(VPN_ENDED, "The VPN login of " + login.id + " has ended"));
    }

    private long now() {
        return System.currentTimeMillis() / 1000 + clockOffsetS;
    }

    // --- JSON ---

    private static JsonObject api(String path, Integer ival) {
        JsonObject api = new JsonObject();
        api.addProperty("api", path);
        api.addProperty("path", path);
        if (ival != null) api.addProperty("ival", ival);
        return api;
    }

    private static JsonObject result(int code, String desc) {
        JsonObject result = new JsonObject();
        result.addProperty("result_code", code);
        if (desc != null) result.addProperty("desc", desc);
        return result;
    }

    private static JsonObject reply(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.add("result", result);
        return reply;
    }

    private static String text(JsonObject object, String key) throws Refusal {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive()) throw new Refusal(400, Gateway.BAD_REQUEST, "Missing " + key);
        return value.getAsString();
    }
}
