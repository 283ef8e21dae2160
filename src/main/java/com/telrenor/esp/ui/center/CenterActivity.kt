/*
 * Reads the center type and OTP/certificate flags from the launch intent into a CenterViewModel
 * that the layout binding also uses. It picks the title from the center type and, for a login
 * request, opens the certificate selection screen. A start collector is launched in
 * lifecycleScope. On destroy it logs out of the OTP, certificate or FIDO center API that matches
 * the stored center type, but only if the screen size still matches the one recorded at creation.
 */
package com.telrenor.esp.ui.center

import android.content.res.Resources
import android.os.Bundle

import app.ui.BackPressAction
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment

import androidx.navigation.Navigation
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.telrenor.esp.R
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI
import com.telrenor.sslvpnsdk.api.OTPCenterAPI

import app.databinding.CenterBindingBase

import app.center.CenterBaseActivity
import app.center.CenterStartCollector
import kotlinx.coroutines.launch

class CenterActivity : CenterBaseActivity() {

    /**
     * The ViewModel lives in this activity's viewModelStore, so onCreate and onDestroy see the
     * same instance, and it outlives a rotation.
     */
    val viewModelProvider: ViewModelLazy<CenterViewModel> = ViewModelLazy(
        CenterViewModel::class, { viewModelStore },
        { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(onBackPressed = BackPressAction(2, this))

        val binding = this.binding as CenterBindingBase
        // A missing intent extra falls back to DEFAULT_FLAG (0) for each integer field.
        val viewModel = viewModelProvider.value
        // 초기 화면 세팅
        viewModel.otpSubType = intent.getIntExtra(
            "EXTRA_TAG_OTP_SUB_TYPE",
            DEFAULT_FLAG
        )
        viewModel.pubCertUse = intent.getIntExtra(
            "EXTRA_TAG_PUB_CERT_USE",
            DEFAULT_FLAG
        )
        viewModel.privCertUse = intent.getIntExtra(
            "EXTRA_TAG_PRIV_CERT_USE",
            DEFAULT_FLAG
        )
        viewModel.forLogin = intent.getBooleanExtra("AUTH", false)
        val centerType = intent.getIntExtra("CENTER_TYPE", DEFAULT_FLAG)
        // Type 1 is OTP and 2 is certificate. Every other value gets the FIDO title, including a
        // missing extra: with no CENTER_TYPE, 0 gives the FIDO title, yet 0 matches no logout
        // branch in onDestroy.
        when (centerType) {
            1 -> {
                // An OTP sub type of 11 gives the TELRENOR OTP title. Every other value gives the
                // Google OTP title.
                if (viewModel.otpSubType == 11) {
                    viewModel.titleResId.value = R.string.telrenor_otp_center
                } else {
                    viewModel.titleResId.value = R.string.google_otp_center
                }
            }

            2 -> {
                viewModel.titleResId.value = R.string.cert_center
            }

            else -> {
                viewModel.titleResId.value = R.string.fido_center
            }
        }
        // onDestroy switches on this stored value, not on the intent.
        viewModel.loginModule.centerType = centerType
        viewModel.isIconVisible.value = false
        // 스크린 사이즈
        viewModel.screenSize = getScreenSize()
        // binding set
        binding.viewModel = viewModel

        // Click Listener Set
        val backText = binding.backText
        // The back text finishes the activity directly, without the back-stack pop that
        // onBackRequested does.
        backText.setOnClickListener { _ ->
            finish()
        }

        // Login mode jumps to certificate selection, and it checks the current destination so that
        // screen is not pushed twice.
        if (viewModel.forLogin) {

            val navHostFragment = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
            val navController = navHostFragment.navController

            val currentDestination = navController.currentDestination
            if (currentDestination?.id == R.id.fragment_auth_cert_select) {
                // 이미 해당 화면에 있으면 무시
            } else {
                val navController = navHostFragment.navController
                navController.navigate(R.id.fragment_auth_cert_select)
            }
        }

        lifecycleScope.launch(block = CenterStartCollector(this))
    }

    override fun onDestroy() {
        super.onDestroy()

        val centerViewModel = viewModelProvider.value
        // screenSize holds the size recorded in onCreate, e.g. "1080 x 2340". After a rotation it
        // reads "2340 x 1080", the strings differ, and logout is skipped.
        if(centerViewModel.screenSize == getScreenSize()){
            // Only types 1, 2 and 3 log out. Any other stored type leaves every API untouched.
            when(centerViewModel.loginModule.centerType){
                1 -> {
                    val api = centerViewModel.loginModule.otpApi.value as OTPCenterAPI
                    api.otpCenterLogout()
                }
                2 -> {
                    val api = centerViewModel.loginModule.certApi
                    api.certCenterLogout()
                }
                3 -> {
                    val api = centerViewModel.loginModule.fidoApi.value as FIDOCenterAPI
                    api.fidoCenterLogout()
                }
            }
        }
    }

    /**
     * Back finishes the activity unless the register-public-cert screen is showing, where one
     * back-stack entry is popped instead. A null destination also finishes.
     */
    fun onBackRequested() {
        val currentDestination = Navigation.findNavController(this, R.id.container).currentDestination?.id

        if(currentDestination != R.id.fragment_register_public_cert) {
            finish()
        } else {
            Navigation.findNavController(this, R.id.container).popBackStack()
        }
    }

    companion object {
        /** 기본적으로 0 으로 초기화 */
        private const val DEFAULT_FLAG: Int = 0
        /** 스크린 사이즈 구하기 */
        @JvmStatic
        fun getScreenSize(): String {
            // Uses the system-wide display metrics rather than this activity's resources. The
            // result is compared as text, in the form "width x height".
            val displayMetrics = Resources.getSystem().displayMetrics
            return "${displayMetrics.widthPixels} x ${displayMetrics.heightPixels}"
        }
    }
}
