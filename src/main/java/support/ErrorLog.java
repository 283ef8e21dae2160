package support;

import com.unboundid.util.Debug;

public final class ErrorLog {
    private ErrorLog() {
    }

    // UnboundID Debug.debugException: logged only when the SDK's debugging is on
    public static void log(Throwable thrown) {
        Debug.debugException(thrown);
    }
}
