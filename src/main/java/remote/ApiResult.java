package remote;

/** The outcome of a request: SuccessResult with the parsed reply, or ErrorResult. */
public abstract sealed class ApiResult<T> permits SuccessResult, ErrorResult {
}
