package app.intro

import a6.b0_2
import a6.w_2
import a6.x_2
import app.pass.ActionClickListener
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.telrenor.esp.R
import com.telrenor.esp.ui.main.intro.IntroFragment
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun IntroRootCheck(f: IntroFragment) {
    val tr = d_2.b0(b0_2.b) {
        f.isRooted()
    }

    // A rooted device gets an error dialog and never navigates to the main screen.
    if (tr) {
        f.firstDialog?.dismiss()
        // With no context, no dialog is built and firstDialog is left null.
        f.firstDialog = f.context?.let {
            c_2.e0(
                it,
                t = f.getString(R.string.rooting_device_error),
                okListener = ActionClickListener(3, f),
            )
        }
    } else {
        // Let the context's scheduler (or the default one) resume this continuation
        suspendCancellableCoroutine<Unit> { cont ->
            val scheduler = cont.context[d3.e_2.r1] as? x_2
            (scheduler ?: w_2.a).b(cont)
        }
        e_2.l(f).h(R.id.action_intro_to_main)
    }
}
