// Stand-in for the gateway's OTP, certificate and FIDO centres: centre logins (the FIDO login
// shares the OTP centre's URL), OTP key registration, public certificate registration, private
// certificate creation (password, then issue), download and deletion. Each account keeps its OTP
// key and certificates in its own JSON object.
package gateway;

import app.svg.SvgDrawableDecoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfoBuilder;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEOutputEncryptorBuilder;

import static gateway.Gateway.BAD_REQUEST;
import static gateway.Gateway.NOT_LOGGED_IN;
import static gateway.Gateway.RSA;
import static gateway.Gateway.Refusal;
import static gateway.Gateway.Request;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Centres {
    // Paths that the centre login replies hand to the app.
    static final String OTP_KEY = "/center/otp/key", SET_PUB = "/center/cert/pub", DEL_PUB = "/center/cert/pub/del",
            SET_PRI = "/center/cert/pri/pwd", APPLY_PRI = "/center/cert/pri", GET_PRI = "/center/cert/pri/get",
            DEL_PRI = "/center/cert/pri/del";
    // Private-certificate refusals whose message the app shows as sent.
    static final int PRI_PASSWORD = 20010, PRI_EXISTS = 20020;
    static final int PRIVATE = 4;
    // The key is sealed with Bouncy Castle, whichever provider the host puts first; PBKDF2 with
    // HMAC-SHA256 gives the 24-byte AES-192 key that the client derives for that PRF.
    static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /** A centre login: its own tun_oid, apart from the VPN sessions. */
    record Login(String id, String centre) { }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> accounts;
    private final long tunOid;
    private final int dupLogin;
    private final Map<Long, Login> logins = new HashMap<>();
    private final Gateway.Endpoint vpnLogout;
    private KeyPair caKeys;

    Centres(Map<String, JsonObject> accounts, JsonObject data, Map<String, Gateway.Endpoint> endpoints) {
        this.accounts = accounts;
        tunOid = data.get("tun_oid").getAsLong();
        dupLogin = data.get("dup_login").getAsInt();
        endpoints.put("POST " + Gateway.OTP_CENTER, r -> login(r, "otp"));
        endpoints.put("POST " + Gateway.CERT_CENTER, r -> login(r, "cert"));
        endpoints.put("POST " + OTP_KEY, this::registerOtpKey);
        endpoints.put("POST " + SET_PUB, this::registerPublic);
        endpoints.put("POST " + DEL_PUB, r -> delete(r, false));
        endpoints.put("POST " + SET_PRI, this::setPrivatePassword);
        endpoints.put("POST " + APPLY_PRI, r -> issuePrivate(r, true));
        endpoints.put("POST " + GET_PRI, r -> issuePrivate(r, false));
        endpoints.put("POST " + DEL_PRI, r -> delete(r, true));
        // The centres log out through the policy's logout URL: their tun_oids end here, others go on.
        vpnLogout = endpoints.get("POST " + Gateway.LOGOUT);
        endpoints.put("POST " + Gateway.LOGOUT, this::logout);
    }

    /** The OTP key registered for id, or null. */
    public synchronized String otpKey(String id) {
        return text(accounts.get(id), "otp_key");
    }

    /** The certificates registered for id, as the centre login lists them. */
    public synchronized JsonArray certificates(String id) {
        return certs(accounts.get(id)).deepCopy();
    }

    /** Whether id holds a centre login ("otp" for the OTP and FIDO centre, "cert"). */
    public synchronized boolean loggedIn(String id, String centre) {
        return logins.containsValue(new Login(id, centre));
    }

    // Body as the VPN login: id, pwd = encryptAes(id, policy tun_oid, password), forced_login.
    private JsonObject login(Request request, String centre) throws Refusal {
        JsonObject body = request.body();
        String id = required(body, "id");
        JsonObject account = accounts.get(id);
        if (account == null || !account.get("password").getAsString().equals(decrypt(required(body, "pwd"), id + tunOid))) {
            throw new Refusal(401, Gateway.WRONG_PASSWORD, "Wrong ID or password");
        }
        Login login = new Login(id, centre);
        boolean forced = "1".equals(text(body, "forced_login"));
        if (logins.containsValue(login)) {
            if (!forced) {
                JsonObject cause = new JsonObject();
                cause.addProperty("dup_login", dupLogin);
                cause.addProperty("desc", "Logged in to the centre elsewhere");
                throw new Refusal(409, Gateway.ALREADY_LOGGED_IN, id + " is already logged in to the centre", cause);
            }
            logins.values().remove(login);
        }
        long tun;
        do {
            tun = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        } while (tun == tunOid || logins.containsKey(tun));
        logins.put(tun, login);

        JsonObject result = new JsonObject();
        result.addProperty("tun_oid", tun);
        if (centre.equals("otp")) {
            result.addProperty("otp_key_url", OTP_KEY);
            String key = text(account, "otp_key");
            result.addProperty("otp_key", key == null ? "" : key);
            // The FIDO centre answers from the same URL: a transaction for the PASS app to sign.
            String trId = Long.toHexString(random.nextLong());
            result.addProperty("trId", trId);
            result.addProperty("expire_time", String.valueOf((System.currentTimeMillis() + Gateway.OTP_LIFETIME_MS) / 1000));
            result.addProperty("qr_url", "/center/fido/" + trId);
            result.addProperty("qr_image", b64("FIDO;" + id + ";" + trId));
        } else {
            result.add("lanrira_usr_cert", certs(account).deepCopy());
            result.addProperty("set_pub_cert_url", SET_PUB);
            result.addProperty("del_pub_cert_url", DEL_PUB);
            result.addProperty("set_pri_cert_url", SET_PRI);
            result.addProperty("apply_pri_cert_url", APPLY_PRI);
            result.addProperty("get_pri_cert_url", GET_PRI);
            result.addProperty("del_pri_cert_url", DEL_PRI);
        }
        return success(result);
    }

    private JsonObject logout(Request request) throws Refusal {
        String tun = text(request.body(), "tun_oid");
        Login login = tun == null || !tun.matches("\\d+") ? null : logins.get(Long.parseLong(tun));
        if (login == null || !login.id().equals(text(request.body(), "id"))) return vpnLogout.answer(request);
        logins.values().remove(login);
        JsonObject result = new JsonObject();
        result.addProperty("id", login.id());
        return success(result);
    }

    private JsonObject registerOtpKey(Request request) throws Refusal {
        JsonObject account = loggedIn(request, "otp");
        String key = required(request.body(), "otp_key");
        if (!key.matches("[a-z0-9]{16}|[a-z0-9]{32}")) throw new Refusal(400, BAD_REQUEST, "Not an OTP key");
        account.addProperty("otp_key", key);
        return success(null);
    }

    // Body: cert_type, dn (Base64), serial, fprnt, expire_dt.
    private JsonObject registerPublic(Request request) throws Refusal {
        JsonObject account = loggedIn(request, "cert");
        JsonObject body = request.body();
        JsonObject cert = add(account, (int) number(body, "cert_type"), required(body, "dn"), required(body, "serial"),
                required(body, "fprnt"), number(body, "expire_dt"));
        JsonObject result = new JsonObject();
        result.add("lanrira_usr_cert_id", cert.get("lanrira_usr_cert_id"));
        result.add("cfg_dt", cert.get("cfg_dt"));
        return success(result);
    }

    // Step one of a private certificate: the password its key is to be sealed with.
    private JsonObject setPrivatePassword(Request request) throws Refusal {
        JsonObject account = loggedIn(request, "cert");
        for (JsonElement e : certs(account)) {
            if (e.getAsJsonObject().get("cert_type").getAsInt() == PRIVATE) {
                throw new Refusal(409, PRI_EXISTS, "A private certificate is already registered");
            }
        }
        String password = decrypt(required(request.body(), "pricert_pwd"), account.get("id").getAsString() + tunOid);
        if (password == null || password.isBlank()) throw new Refusal(400, PRI_PASSWORD, "No certificate password");
        account.addProperty("pri_cert_pwd", password);
        return success(null);
    }

    /** Step two issues the private certificate; a download issues its key again under the same password. */
    private JsonObject issuePrivate(Request request, boolean create) throws Refusal {
        JsonObject account = loggedIn(request, "cert");
        String id = account.get("id").getAsString();
        String password = text(account, "pri_cert_pwd");
        if (password == null) throw new Refusal(409, PRI_PASSWORD, "No certificate password was set");
        JsonObject held = find(account, create ? -1 : (int) number(request.body(), "lanrira_usr_cert_id"));
        if (!create && (held == null || held.get("cert_type").getAsInt() != PRIVATE)) {
            throw new Refusal(404, Gateway.NOT_FOUND, "No such private certificate");
        }
        try {
            KeyPair keys = newKeys();
            X509Certificate cert = issue(keys, "CN=" + id + ",O=Private,C=KR");
            byte[] der = cert.getEncoded();
            if (create) {
                held = add(account, PRIVATE, b64(cert.getSubjectX500Principal().getName()), cert.getSerialNumber().toString(),
                        sha256Hex(der), cert.getNotAfter().getTime());
            } else {
                // A download replaces the key pair of the registered certificate.
                held.addProperty("serial", cert.getSerialNumber().toString());
                held.addProperty("fprnt", sha256Hex(der));
            }
            byte[] sealed = new PKCS8EncryptedPrivateKeyInfoBuilder(PrivateKeyInfo.getInstance(keys.getPrivate().getEncoded()))
                    .build(new JcePKCSPBEOutputEncryptorBuilder(NISTObjectIdentifiers.id_aes192_CBC)
                            .setPRF(new AlgorithmIdentifier(PKCSObjectIdentifiers.id_hmacWithSHA256, DERNull.INSTANCE))
                            .setIterationCount(2048).setProvider(BC).build(password.toCharArray()))
                    .getEncoded();
            JsonObject result = new JsonObject();
            result.addProperty("cert", Base64.getEncoder().encodeToString(der));
            result.addProperty("key", Base64.getEncoder().encodeToString(sealed));
            result.add("cfg_dt", held.get("cfg_dt"));
            result.addProperty("pri_salt", "");
            result.add("lanrira_usr_cert_id", held.get("lanrira_usr_cert_id"));
            return success(result);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot issue the private certificate", e);
        }
    }

    private JsonObject delete(Request request, boolean isPrivate) throws Refusal {
        JsonObject account = loggedIn(request, "cert");
        JsonObject held = find(account, (int) number(request.body(), "lanrira_usr_cert_id"));
        if (held == null || (held.get("cert_type").getAsInt() == PRIVATE) != isPrivate
                || held.get("cert_type").getAsInt() != number(request.body(), "cert_type")) {
            throw new Refusal(404, Gateway.NOT_FOUND, "No such certificate");
        }
        certs(account).remove(held);
        if (isPrivate) account.remove("pri_cert_pwd");
        return success(null);
    }

    // --- accounts ---

    // The centre calls carry the policy's tun_oid, so the login is found by the id.
    private JsonObject loggedIn(Request request, String centre) throws Refusal {
        String id = required(request.body(), "id");
        if (!logins.containsValue(new Login(id, centre))) throw new Refusal(403, NOT_LOGGED_IN, id + " is not logged in to the centre");
        return accounts.get(id);
    }

    private static JsonArray certs(JsonObject account) {
        if (!account.has("certs")) account.add("certs", new JsonArray());
        return account.getAsJsonArray("certs");
    }

    private static JsonObject find(JsonObject account, int certId) {
        for (JsonElement e : certs(account)) {
            if (e.getAsJsonObject().get("lanrira_usr_cert_id").getAsInt() == certId) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject add(JsonObject account, int type, String dn, String serial, String fprint, long expires) {
        int next = 1;
        for (JsonElement e : certs(account)) next = Math.max(next, e.getAsJsonObject().get("lanrira_usr_cert_id").getAsInt() + 1);
        JsonObject cert = new JsonObject();
        cert.addProperty("lanrira_usr_cert_id", next);
        cert.addProperty("cert_type", type);
        cert.addProperty("use", 1);
        cert.addProperty("serial", serial);
        cert.addProperty("dn", dn);
        cert.addProperty("fprnt", fprint);
        cert.addProperty("expire_dt", expires);
        cert.addProperty("cfg_dt", System.currentTimeMillis());
        certs(account).add(cert);
        return cert;
    }

    // --- certificates ---

    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", RSA);
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** A private certificate, signed by the centre's own CA. */
    private X509Certificate issue(KeyPair keys, String subject) throws Exception {
        if (caKeys == null) caKeys = newKeys();
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=Private certificate CA"),
                new BigInteger(63, random), new Date(now - Gateway.DAY_MS), new Date(now + 365 * Gateway.DAY_MS),
                new X500Name(subject), keys.getPublic());
        return new JcaX509CertificateConverter().setProvider("SUN").getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(RSA).build(caKeys.getPrivate())));
    }

    private static String sha256Hex(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    // --- JSON ---

    private static JsonObject success(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        if (result != null) reply.add("result", result);
        return reply;
    }

    private static String decrypt(String text, String key) {
        try {
            return SvgDrawableDecoder.decryptAes(text, key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String required(JsonObject object, String key) throws Refusal {
        String value = text(object, key);
        if (value == null) throw new Refusal(400, BAD_REQUEST, "Missing " + key);
        return value;
    }

    private static long number(JsonObject object, String key) throws Refusal {
        try {
            return Long.parseLong(required(object, key));
        } catch (NumberFormatException e) {
            throw new Refusal(400, BAD_REQUEST, key + " is not a number");
        }
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(UTF_8));
    }
}
