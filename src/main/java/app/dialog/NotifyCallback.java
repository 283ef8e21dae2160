package app.dialog;

/**
 * Told when the user closes a NotifyDialog.
 */
public interface NotifyCallback {
    void onClose();
}
