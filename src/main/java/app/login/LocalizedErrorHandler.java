/*
 * Resolves localized strings and turns login failures into error callbacks for a listener. The
 * constructor resets the shared header store in AppSession, installs a new CertStore and calls
 * setLanguage. setLanguage sets the Accept-Language header and builds the locale-specific context
 * that every string lookup goes through. callBackError first tries parseToApiError on the
 * throwable, falls back to the given code and message, and passes the result to the listener. The
 * unsuffixed methods only delegate to the $SDK_release ones.
 */
package app.login;

import android.content.Context;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.repository.model.ApiError;

import java.util.Arrays;
import java.util.Locale;

import lanrira.login.LoginErrorListener;
import checks.ArgumentChecksKt;
import session.AppSession;
import trust.ApiException;
import trust.CertStore;
import trust.HeaderStore;
import com.telrenor.sslvpnsdk.api.LANRIRAConst;

/**
 * Abstract base class whose final methods read strings through localeContext rather than context.
 */
public abstract class LocalizedErrorHandler {
    /**
     * Base context, kept so that setLanguage can start each new locale from its unmodified
     * configuration.
     */
    private final Context context;
    private final LoginErrorListener baseCallBack;
    /**
     * Starts as context and is replaced on every setLanguage call; both getString overloads read
     * it.
     */
    private Context localeContext;

    public LocalizedErrorHandler(Context context, String language, LoginErrorListener baseCallBack) {
        ArgumentChecksKt.checkNotNullParameter("context", context);
        ArgumentChecksKt.checkNotNullParameter("language", language);
        ArgumentChecksKt.checkNotNullParameter("baseCallBack", baseCallBack);
        this.context = context;
        this.baseCallBack = baseCallBack;
        this.localeContext = context;
        // Every new handler clears all headers in the shared AppSession store and swaps in a fresh
        // CertStore, then setLanguage adds Accept-Language back.
        HeaderStore headerStore = AppSession.headerStore;
        headerStore.headers.clear();
        headerStore.certStore = new CertStore(context);
        setLanguage(language);
    }

    public final String getString$SDK_release(int resId) {
        String string = this.localeContext.getString(resId);
        ArgumentChecksKt.checkNotNullExpressionValue("localeContext.getString(resId)", string);
        return string;
    }

    /**
     * The varargs array is copied, then Context.getString formats the resource with those
     * arguments.
     */
    public final String getString$SDK_release(int resId, Object... formatArgs) {
        ArgumentChecksKt.checkNotNullParameter("formatArgs", formatArgs);
        String string = this.localeContext.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        ArgumentChecksKt.checkNotNullExpressionValue("localeContext.getString(resId, *formatArgs)", string);
        return string;
    }

    /**
     * errorCode and message are used only when parseToApiError returns null; otherwise the parsed
     * error's own code and message are used.
     */
    public final void callBackError$SDK_release(Throwable throwable, int errorCode, String message) {
        ArgumentChecksKt.checkNotNullParameter("throwable", throwable);
        ArgumentChecksKt.checkNotNullParameter("message", message);
        ApiError apiError = parseToApiError$SDK_release(throwable);
        if (apiError == null) {
            apiError = new ApiError(errorCode, message);
        }
        LoginErrorListener loginErrorListener = this.baseCallBack;
        Integer code = apiError.getCode();
        // A parsed ApiError may lack a code or a message, for example a JSON body holding only a
        // message. These fall back to LANRIRA_UNKNOWN_ERROR and an empty string, so the listener
        // never receives null.
        int resultCode = code != null ? code.intValue() : LANRIRAConst.LANRIRA_UNKNOWN_ERROR;
        String errorMessage = apiError.getMessage();
        if (errorMessage == null) {
            errorMessage = "";
        }
        loginErrorListener.onErrorMessage(resultCode, errorMessage);
    }

    // The same three under the names the Kotlin callers use.
    public final String getString(int resId) {
        return getString$SDK_release(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getString$SDK_release(resId, formatArgs);
    }

    public final void callBackError(Throwable throwable, int errorCode, String message) {
        callBackError$SDK_release(throwable, errorCode, message);
    }

    public final ApiError parseToApiError(Throwable throwable) {
        return parseToApiError$SDK_release(throwable);
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns null for any throwable that is not an ApiException. A nonzero errorCode yields an
     * ApiError only for 106 or 108. A zero errorCode means the body is parsed as JSON, and a body
     * that fails to parse gives null.
     */
    public final ApiError parseToApiError$SDK_release(Throwable throwable) {
        ArgumentChecksKt.checkNotNullParameter("throwable", throwable);
        if (!(throwable instanceof ApiException)) {
            return null;
        }
        int errorCode = ((ApiException) throwable).errorCode;
        if (errorCode != 0) {
            // Certificate failures map to a localized server CA error
            if (errorCode != 106 && errorCode != 108) {
                return null;
            }
            // Code 40, with the message resolved in the current locale.
            return new ApiError(40, getString$SDK_release(R.string.server_ca_error));
        }
        try {
            // Gson returns null for a null or empty body, and the caller handles that the same way
            // as a failed parse.
            return new Gson().fromJson(((ApiException) throwable).body, ApiError.class);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Each call overwrites the Accept-Language header and rebuilds localeContext, so strings
     * fetched afterwards come in the new language.
     */
    public final void setLanguage(String language) {
        ArgumentChecksKt.checkNotNullParameter("language", language);
        AppSession.headerStore.setHeader("Accept-Language", language);
        // The base configuration is copied so that only the copy gets the new Locale and the
        // original context's resources stay unchanged.
        Configuration newConfig = new Configuration(this.context.getResources().getConfiguration());
        newConfig.setLocale(new Locale(language));
        Context localizedContext = this.context.createConfigurationContext(newConfig);
        ArgumentChecksKt.checkNotNullExpressionValue("context.createConfigurationContext(configuration)", localizedContext);
        this.localeContext = localizedContext;
    }
}
