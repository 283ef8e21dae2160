package remote;

import scope.CoroutineScopeHolder;

import androidx.fragment.app.y_2;

import com.google.gson.Gson;

import app.coroutine.ContinuationCallback;
import lang.KotlinUnit;
import suspending.SuspendLambda;
import checks.ArgumentChecksKt;
import functions.Operation;
import trust.HeaderStore;
import holder.HttpClient;

public final class DataFetch extends SuspendLambda implements Operation {
    public final HttpClient apiHolder;
    public final String param;
    public final Class type;
    public final String key;
    public final com.bumptech.glide.c_2 source;

    public DataFetch(com.bumptech.glide.c_2 source, HttpClient apiHolder, String key, String param, Class type, ContinuationCallback completion) {
        super(completion);
        this.source = source;
        this.apiHolder = apiHolder;
        this.key = key;
        this.param = param;
        this.type = type;
    }



    /**
     * value is ignored; the new instance copies source, holder, key, param and type.
     */
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        return new DataFetch(this.source, this.apiHolder, this.key, this.param, this.type, completion);
    }

    public final Object invoke(Object value, Object completion) {
        return ((DataFetch) create((CoroutineScopeHolder) value, (ContinuationCallback) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result0) {
        String responseBody;
        com.bumptech.glide.d_2.W(result0);
        try {
            Gson gson = new Gson();
            com.bumptech.glide.c_2 dataSource = this.source;
            // cacheSource and networkSource load by key alone; only paramSource also sends param.
            if (ArgumentChecksKt.areEqual(dataSource, DataSource.cacheSource)) {
                responseBody = ((HeaderStore) this.apiHolder.value).loadCached(this.key);
            } else if (ArgumentChecksKt.areEqual(dataSource, DataSource.paramSource)) {
                responseBody = ((HeaderStore) this.apiHolder.value).loadWithParam(this.key, this.param);
            } else if (ArgumentChecksKt.areEqual(dataSource, DataSource.networkSource)) {
                responseBody = ((HeaderStore) this.apiHolder.value).loadNetwork(this.key);
            } else {
                // An unrecognized source throws here, and the catch below turns that into
                // ErrorResult.
                throw new y_2((Object) null);
            }
            // type decides what Gson builds; an empty or null body gives SuccessResult with null
            // data, not an error.
            return new SuccessResult(gson.fromJson(responseBody, (Class<Object>) this.type));
        } catch (Exception e) {
            return new ErrorResult(e);
        }
    }



}
