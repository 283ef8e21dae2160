/*
 * Kotlin coroutine body that turns the stored login response into a ConfigData and starts the VPN
 * service through the api client. It reads the login entity and its SSL options from
 * AppSession.loginResponse, so login must have stored that response before the coroutine runs. It
 * probes the LanriraHostV6ip host, over TCP when the protocol type is 0 and over UDP otherwise. If
 * the probe succeeds it uses that address; if not, it uses LanriraHostIp. Missing numeric options
 * become 0 and missing strings become empty. create builds a fresh instance with the same request
 * and collaborators, and invoke runs that instance once.
 */
package app.login;

import kotlin.ResultKt;
import com.telrenor.sslvpnsdk.api.LoginApiClient;
import com.telrenor.sslvpnsdk.data.LoginReq;
import com.telrenor.sslvpnsdk.repository.model.LoginEntity;
import com.telrenor.sslvpnsdk.repository.model.LoginResponse;
import com.telrenor.sslvpnsdk.repository.model.SSLOptionEntity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

import checks.ArgumentChecksKt;
import config.ConfigData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import session.AppSession;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda of arity 2; its fields hold what create passes on to each new instance.
 */
public final class StartVpnCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppSession repository;
    public final LoginApiClient apiClient;
    public final LoginReq loginRequest;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create returns a new instance bound to the given continuation. Its body runs
        // synchronously here, and Unit is returned whatever the outcome.
        StartVpnCoroutine coroutine = (StartVpnCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result carries a failure, it is rethrown before any work starts.
        ResultKt.throwOnFailure(result);

        String userId = loginRequest.getId();
        LoginResponse loginResponse = AppSession.loginResponse;
        // Fails the check when no login response has been stored in AppSession.
        ArgumentChecksKt.checkNotNull(loginResponse);
        ArgumentChecksKt.checkNotNullParameter("id", userId);

        LoginEntity loginEntity = null;

        // Any link in the chain of response, result, entity and SSL option may be missing. A null
        // link leaves the later values null and skips the probe.
        LoginResponse.Result loginResult = loginResponse.getResult();
        if (loginResult != null) {
            loginEntity = loginResult.getEntity();
        }

        SSLOptionEntity sslOption = null;
        if (loginEntity != null) {
            sslOption = loginEntity.getLanriraSslOpt();
        }

        // Probe the tunnel host over TCP or UDP to choose which address to connect to
        boolean reachable = false;
        if (sslOption != null) {
            try {
                // A name that cannot be resolved throws UnknownHostException, which the catch
                // below handles.
                InetAddress hostAddress = InetAddress.getByName(sslOption.getLanriraHostV6ip());
                Integer prtcType = sslOption.getPrtcType();
                // Protocol type 0 uses a TCP connect. Any other value, including null (for example
                // prtcType 1), sends the datagram below and waits for a reply.
                if (prtcType != null && prtcType == 0) {
                    Integer tnlPort = sslOption.getTnlPort();
                    // A successful connect alone marks the host as reachable; no data is exchanged
                    // over the socket.
                    Socket socket = new Socket(hostAddress, tnlPort != null ? tnlPort.intValue() : 0);
                    reachable = true;
                    socket.close();
                } else {
                    try (DatagramSocket socket = new DatagramSocket()) {
                        // Limits the blocking receive to 3000 ms; on timeout it throws and
                        // reachable stays false.
                        socket.setSoTimeout(3000);

                        byte packet = (byte) 146;
                        byte[] packetBytes = { 56, 1, 0, 0, 0, 0, 0, 0, 0, 0 };

                        // The first byte of the fixed packet is replaced with this value before
                        // the packet is sent.
                        packetBytes[0] = packet;
                        Integer tnlPort = sslOption.getTnlPort();
                        DatagramPacket datagramPacket = new DatagramPacket(packetBytes, packetBytes.length, hostAddress, tnlPort != null ? tnlPort.intValue() : 0);
                        socket.send(datagramPacket);

                        // Holds a reply of up to 124 bytes; a longer datagram is cut to the buffer
                        // size.
                        byte[] buffer = new byte[124];
                        DatagramPacket responsePacket = new DatagramPacket(buffer, buffer.length);
                        socket.receive(responsePacket);

                        byte[] responseData = responsePacket.getData();
                        ArgumentChecksKt.checkNotNullExpressionValue("responsePacket.data", responseData);
                        // getData returns this 124-byte buffer itself, so reachable becomes true
                        // once receive returns.
                        reachable = responseData.length == 0 ? false : true;
                    }
                }
            } catch (Exception ex) {
                // Any failure in resolving, connecting, sending or receiving is only printed, and
                // the code continues with reachable false.
                ex.printStackTrace();
            }
        }

        String host;
        // If the probe succeeded, the V6ip host is used. Otherwise, or when sslOption is missing,
        // the LanriraHostIp value is used. A null address becomes an empty string.
        if (reachable) {
            host = sslOption == null ? null : sslOption.getLanriraHostV6ip();
            if (host == null) {
                host = "";
            }
        } else {
            host = sslOption == null ? null : sslOption.getLanriraHostIp();
            if (host == null) {
                host = "";
            }
        }

        ConfigData configData = new ConfigData();

        configData.userId = userId;
        // When the entity or its tunOid is missing, String.valueOf gives the text null rather than
        // an empty string.
        configData.tunOid = String.valueOf(loginEntity != null ? loginEntity.getTunOid() : null);
        configData.host = host;
        Integer tnlPort = sslOption != null ? sslOption.getTnlPort() : null;
        // Each absent numeric option becomes 0; for example, a missing proxyPort sets proxyPort to
        // 0. extraOption is always set to 0.
        configData.tnlPort = tnlPort != null ? tnlPort : 0;
        Integer proxyPort = sslOption != null ? sslOption.getProxyPort() : null;
        configData.proxyPort = proxyPort != null ? proxyPort : 0;
        Integer prtcType = sslOption != null ? sslOption.getPrtcType() : null;
        configData.prtcType = prtcType != null ? prtcType : 0;
        Integer algrType = sslOption != null ? sslOption.getAlgrType() : null;
        configData.algrType = algrType != null ? algrType : 0;
        Integer compUse = sslOption != null ? sslOption.getCompUse() : null;
        configData.compUse = compUse != null ? compUse : 0;
        Integer idleTmUse = sslOption != null ? sslOption.getIdleTmUse() : null;
        configData.idleTmUse = idleTmUse != null ? idleTmUse : 0;
        Integer idleTmMin = sslOption != null ? sslOption.getIdleTmMin() : null;
        configData.idleTmMin = idleTmMin != null ? idleTmMin : 0;
        configData.extraOption = 0;
        Integer sessChkCnt = sslOption != null ? sslOption.getSessChkCnt() : null;
        configData.sessChkCnt = sessChkCnt != null ? sessChkCnt : 0;
        String caCert;
        // The CA certificate, certificate and key default to empty strings when the entity or the
        // field is missing.
        configData.caCert = (loginEntity == null || (caCert = loginEntity.getCacert()) == null) ? "" : caCert;
        String cert;
        configData.cert = (loginEntity == null || (cert = loginEntity.getCert()) == null) ? "" : cert;
        String key;
        configData.key = (loginEntity == null || (key = loginEntity.getKey()) == null) ? "" : key;
        // The finished config goes to the api client, and the coroutine then completes with Unit.
        this.apiClient.startVpnService(configData);
        return Unit.INSTANCE;
    }

    public StartVpnCoroutine(LoginReq loginRequest, AppSession repository, LoginApiClient apiClient, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);

        this.loginRequest = loginRequest;
        this.repository = repository;
        this.apiClient = apiClient;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument, which is the scope, is not stored. The new instance shares this
        // one's request, session and api client.
        return new StartVpnCoroutine(this.loginRequest, repository, apiClient, continuation);
    }
}
