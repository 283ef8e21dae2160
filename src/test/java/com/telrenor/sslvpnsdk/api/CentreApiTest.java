/*
 * Before each test, the gateway is started, its CA is added to a new CertStore in AppSession,
 * AppSession.baseUrl is pointed at it and the policy is fetched on this thread, so every centre
 * call has a policy. Each centre API gets a listener that records its callbacks as strings in
 * calls, and the certificate callbacks also keep their data in certs. Errors raised before a
 * request are read with last() right after the call; gateway answers are waited for with await(),
 * which idles the main looper until a condition holds.
 */
package com.telrenor.sslvpnsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elvatra.CkCert;
import com.telrenor.sslvpnsdk.interfaces.ICertCenter;
import com.telrenor.sslvpnsdk.interfaces.IFIDOCenter;
import com.telrenor.sslvpnsdk.interfaces.IOTPCenter;
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse;

import gateway.Gateway;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.SuccessResult;
import session.AppSession;
import trust.CertStore;

/** The centre APIs against the gateway stand-in: their jobs and the codes they report. */
@RunWith(RobolectricTestRunner.class)
public class CentreApiTest {
    private Gateway gateway;
    private Context context;
    // Every callback, as "name code text".
    private final List<String> calls = new ArrayList<>();
    /**
     * Certificate data from the create, download and registration callbacks, in arrival order;
     * tests take the last entry for its certId.
     */
    private final List<CertInfoData> certs = new ArrayList<>();

