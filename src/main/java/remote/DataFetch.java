/*
 * Coroutine body that loads a response string through HeaderStore in one of three ways chosen by a
 * DataSource, then parses it with Gson into the given class. Every exception is caught and
 * returned as ErrorResult, so callers get a SuccessResult or an ErrorResult instead of a thrown
 * error.
 */
package remote;

import kotlinx.coroutines.CoroutineScope;

import kotlin.NoWhenBranchMatchedException;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import checks.ArgumentChecksKt;
import kotlin.jvm.functions.Function2;
import trust.HeaderStore;
import holder.HttpClient;

public final class DataFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HttpClient apiHolder;
    public final String param;
    public final Class type;
    public final String key;
    public final DataSource source;

    public DataFetch(DataSource source, HttpClient apiHolder, String key, String param, Class type, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.apiHolder = apiHolder;
        this.key = key;
        this.param = param;
        this.type = type;
    }



    /**
     * Builds a fresh instance for a new run, carrying over the captured source, holder, key, param
     * and type with the new continuation.
     */
    public final Continuation create(Object value, Continuation completion) {
        return new DataFetch(this.source, this.apiHolder, this.key, this.param, this.type, completion);
    }

    public final Object invoke(Object value, Object completion) {
        // Runs the body at once with Unit as the resumed value, and the scope argument is only
        // cast.
        return ((DataFetch) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result0) {
        String responseBody;
        // Placed before the try, so a failed resume is rethrown and not wrapped as ErrorResult.
        kotlin.ResultKt.throwOnFailure(result0);
        try {
            Gson gson = new Gson();
            DataSource dataSource = this.source;
            // DataSource has no equals, so matching is by instance; for example, paramSource,
            // which INTEGRITY_RESULT also points to, passes both key and param.
            if (ArgumentChecksKt.areEqual(dataSource, DataSource.cacheSource)) {
                responseBody = ((HeaderStore) this.apiHolder.value).loadCached(this.key);
            } else if (ArgumentChecksKt.areEqual(dataSource, DataSource.paramSource)) {
                responseBody = ((HeaderStore) this.apiHolder.value).loadWithParam(this.key, this.param);
            } else if (ArgumentChecksKt.areEqual(dataSource, DataSource.networkSource)) {
                responseBody = ((HeaderStore) this.apiHolder.value).loadNetwork(this.key);
            } else {
                // A source that is none of the three is thrown here and caught below, so it
                // becomes ErrorResult.
                throw new NoWhenBranchMatchedException();
            }
            return new SuccessResult(gson.fromJson(responseBody, (Class<Object>) this.type));
        } catch (Exception e) {
            return new ErrorResult(e);
        }
    }



}
