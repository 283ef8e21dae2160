package util;

import com.unboundid.util.Debug;

public final class DebugLog {
    private DebugLog() {
    }

    // UnboundID Debug.debugException: logged only when the SDK's debugging is on
    public static void logException(Throwable thrown) {
        Debug.debugException(thrown);
    }
}
