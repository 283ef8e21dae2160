/*
 * Notice-dialog callback that blanks the background notice text and background image in the
 * fragment's view-model login data, so a later bind finds both blank and does not reopen the
 * notice.
 */
package app.lanrira;

import com.telrenor.sslvpnsdk.data.LoginData;

import app.dialog.NoticeDialogListener;

public final class ClearBackNotiListener implements NoticeDialogListener {
    public final LanriRaFragment fragment;

    public ClearBackNotiListener(final LanriRaFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void clearBackNoti() {
        // Each field is cleared only when login data exists; a null value in the view model is
        // skipped without error.
        final LoginData loginData = fragment.getViewModel().loginData;
        if(loginData!=null){
            loginData.setBack_noti("");
        }
        final LoginData loginData1 = fragment.getViewModel().loginData;
        if(loginData1!=null){
            loginData1.setBack_noti_bgimg("");
        }
    }

}
