package app.intro

import com.bumptech.glide.f_2
import com.telrenor.esp.ui.main.intro.IntroFragment

suspend fun IntroRootCheckLauncher(f: IntroFragment) {
    // The check runs through f_2.x with the fragment's lifecycle, not directly.
    f_2.x(f.lifecycle) {
        IntroRootCheck(f)
    }
}
