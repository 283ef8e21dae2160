package trust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvatra.CkCert;
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse;

import gateway.Gateway;

import holder.HttpClient;

import java.nio.file.Path;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.ApiResult;
import remote.ErrorResult;
import remote.SuccessResult;

@RunWith(RobolectricTestRunner.class)
public class HeaderStoreTest {
    private Gateway gateway;
    private HeaderStore store;

    @Before
    public void start() throws Exception {
        gateway = Gateway.start(0, Path.of("stubs/gateway/gateway.json"));
        store = new HeaderStore();
        store.certStore = new CertStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void trustsTheGatewayOnlyOnceItsCaIsImported() throws Exception {
        String url = "https://127.0.0.1:" + gateway.port() + "/index.html?ostype=3";

        ApiResult<PolicyResponse> refused = policy(url);
        assertEquals(106, ((ApiException) ((ErrorResult) refused).exception).errorCode);

        CkCert ca = new CkCert();
        assertTrue(ca.LoadPem(gateway.caPem()));
        store.certStore.addCert(ca);
        PolicyResponse policy = ((SuccessResult<PolicyResponse>) policy(url)).data;
        assertEquals("/login", policy.getResult().getLoginUrl());
        assertEquals(Integer.valueOf(3), policy.getResult().getEntity().getLanriraRuleId());
    }

    private ApiResult<PolicyResponse> policy(String url) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> new HttpClient(store).policy(url, continuation));
    }
}