    @Before
    public void start() throws Exception {
        gateway = Gateway.start(0, Path.of("stubs/gateway/gateway.json"));
        context = RuntimeEnvironment.getApplication();
        // Replaces the shared store with a new one before the gateway's CA is added to it.
        AppSession.headerStore.certStore = new CertStore(context);
        CkCert ca = new CkCert();
        assertTrue(ca.LoadPem(gateway.caPem()));
        AppSession.headerStore.certStore.addCert(ca);
        AppSession.baseUrl = "https://127.0.0.1:" + gateway.port();
        // runBlocking on the unconfined dispatcher runs the suspend policy call to completion on
        // this thread. The cast assumes success, so any other result fails setup with a
        // ClassCastException.
        AppSession.policyResponse = ((SuccessResult<PolicyResponse>) BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> AppSession.httpClient.policy(AppSession.baseUrl + "/index.html?ostype=3", continuation))).data;
    }

    @After
    public void stop() {
        gateway.stop();
        // AppSession is static, so clearing the policy keeps it from reaching the next test.
        AppSession.policyResponse = null;
    }

    @Test
    public void otpCentreRegistersAKeyAfterItsLogin() {
        OTPCenterAPI api = new OTPCenterAPI(otp(), context, "en");
        // Before the centre login, registration fails at once with 529.
        api.otpRegistration("0123456789abcdef0123456789abcdef");
        assertEquals("error 529", last());

        api.otpCenterLogin("alice", "Alice#2024");
        // calls.contains compares whole entries, so this holds only for a login callback whose key
        // is empty.
        await(() -> calls.contains("login 0 "));
        // A key that isn't 32 hex characters is refused locally with 528. The next key shows that
        // surrounding spaces are trimmed and that the key is stored in lower case.
        api.otpRegistration("bad key!");
        assertEquals("error 528", last());
        api.otpRegistration(" 0123456789ABCDEF0123456789abcdef ");
        // A successful registration also reports 529 here, so the wait matches on the key prefix
        // and the stored key is then checked at the gateway.
        await(() -> last().startsWith("key 529"));
        assertEquals("0123456789abcdef0123456789abcdef", gateway.centres.otpKey("alice"));

        api.otpCenterLogout();
        // The wait is on the gateway's record of the otp centre login, not on a callback.
        await(() -> !gateway.centres.loggedIn("alice", "otp"));
    }

    @Test
    public void centreLoginsReportTheirCodes() {
        OTPCenterAPI api = new OTPCenterAPI(otp(), context, "en");
        // A blank id is refused locally with 513.
        api.otpCenterLogin(" ", "x");
        assertEquals("error 513", last());
        // A refusal with a body reports the gateway's own code.
        api.otpCenterLogin("alice", "wrong");
        await(() -> last().equals("error 20011"));

        // A second login while the first one holds the centre is refused as already logged in.
        api.otpCenterLogin("alice", "Alice#2024");
        await(() -> calls.contains("login 0 "));
        OTPCenterAPI second = new OTPCenterAPI(otp(), context, "en");
        second.otpCenterLogin("alice", "Alice#2024");
        await(() -> last().equals("error 261"));
        // The user chooses to go on: the stored credentials log in again, forced.
        calls.clear();
        second.otpCenterLoginForced(true);
        await(() -> calls.contains("login 0 "));

        CertCenterAPI certs = new CertCenterAPI(cert(), context, "en");
        // Empty or blank credentials at the cert and FIDO centres are refused locally with their
        // own codes, 769 and 1025.
        certs.certCenterLogin("", "");
        assertEquals("error 769", last());
        FIDOCenterAPI fido = new FIDOCenterAPI(fido(), context, "en");
        fido.fidoCenterLogin("alice", " ");
        assertEquals("error 1025", last());
    }

    @Test
    public void certificateCentreCreatesAndDeletesAPrivateCertificate() {
        CertCenterAPI api = new CertCenterAPI(cert(), context, "en");
        // Before a centre login, each certificate call fails at once with its own code: 802, 785
        // and 801.
        api.certPrivateDownload(1, null);
        assertEquals("error 802", last());
        api.certPublicDelete(0, 1);
        assertEquals("error 785", last());
        api.certPrivateDelete(1, null);
        assertEquals("error 801", last());

        api.certCenterLogin("alice", "Alice#2024");
        // The login callback records only the size of the user's certificate list, which is empty
        // here.
        await(() -> last().equals("certs 0"));
        File dir = new File(context.getFilesDir(), "PPKI");
        // The created files land under this directory as alice/alice.der, as the assertions below
        // check.
        dir.mkdirs();
        api.certPrivateCreate("alice", "Cert#Pass2024", dir.getPath());
        await(() -> last().startsWith("created"));
        CertInfoData created = certs.get(certs.size() - 1);
        // The created certificate reports type 4, and the gateway now holds one certificate for
        // alice.
        assertEquals(4, created.certType);
        assertTrue(new File(dir, "alice/alice.der").isFile());
        assertEquals(1, gateway.centres.certificates("alice").size());

        // A download issues the key again into the same files.
        File der = new File(dir, "alice/alice.der");
        // The .der file is deleted first, so the isFile check after the download shows that the
        // download wrote it.
        assertTrue(der.delete());
        api.certPrivateDownload(created.certId, dir.getPath());
        await(() -> last().equals("downloaded"));
        assertTrue(der.isFile());

        // Registered as a public certificate of type 0, then deleted as one.
        api.certPublicRegistration(der.getPath(), new File(dir, "alice/alice.key").getPath(), 0);
        await(() -> last().equals("registered"));
        CertInfoData registered = certs.get(certs.size() - 1);
        assertEquals(2, gateway.centres.certificates("alice").size());
        api.certPublicDelete(0, registered.certId);
        await(() -> last().equals("unregistered " + registered.certId));

        // The certificate id goes first and the type second: the private one is found and removed.
        api.certPrivateDelete(created.certId, dir.getPath());
        await(() -> last().equals("unregistered " + created.certId));
        assertEquals(0, gateway.centres.certificates("alice").size());
        // Deleting the private certificate also removes alice's directory under PPKI.
        assertFalse(new File(dir, "alice").exists());
    }

    @Test
    public void fidoCentreHandsOnItsQrImage() {
        FIDOCenterAPI api = new FIDOCenterAPI(fido(), context, "en");
        api.fidoCenterLogin("alice", "Alice#2024");
        await(() -> last().startsWith("fido "));
        // The login callback has to carry a non-empty QR image string.
        assertTrue(last().length() > "fido ".length());
        api.fidoRegistration();
        await(() -> last().startsWith("qr "));
    }

    private String last() {
        // Gives an empty string when nothing has been recorded, so checks and waits against an
        // empty list simply don't match.
        return calls.isEmpty() ? "" : calls.get(calls.size() - 1);
    }

    /**
     * Polls every 10 ms, idling the main looper each round so that callbacks posted there run;
     * after 20 seconds it fails and lists the calls recorded so far.
     */
    private void await(Supplier<Boolean> done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.get()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("No answer; calls: " + calls);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private IOTPCenter otp() {
        return new IOTPCenter() {
            @Override public void onErrorMessage(int code, String message) { calls.add("error " + code); }
            // The 0 is fixed in the recorded text, not a code from the call.
            @Override public void onOtpCenterLogin(String key) { calls.add("login 0 " + key); }
            @Override public void onOtpKeyRegistration(int code, String message) { calls.add("key " + code); }
        };
    }

    private IFIDOCenter fido() {
        return new IFIDOCenter() {
            @Override public void onErrorMessage(int code, String message) { calls.add("error " + code); }
            @Override public void onFidoCenterLogin(String qrImage) { calls.add("fido " + qrImage); }
            @Override public void onReceiveFidoQrImage(String qrImage) { calls.add("qr " + qrImage); }
        };
    }

    private ICertCenter cert() {
        return new ICertCenter() {
            @Override public void onErrorMessage(int code, String message) { calls.add("error " + code); }
            @Override public void onCertCenterLogin(ArrayList<CertInfoData> list) { calls.add("certs " + list.size()); }
            @Override public void onCertPrivateCreate(CertInfoData data) { certs.add(data); calls.add("created"); }
            @Override public void onCertPrivateDownload(CertInfoData data) { certs.add(data); calls.add("downloaded"); }
            @Override public void onCertPublicRegistration(CertInfoData data) { certs.add(data); calls.add("registered"); }
            // The id is recorded so that tests can compare it with the certId from an earlier
            // callback.
            @Override public void onCertUnregistration(int certId) { calls.add("unregistered " + certId); }
        };
    }
}
