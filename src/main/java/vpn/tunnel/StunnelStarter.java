/*
 * Runs as a coroutine body that turns a ProxyConfig into a client stunnel setup. It decodes the
 * Base64 certificate and key, wraps each in a tag, and writes them and a generated config to fixed
 * paths under the service's cache directory. It then hands the config path to the native starter.
 * create copies the captured service and config into a new instance bound to a continuation, and
 * invoke builds one and runs invokeSuspend at once.
 */
package vpn.tunnel;

import android.content.Context;
import android.util.Base64;

import com.telrenor.lanrira.core.NativeUtils;
import com.telrenor.lanrira.core.LANRIRAService;

import util.TextFiles;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import checks.ArgumentChecksKt;

import kotlin.jvm.functions.Function2;

import config.ProxyConfig;

// Writes the client certificate, key and stunnel config to the cache dir, then starts stunnel.
public final class StunnelStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LANRIRAService service;
    public final ProxyConfig stunnelConfig;

    public StunnelStarter(LANRIRAService service, ProxyConfig stunnelConfig, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.stunnelConfig = stunnelConfig;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StunnelStarter(this.service, this.stunnelConfig, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance is made per call, so the captured service and config are reused but no
        // per-run state carries over.
        StunnelStarter continuation = (StunnelStarter) create(scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failed result, before any file is written.
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.service;
        ArgumentChecksKt.checkNotNullParameter("context", context);
        ProxyConfig config = this.stunnelConfig;
        ArgumentChecksKt.checkNotNullParameter("stunnelConfigData", config);
        String confServerPort = "27777";
        String confLocalIP = "127.0.0.1";
        String confConnectIP = config.host;
        String confConnectPort = String.valueOf(config.port);
        String cert = config.cert;
        String privateKey = config.key;
        // All three files use fixed names in the cache directory, so each run writes to the same
        // paths.
        String certPath = context.getCacheDir().getAbsolutePath() + "/cert.crt";
        String privateKeyPath = context.getCacheDir().getAbsolutePath() + "/key.crt";
        // The decoded bytes are read as UTF-8 text and written between <cert> and </cert> lines;
        // the key below gets the same treatment with <key> tags.
        byte[] decodedCert = Base64.decode(cert, Base64.DEFAULT);
        ArgumentChecksKt.checkNotNullExpressionValue("decode(cert, Base64.DEFAULT)", decodedCert);
        Charset charset = kotlin.text.Charsets.UTF_8;
        TextFiles.writeText(certPath, "<cert>\n" + new String(decodedCert, charset) + "</cert>\n");
        byte[] decodedPrivateKey = Base64.decode(privateKey, Base64.DEFAULT);
        ArgumentChecksKt.checkNotNullExpressionValue("decode(key, Base64.DEFAULT)", decodedPrivateKey);
        TextFiles.writeText(privateKeyPath, "<key>\n" + new String(decodedPrivateKey, charset) + "</key>\n");
        StringBuilder sb = new StringBuilder();
        sb.append("foreground = yes\n");
        sb.append("cert = ");
        sb.append(certPath);
        sb.append("\n");
        sb.append("key = ");
        sb.append(privateKeyPath);
        sb.append("\n");
        sb.append("client = yes\n");
        sb.append("debug = 7\n");
        sb.append("[lanrira]\n");
        sb.append("accept = ");
        sb.append(confLocalIP);
        sb.append(":");
        sb.append(confServerPort);
        sb.append("\n");
        sb.append("connect = ");
        sb.append(confConnectIP);
        sb.append(":");
        sb.append(confConnectPort);
        sb.append("\n");
        String confContent = sb.toString();
        String confPath = context.getCacheDir().getAbsolutePath() + "/a.conf";
        TextFiles.writeText(confPath, confContent);
        // The files are written before this call because the config names the certificate and key
        // paths that stunnel reads.
        new NativeUtils().startStunnel(confPath);
        return kotlin.Unit.INSTANCE;
    }
}
