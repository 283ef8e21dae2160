/*
 * Binds the main screen's root layout, language button, tab layout, pager and an included intro
 * layout. executeBindings sets the language button's visibility from the view model's
 * languageButtonVisibility flow, installs the language click listener on a full rebind, and then
 * runs the included binding. A tap on the language button opens a language PopupMenu anchored to
 * it. Invalidation, pending-work checks and the lifecycle owner are all passed on to the intro
 * binding.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.MainFragment;
import com.telrenor.esp.ui.main.MainViewModel;

import app.callback.BindingCallback;
import main.LanguageMenuItemClickListener;

public final class MainScreenBinding extends MainFragmentBinding implements BindingCallback {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Slot 0, the root, includes layout_bluemax_intro into slot 2, and the constructor casts
        // that slot to introLayout.
        String[] includeNames = new String[]{"layout_bluemax_intro"};
        int[] includeIds = new int[]{com.telrenor.esp.R.layout.layout_bluemax_intro};
        INCLUDES = new IncludedLayouts(6);
        ((String[][]) INCLUDES.layouts)[0] = includeNames;
        ((int[][]) INCLUDES.indexes)[0] = new int[]{2};
        ((int[][]) INCLUDES.layoutIds)[0] = includeIds;

        // Slots 3 to 5 come from view ids; slot 1, the language button, is not listed here.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.main_tool_bar, 3);
        VIEW_ID_MAP.put(R.id.tab_layout, 4);
        VIEW_ID_MAP.put(R.id.view_pager, 5);
    }

    public final com.telrenor.esp.generated.callback.OnClickListener languageMenuListener;
    public long dirtyFlags = -1L;

    public MainScreenBinding(@NonNull View view) {
        // 6 slots: root 0, language button 1, intro 2, and toolbar, tabs and pager 3 to 5.
        this(view, mapBindings(null, view, 6, INCLUDES, VIEW_ID_MAP));
    }

    private MainScreenBinding(View root, Object[] views) {
        super(null, root,
                (IconBindingBase) views[2],
                (ImageView) views[1],
                (TabLayout) views[4],
                (ViewPager2) views[5]);

        FrameLayout toolbar = (FrameLayout) views[3];

        if (this.introLayout != null) {
            // Links the included binding to this one as its containing binding.
            setContainedBinding(this.introLayout);
        }

        ((RelativeLayout) views[0]).setTag(null);
        this.languageButton.setTag(null);
        root.setTag(com.telrenor.esp.R.id.dataBinding, this);

        // The only click listener in this binding.
        this.languageMenuListener = new com.telrenor.esp.generated.callback.OnClickListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // sourceId is not checked because the language button is the only click source. Nothing
        // happens until setFragment supplies a fragment.
        MainFragment fragment = this.fragment;
        if (fragment != null) {
            Context ctx = fragment.requireContext();
            // The popup's anchor comes from the fragment's own binding field, cast to
            // MainFragmentBinding.
            ImageView languageBtn = ((MainFragmentBinding) fragment.binding).languageButton;

            PopupMenu popup = new PopupMenu(ctx, languageBtn);
            fragment.requireActivity().getMenuInflater().inflate(R.menu.menu_language, popup.getMenu());
            popup.setOnMenuItemClickListener(new LanguageMenuItemClickListener(fragment));
            popup.show();
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        int btnVisibility = 0;
        MainViewModel vm = this.viewModel;

        // 25 is 0x10 | 0x8 | 0x1. languageButtonVisibility is applied as the language button's visibility,
        // and stays 0 (View.VISIBLE) when it is missing.
        if ((dirty & 25L) != 0) {
            kotlinx.coroutines.flow.MutableStateFlow flow = vm != null ? vm.languageButtonVisibility : null;
            com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, flow);

            if (flow != null) {
                Integer index = (Integer) flow.getValue();
                if (index != null) {
                    btnVisibility = index;
                }
            }
        }

        if ((dirty & 25L) != 0) {
            this.languageButton.setVisibility(btnVisibility);
        }
        // 16 is 0x10, set only by invalidateAll, so the listener is installed only on a full
        // rebind. setFragment's 0x4 is not tested because fragment is read at click time.
        if ((dirty & 16L) != 0) {
            this.languageButton.setOnClickListener(this.languageMenuListener);
        }

        // Runs the intro binding's pending work after this binding's own views are set.
        executeBindingsOn(this.introLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work in the intro binding even when this binding has none.
        return this.introLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough because it is part of mask 25.
            dirtyFlags = 16L;
        }
        this.introLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedIndexChanged(fieldId);
            case 1:
                return onIntroChanged(fieldId);
        }
        return false;
    }

    /**
     * 0x1 is in mask 25, so the next pass re-reads languageButtonVisibility.
     */
    private boolean onSelectedIndexChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * No mask in executeBindings tests 0x2; it only keeps hasPendingBindings true until the next
     * pass clears it.
     */
    public final boolean onIntroChanged(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The intro binding gets the same owner as this one.
        this.introLayout.setLifecycleOwner(owner);
    }

    @Override
    public void setFragment(@Nullable MainFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setVm(@Nullable MainViewModel vm) {
        // 0x8 is in mask 25, so slot 0 is re-registered with the new vm's flow; a null vm leaves
        // the button at visibility 0.
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.telrenor.esp.BR.vm);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for fragment and vm. A value of the wrong type fails with
        // ClassCastException.
        if (com.telrenor.esp.BR.fragment == variableId) {
            setFragment((MainFragment) variable);
        } else if (com.telrenor.esp.BR.vm == variableId) {
            setVm((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
