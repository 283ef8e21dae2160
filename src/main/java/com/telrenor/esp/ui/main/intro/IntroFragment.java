/*
 * Intro screen that, once its view exists, colors the status bar, installs a back-press callback,
 * draws the logo from an SVG file in app storage and launches the IntroRootCheckLauncher coroutine
 * on the main dispatcher in the view lifecycle scope. isRooted is the device check: it reports a
 * rooted device from the build tags or from any listed su path that exists.
 */
package com.telrenor.esp.ui.main.intro;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import app.ui.BackPressAction;
import androidx.lifecycle.LifecycleCoroutineScope;

import binding.BaseBindingFragment;

import checks.ArgumentChecksKt;

import app.dialog.SvgImagesKt;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.LifecycleOwnerKt;
import com.telrenor.esp.R;

import app.databinding.ImageBindingBase;

import com.caverock.androidsvg.PreserveAspectRatio;

import app.intro.IntroRootCheckLauncher;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class IntroFragment extends BaseBindingFragment {

    // Where a su binary or a superuser app sits on a rooted device.
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    public IntroFragment() {
        super(R.layout.fragment_intro);
    }

    @Override
    public final void onViewCreated(View view) {
        ArgumentChecksKt.checkNotNullParameter("view", view);

        FragmentActivity activity = requireActivity();
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.default_background_color));
        // The callback is registered with no lifecycle owner, so it stays on the activity's
        // dispatcher after this fragment goes away; true makes it enabled from the start.
        OnBackPressedDispatcherKt.addCallback(activity.getOnBackPressedDispatcher(), null, true, new BackPressAction(3, activity));

        AppCompatImageView logo = ((ImageBindingBase) binding).logoImage;
        SvgImagesKt.setSvgImageFromFile(logo, SvgImagesKt.getAppFile(requireContext(), "BI.svg"), PreserveAspectRatio.LETTERBOX, ImageView.ScaleType.FIT_XY);

        // Using the view lifecycle owner rather than the fragment means the coroutine is cancelled
        // when the view is destroyed, even if the fragment instance is kept.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new IntroRootCheckLauncher(this, null));
    }

    /**
     * A build signed with test keys or a su binary on one of the usual paths marks the device as
     * rooted. Reads files, so it runs off the main thread.
     */
    public final boolean isRooted() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, hence the check; any tag string containing test-keys is enough.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // Paths are tried in order and the first existing one returns true; for example a device
        // with only /sbin/su stops at the third entry. File.exists also yields false when the path
        // cannot be checked.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
