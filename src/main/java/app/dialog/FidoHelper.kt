package app.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.pass.PassQrLauncher
import com.telrenor.esp.ui.main.MainViewModel

/**
 * The login screen's link to the view model's login steps, and to PASS for FIDO.
 */
class FidoHelper(private val fragment: LoginFragment) {

    // Runs until the screen's view goes; each step reaches LoginFragment.handleVpnEvent.
    suspend fun observeState(model: MainViewModel) = collectVpnEvents(fragment)

    // PASS authenticates the login with the gateway's QR image; its answer comes back by broadcast.
    fun startAuth(qrImage: String) =
        PassQrLauncher(fragment.requireContext(), MainResultHandler<Any?>(fragment, 4)).sendQrRequest("AUTH", qrImage)

    // The login goes on at once when PASS answers while the form is in front.
    fun isReady() = fragment.isResumed

    // Otherwise it goes on when the form comes back to the front.
    fun prepare() = fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            LoginFragment.proceedLogin(fragment)
        }
    })
}
