/*
 * Coroutine body that reads a cached policy reply by key through HeaderStore and parses it as
 * PolicyResponse. When result data is present, it decrypts that data and stores the parsed
 * PolicyEntity on the result. The steps match LoginFetch, except that the reply comes from
 * loadCached with only the key. Exceptions become ErrorResult, and the full response is returned
 * as SuccessResult.
 */
package remote;

import kotlinx.coroutines.CoroutineScope;

import com.google.gson.Gson;
import com.telrenor.sslvpnsdk.repository.model.PolicyEntity;
import com.telrenor.sslvpnsdk.repository.model.PolicyResponse;

import kotlin.coroutines.Continuation;
import app.svg.SvgDrawableDecoder;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import trust.HeaderStore;
import holder.HttpClient;

public final class PolicyFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HttpClient apiHolder;
    public final String policyKey;

    public PolicyFetch(HttpClient apiHolder, String policyKey, Continuation completion) {
        super(2, completion);
        this.apiHolder = apiHolder;
        this.policyKey = policyKey;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new PolicyFetch(this.apiHolder, this.policyKey, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PolicyFetch) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result0) {
        // Checked outside the try, so a failed resume is thrown instead of being returned as
        // ErrorResult.
        kotlin.ResultKt.throwOnFailure(result0);
        try {
            String responseBody = ((HeaderStore) this.apiHolder.value).loadCached(this.policyKey);
            Gson gson = new Gson();
            // If the cached body is null, Gson yields null and the getResult call below throws,
            // which ends as ErrorResult.
            PolicyResponse policyResponse = (PolicyResponse) gson.fromJson(responseBody, PolicyResponse.class);
            String decrypted = null;


            PolicyResponse.Result result = policyResponse.getResult();
            String resultData = result != null ? result.getResultData() : null;
            if(resultData != null) {
                // Decryption uses the result's tunOid as text, as in the login flow.
                decrypted = SvgDrawableDecoder.decryptAes(resultData, String.valueOf(policyResponse.getResult().getTunOid()));
            }

            PolicyResponse.Result result1 = policyResponse.getResult();
            if (result1 != null) {
                // decrypted stays null when there was no result data, so the entity is set to null
                // instead of being left unchanged.
                result1.setEntity((PolicyEntity) gson.fromJson(decrypted, PolicyEntity.class));
            }
            return new SuccessResult(policyResponse);
        } catch (Exception e) {
            return new ErrorResult(e);
        }
    }
}
