package com.telrenor.esp.ui.main.intro;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.j_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import binding.BaseBindingFragment;

import checks.ArgumentChecksKt;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.telrenor.esp.R;

import databinding.FragmentIntroBinding;

import dispatch.DispatcherProvider;

import imaging.LoadStrategy;

import app.intro.IntroRootCheckLauncher;

import kotlinx.coroutines.internal.l_2;
import kotlinx.coroutines.scheduling.d_2;

/**
 * Intro screen; inflates fragment_intro through the base binding fragment and, once the view
 * exists, styles the window, loads the image and starts the root check.
 */
public final class IntroFragment extends BaseBindingFragment {

    public static final int INITIAL_INDEX = 0;

    public IntroFragment() {
        super(R.layout.fragment_intro);
    }

    @Override
    public final void onViewCreated(View view) {
        ArgumentChecksKt.checkParameter("view", view);

        FragmentActivity activity = requireActivity();
        // The status bar takes the default background color, so it blends with the intro layout
        // instead of keeping the theme color.
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.default_background_color));
        e_2.b(activity.getOnBackPressedDispatcher(), new j_2(3, activity));

        AppCompatImageView ivBi = ((FragmentIntroBinding) binding).ivBi;
        c_2.O(ivBi, c_2.A(requireContext(), "BI.svg"), LoadStrategy.PRESET, ImageView.ScaleType.FIT_XY);

        LifecycleCoroutineScopeImpl scope = e_2.p(getViewLifecycleOwner());
        d_2 defaultDispatcher = DispatcherProvider.defaultDispatcher;
        // The launcher runs in a scope taken from the view lifecycle owner, so it is bound to this
        // fragment's view rather than to the activity.
        com.bumptech.glide.d_2.A(scope, l_2.a, new IntroRootCheckLauncher(this, null), 2);
    }
}
