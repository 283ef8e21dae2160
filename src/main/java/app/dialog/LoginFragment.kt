/*
 * Runs the login screen: it binds the activity-shared MainViewModel to the form, chooses from the
 * policy whether to show a notice, an auth-choice dialog or the input fields, and turns each
 * VpnEvent into a dialog, a launcher call or a FIDO step. All four launchers and several dialogs
 * report back through MainResultHandler, each with its own code. Any dialog shown goes into
 * firstDialog, and whatever it held before is dismissed first. showInitialDialog runs once the
 * view exists and again on each ReceivePolicy.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.MainFormBindingBase
import app.main.AlreadyLogin
import app.main.PasswordExpired
import app.main.ReceivePolicy
import app.main.SelectCert
import app.main.StartFidoAuth
import app.main.UsesPermission
import app.main.VpnEvent
import app.main.VpnPermission
import binding.BaseBindingFragment
import com.telrenor.esp.MessageDialogs
import com.caverock.androidsvg.PreserveAspectRatio
import com.telrenor.esp.R
import com.telrenor.esp.ui.center.CenterActivity
import com.telrenor.esp.ui.main.MainViewModel
import com.telrenor.sslvpnsdk.data.Policy
import kotlinx.coroutines.launch
import textinput.DialogButtonClick

class LoginFragment : BaseBindingFragment<MainFormBindingBase>(R.layout.fragment_login) {

    companion object {
        @JvmField
        val stateFlag = 0

        // PASS has confirmed the FIDO login: it goes on with what the form holds.
        @JvmStatic
        fun proceedLogin(fragment: LoginFragment) = fragment.viewModel.tryConnect()

        // The OTP send button needs id and password; login additionally needs the OTP when the OTP row is shown.
        @JvmStatic
        fun updateButtonState(fragment: LoginFragment) {
            fragment.binding.run {
                // isNotBlank treats a whitespace-only field as empty, so "  " in the id field
                // keeps both buttons disabled.
                val hasAuth = editId.text.isNotBlank() && editPw.text.isNotBlank()
                // When the OTP row is hidden, btnOtpSend keeps whatever enabled state it last had.
                if (llOtpParent.isVisible) {
                    btnOtpSend.isEnabled = hasAuth
                    btnLogin.isEnabled = hasAuth && editOtp.text.isNotBlank()
                } else btnLogin.isEnabled = hasAuth
            }
        }

        /**
         * Opens CenterActivity in auth mode. The result comes back through MainResultHandler with
         * code 3. With no policy, both cert-use extras are null.
         */
        @JvmStatic
        fun launchCenterWithCerts(fragment: LoginFragment) = fragment.centerLauncher.launch(
            Intent(fragment.context, CenterActivity::class.java).apply {
                putExtra("AUTH", true)
                putExtra("EXTRA_TAG_PUB_CERT_USE", fragment.viewModel.policy?.auth3_pub_cert_use)
                putExtra("EXTRA_TAG_PRIV_CERT_USE", fragment.viewModel.policy?.auth3_pri_cert_use)
            }
        )
    }

    /**
     * The JVM name is changed so this property's getter does not clash with the explicit
     * getViewModel function below.
     */
    @get:JvmName("viewModelOf")
    val viewModel: MainViewModel by activityViewModels()

    // The view model under the getter's name, for the Java and Kotlin code that calls it so.
    fun getViewModel() = viewModel

    /**
     * The launchers are registered at field initialization, because AndroidX allows
     * registerForActivityResult only before the fragment is started. Codes 0 to 3 tell the shared
     * handler which result arrived.
     */
    @JvmField val certLauncher = registerForActivityResult(StartActivityForResult(), MainResultHandler(this, 0))
    val vpnPermissionLauncher = registerForActivityResult(StartActivityForResult(), MainResultHandler(this, 1))
    val permissionLauncher = registerForActivityResult(RequestMultiplePermissions(), MainResultHandler(this, 2))
    val centerLauncher = registerForActivityResult(StartActivityForResult(), MainResultHandler(this, 3))

    /**
     * Created on first use. The first call is at the latest in onViewCreated, when observation
     * starts.
     */
    val fidoHelper by lazy { FidoHelper(this) }

    fun getLoginManager() = fidoHelper
    /**
     * The password field's original right padding. setupLoginInput restores it when the temporary
     * password button is hidden.
     */
    var pwPaddingRight: Int = 0

    override fun onViewCreated(view: View) {
        binding.run {
            vm = viewModel
            lifecycleOwner = this@LoginFragment
            setHandler(this@LoginFragment)

            bgView.setSvgImageFromFile(
                getAppFile(requireContext(), "BG.svg"),
                PreserveAspectRatio.of("xMidYMax slice"),
                ImageView.ScaleType.FIT_XY
            )

            btnTmpPw.run {
                // Measuring with unspecified specs gives measuredWidth before layout, and
                // setupLoginInput uses that width for the password padding.
                measure(0, 0)
                setOnClickListener {
                    showCenterMenu(false)
                    firstDialog?.dismiss()
                    // Without a policy, the dialog gets 0 as its server setting.
                    firstDialog = AuthDialog(requireContext(), viewModel.policy?.tmp_pw_conn_svr ?: 0, TempPasswordRequest(this@LoginFragment)).show()
                }
            }

            // Codes 0, 1 and 2 tell the shared watcher which field changed.
            editId.addTextChangedListener(InputWatcher(this@LoginFragment, 0))
            editPw.addTextChangedListener(InputWatcher(this@LoginFragment, 1))
            editOtp.addTextChangedListener(InputWatcher(this@LoginFragment, 2))
            // Captured before showInitialDialog, which may overwrite this padding.
            pwPaddingRight = editPw.paddingRight
            showInitialDialog()
        }
        // Runs in the view's lifecycle scope, so observation stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { fidoHelper.observeState(this@LoginFragment.viewModel) }
    }

    fun showInitialDialog() {
        // With no policy, the form is hidden by the fall-through at the end.
        viewModel.policy?.let { policy ->
            if (policy.front_noti.isBlank() && policy.front_noti_bgimg.isBlank()) {
                // With no notice set, auth_choice_use 1 hides the form and shows only the choice
                // dialog.
                if (policy.auth_choice_use == 1) with(policy) {
                    hideLoginInput()
                    firstDialog?.dismiss()
                    firstDialog = AuthDialog(requireContext(), auth2_otp_type, AuthChoiceListener(this@LoginFragment)).show()
                } else setupLoginInput(policy)
                // Returning here skips the hideLoginInput call at the end.
                return
            } else with(policy) {
                firstDialog?.dismiss()
                // The notice's result goes to MainResultHandler with code 5.
                firstDialog = NotifyDialog(requireContext(), front_noti, front_noti_bgimg, MainResultHandler<Any?>(this@LoginFragment, 5)).dialog.apply { show() }
                // With auth choice on, the form stays hidden behind the notice.
                if (auth_choice_use != 1) {
                    setupLoginInput(policy)
                    return
                }
            }
        }
        hideLoginInput()
    }

    fun setupLoginInput(policy: Policy) = binding.run {
        llLoginInput.isVisible = true
        ckbUseProxy.isVisible = policy.proxy_use == 1
        viewModel.centerMenuVisibility.value = 8
        btnTmpPw.run {
            isVisible = policy.tmp_pw_use == 1
            // Leave room inside the password field for the temporary password button.
            val newPaddingRight = if (policy.tmp_pw_use == 1) measuredWidth + 30 else pwPaddingRight
            val currentPaddingLeft = editPw.paddingLeft
            // Top and bottom padding are set to 0, not kept.
            editPw.setPadding(currentPaddingLeft, 0, newPaddingRight, 0)
        }

        viewModel.run {
            val otpType = this.policy?.auth2_otp_type
            val subType = this.policy?.auth2_otp_sub_type
            editOtp.hint = this.context.getString(
                when (otpType) {
                    2 -> R.string.sms_otp
                    3 -> R.string.email_otp
                    else -> if (subType == 11) R.string.telrenor_otp else if (subType == 14) R.string.google_otp else R.string.otp
                }
            )
            tvOtpCenter.text = this.context.getString(if (subType == 11) R.string.telrenor_otp_center else R.string.google_otp_center)
            // The OTP row appears only for types 1 to 3, and the send button only for types 2 and
            // 3. This is the visibility that updateButtonState checks.
            llOtpParent.isVisible = otpType == 1 || otpType == 2 || otpType == 3
            btnOtpSend.isVisible = otpType == 2 || otpType == 3
            tvOtpCenter.isVisible = this.policy?.auth2_otp_ct_vis == 1 && otpType == 1 && (subType == 11 || subType == 14)
            tvCertCenter.isVisible = needsCertAuth() && this.policy?.auth3_cert_ct_vis == 1
            tvFidoCenter.isVisible = needsOtpAuth()
            // The selector icon appears when at least one center link is visible.
            ivCenterSelect.isVisible = tvOtpCenter.isVisible || tvCertCenter.isVisible || tvFidoCenter.isVisible
        }
    }

    fun hideLoginInput() = binding.run {
        llLoginInput.isVisible = false
        ivCenterSelect.isVisible = false
        viewModel.centerMenuVisibility.value = 8
    }

    fun showCenterMenu(show: Boolean) {
        // View.GONE is 8, the same value setupLoginInput and hideLoginInput store.
        viewModel.centerMenuVisibility.value = if (show) View.VISIBLE else View.GONE
        // Opening the menu also hides the soft keyboard.
        if (show) (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(requireActivity().window.decorView.applicationWindowToken, 0)
    }

    fun startCenterActivity(type: Int) {
        showCenterMenu(false)
        // Started without a result callback, unlike launchCenterWithCerts. Type 1 adds the OTP sub
        // type, type 2 adds the cert flags, and any other type sends only CENTER_TYPE.
        startActivity(Intent(context, CenterActivity::class.java).apply {
            putExtra("CENTER_TYPE", type)
            when (type) {
                1 -> putExtra("EXTRA_TAG_OTP_SUB_TYPE", viewModel.policy?.auth2_otp_sub_type)
                2 -> {
                    putExtra("EXTRA_TAG_PUB_CERT_USE", viewModel.policy?.auth3_pub_cert_use)
                    putExtra("EXTRA_TAG_PRIV_CERT_USE", viewModel.policy?.auth3_pri_cert_use)
                }
            }
        })
    }

    /**
     * The view model's login steps that need this screen: its dialogs, its launchers and PASS.
     */
    fun handleVpnEvent(event: VpnEvent) {
        when (event) {
            is ReceivePolicy -> showInitialDialog()
            is UsesPermission -> permissionLauncher.launch((event.permissions as List<*>).map { it.toString() }.toTypedArray())
            is StartFidoAuth -> fidoHelper.startAuth(event.qrImage)
            is VpnPermission -> VpnService.prepare(requireContext())?.let { vpnPermissionLauncher.launch(it) } ?: viewModel.tryConnect()
            is SelectCert -> launchCenterWithCerts(this)
            is AlreadyLogin -> {
                firstDialog?.dismiss()
                // The confirm and cancel buttons report through SettingsClickListener codes 0 and
                // 1.
                firstDialog = MessageDialogs.showConfirm(
                    requireContext(), null, event.msg, null, SettingsClickListener(this, 0),
                    getString(R.string.cancel), SettingsClickListener(this, 1), 5,
                )
            }
            is PasswordExpired -> {
                firstDialog?.dismiss()
                // The dialog is pre-filled with the current login id and reports through
                // MainResultHandler code 6.
                firstDialog = ChangePasswordDialog(requireContext(), viewModel.loginId.value, MainResultHandler<Any?>(this, 6)).run {
                    dialog.setMessage(event.msg)
                    dialog.show()
                    // getButton returns null until the dialog is shown, so this must follow
                    // show(). Replacing the positive button's listener stops AlertDialog from
                    // closing itself on that click.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogButtonClick(12, this))
                    dialog
                }
            }
        }
    }
}
