/*
 * Holds the main screen's views together with its view model and fragment variables. Subclasses
 * store the values through setFragment and setVm, and getVm returns the current view model, which
 * may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrenor.esp.ui.main.MainFragment;
import com.telrenor.esp.ui.main.MainViewModel;

public abstract class MainFragmentBinding extends androidx.databinding.ViewDataBinding {

    @Nullable
    public final IconBindingBase introLayout;

    @NonNull
    public final ImageView languageButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @Nullable
    public MainViewModel viewModel;

    @Nullable
    public MainFragment fragment;

    public MainFragmentBinding(Object bindingComponent, View view,
                               IconBindingBase introLayout, ImageView languageButton,
                               TabLayout tabLayout, ViewPager2 viewPager) {
        // A local field count of 2 gives subclasses two observed slots, 0 and 1.
        super(bindingComponent, view, 2);
        this.introLayout = introLayout;
        this.languageButton = languageButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setFragment(@Nullable MainFragment fragment);

    public abstract void setVm(@Nullable MainViewModel vm);

    /**
     * Returns null until setVm has been called with a view model.
     */
    public MainViewModel getVm() {
        return viewModel;
    }
}
