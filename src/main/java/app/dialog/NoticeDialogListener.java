package app.dialog;

/**
 * Closing a notice dialog clears the notice it showed: the front notice before login or the back
 * notice once connected; an implementer clears its own.
 */
public interface NoticeDialogListener extends NotifyCallback {
    default void clearFrontNotice() {
    }

    default void clearBackNoti() {
    }

    @Override
    default void onClose() {
        clearFrontNotice();
        clearBackNoti();
    }
}
