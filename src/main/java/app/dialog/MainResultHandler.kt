/*
 * Receives activity results for the login screen, and kind, fixed per instance, decides how each
 * result T is read. Kind 0 imports a picked CA certificate, 1 connects after an OK result, and 2
 * reads a permission map. Any other value takes certificate info from the returned intent and
 * connects. The same object also sends password changes and acts as a notice-dialog listener,
 * always working through the owner's view model.
 */
package app.dialog

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telrenor.esp.MessageDialogs
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.CertInfoData

class MainResultHandler<T>(val owner: LoginFragment, val kind: Int) :
    ActivityResultCallback<T>,
    NoticeDialogListener {
    // The PASS receiver's name for the screen.
    @JvmField
    val fragment = owner

    fun changePassword(currentPW: String?, newPW: String?) {
        // A blank new password hides the login input, and the request below is still sent, as a
        // cancel.
        if (newPW.isNullOrBlank()) {
            owner.hideLoginInput()
        }

        val model = owner.getViewModel()
        val manager = model.vpnManager
        // Both passwords are needed: current "a" with new "b" sends the change for the stored
        // login id, while a blank current password with new "b" cancels.
        if (!newPW.isNullOrBlank() && !currentPW.isNullOrBlank()) {
            val id = model.loginId.value
            manager.busyFlag.set(true)
            manager.api().vpnChangePW(id, currentPW, newPW)
        } else {
            manager.api().vpnChangePWCancel()
        }
    }

    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                result as ActivityResult
                // A cancelled or failed pick does nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    val model = owner.getViewModel()
                    val data = result.data?.data
                    if (data != null) {
                        model.vpnManager.api().importCACert(data)
                    }
                }
            }

            1 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    owner.getViewModel().tryConnect()
                }
            }

            2 -> {
                result as Map<String, Boolean>

                // The map pairs each permission with whether it was granted, and only refusals are
                // kept.
                val deniedPermissions = result
                    .filterValues { !it }

                if (deniedPermissions.isNotEmpty()) {
                    // Only refusals that allow no rationale lead to the settings dialog; if every
                    // refusal still allows one, nothing happens and no connection is tried.
                    val deniedList = deniedPermissions
                        .filterNot { (permission, _) ->
                            owner.shouldShowRequestPermissionRationale(permission)
                        }
                    if (deniedList.isNotEmpty()) {
                        owner.firstDialog?.dismiss()
                        owner.context?.let {
                            MessageDialogs.showConfirm(
                                it,
                                null, owner.getString(R.string.permission_required),
                                null, SettingsClickListener(owner, 2),
                                null, null, 21,
                            )
                        }
                    }
                } else {
                    // Every requested permission was granted, so the connection is tried.
                    owner.getViewModel().tryConnect()
                }
            }

            else -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { value ->
                        val model = owner.getViewModel()
                        // From API 33 the typed overload is used, and older releases use the
                        // untyped call with a cast.
                        val certInfo = if (Build.VERSION.SDK_INT >= 33) {
                            value.getSerializableExtra("CERT_INFO", CertInfoData::class.java)
                        } else {
                            value.getSerializableExtra("CERT_INFO") as CertInfoData
                        }
                        model.certInfo = certInfo
                        owner
                            .getViewModel()
                            .connect()
                    }
                }
            }
        }
    }

    override fun clearFrontNotice() {
        // With no policy both clears are skipped, yet the initial dialog is still shown.
        owner.getViewModel().policy?.front_noti = ""
        owner.getViewModel().policy?.front_noti_bgimg = ""
        owner.showInitialDialog()
    }
}
