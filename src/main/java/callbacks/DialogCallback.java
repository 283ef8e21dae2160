package callbacks;

/**
 * The answer of the certificate password prompt: the password, or null when it was cancelled.
 */
public interface DialogCallback {
    void onResult(String password);
}
