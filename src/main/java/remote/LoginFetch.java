/*
 * Coroutine body for login: it turns a parameter map into JSON, sends it through
 * HeaderStore.loadWithParam, and parses the reply as LoginResponse. When the reply carries result
 * data, it decrypts that data and parses the plaintext into a LoginEntity stored on the result.
 * Any exception, including a parse failure or a null reply, is returned as ErrorResult, and
 * otherwise the whole LoginResponse is wrapped in SuccessResult.
 */
package remote;

import kotlinx.coroutines.CoroutineScope;

import com.google.gson.Gson;
import com.telrenor.sslvpnsdk.repository.model.LoginEntity;
import com.telrenor.sslvpnsdk.repository.model.LoginResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import app.svg.SvgDrawableDecoder;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import checks.ArgumentChecksKt;
import kotlin.jvm.functions.Function2;
import trust.HeaderStore;
import holder.HttpClient;

public final class LoginFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HttpClient apiHolder;
    public final String endpoint;
    public final HttpClient paramsHolder;

    public LoginFetch(HttpClient apiHolder, String endpoint, HttpClient paramsHolder, Continuation completion) {
        super(2, completion);
        this.apiHolder = apiHolder;
        this.endpoint = endpoint;
        this.paramsHolder = paramsHolder;
    }


    public final Continuation create(Object value, Continuation completion) {
        return new LoginFetch(this.apiHolder, this.endpoint, this.paramsHolder, completion);
    }

    public final Object invoke(Object value, Object completion) {
        return ((LoginFetch) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result0) {
        String resultData;
        kotlin.ResultKt.throwOnFailure(result0);
        try {
            HeaderStore repository = (HeaderStore) this.apiHolder.value;
            // paramsHolder must hold a HashMap, and anything else fails the cast and becomes
            // ErrorResult.
            HashMap hashMap = (HashMap) paramsHolder.value;

            String endpoint = this.endpoint;
            String json = new Gson().toJson(hashMap);
            ArgumentChecksKt.checkNotNullExpressionValue("Gson().toJson(params.paramsMap)", json);
            String responseBody = repository.loadWithParam(endpoint, json);

            String decrypted = null;
            Gson gson = new Gson();
            LoginResponse loginResponse = (LoginResponse) gson.fromJson(responseBody, LoginResponse.class);
            LoginResponse.Result result = loginResponse.getResult();
            // resultData ends up null when either the result or its data is missing, and
            // decryption is then skipped.
            if (result == null || (resultData = result.getResultData()) == null) {
                resultData = null;
            }
            if (resultData != null) {
                // The result's tunOid, turned into text, is passed to decryptAes along with the
                // encrypted data.
                decrypted = SvgDrawableDecoder.decryptAes(resultData, String.valueOf(loginResponse.getResult().getTunOid()));
            }
            LoginResponse.Result result2 = loginResponse.getResult();
            if (result2 != null) {
                // When nothing was decrypted, Gson gets null and the entity is set to null, so a
                // result without data still succeeds.
                result2.setEntity((LoginEntity) gson.fromJson(decrypted, LoginEntity.class));
            }
            return new SuccessResult(loginResponse);
        } catch (Exception e) {
            return new ErrorResult(e);
        }
    }
}
