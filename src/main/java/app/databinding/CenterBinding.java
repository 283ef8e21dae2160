/*
 * Keeps a title bar in step with three state flows on CenterViewModel: a title string resource, an
 * icon resource and an icon visibility flag. executeBindings() registers each flow to a local
 * slot. A change on a flow arrives in onFieldChange, sets one dirty bit and returns true so the
 * base class schedules another pass. That pass updates only the views whose masks match. Setting
 * the view model through setVariable marks bit 8, which makes every flow re-register and every
 * view refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Binds the title bar to CenterViewModel. Dirty bits: 1 titleResId, 2 iconResId, 4 isIconVisible,
 * and 16 is set by invalidateAll(). Every mask also carries 8 and 16, e.g. 25 = 1|8|16.
 */
public final class CenterBinding extends CenterBindingBase {

    /**
     * Slots 3 to 5 are found by id. Slots 0 to 2 hold the root, titleText and titleMenuIcon, which
     * the constructor casts.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 3);
        sparseIntArray.put(R.id.tv_center_back, 4);
        sparseIntArray.put(R.id.container, 5);
    }

    public long dirtyFlags;

    public CenterBinding(View view) {
        // 6 covers slots 0 to 5. Slots 3 and 5 are mapped but not kept, and slot 4 becomes
        // backText.
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private CenterBinding(View view, Object[] bindings) {
        // The superclass takes icon, back label and title in that order, here from slots 2, 4 and
        // 1.
        super(null, view, (ImageView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[1]);
        // -1 is only a placeholder; invalidateAll() at the end of the constructor replaces it with
        // 16.
        this.dirtyFlags = -1L;
        this.titleMenuIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root under the R.id.dataBinding key, which is separate from
        // the plain tag cleared just above.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change flagged while the views
            // below are updated stays pending for the next pass and is not lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The field is read once, so a setVariable call during this pass only marks bit 8 and is
        // handled in the next pass.
        CenterViewModel centerViewModel = this.viewModel;
        int titleResId;
        int iconResId;
        int visibility;
        // 31 is the union of all five bits; when none is set, no flow is read and no view is
        // touched.
        if ((31 & dirty) != 0) {
            if ((25 & dirty) != 0) {
                MutableStateFlow titleFlow;
                if (centerViewModel != null) {
                    titleFlow = centerViewModel.titleResId;
                } else {
                    titleFlow = null;
                }
                // Re-registers slot 0 on the current title flow, or on none when the view model is
                // null, so onFieldChange with localFieldId 0 maps back to bit 1.
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, titleFlow);
                Integer titleId;
                if (titleFlow != null) {
                    titleId = (Integer) titleFlow.getValue();
                } else {
                    titleId = null;
                }
                // A null view model and a null flow value both end as 0.
                if (titleId != null) {
                    titleResId = titleId;
                } else {
                    titleResId = 0;
                }
            } else {
                // This 0 never reaches the view, because setText below runs under the same mask
                // 25.
                titleResId = 0;
            }
            if ((26 & dirty) != 0) {
                MutableStateFlow iconFlow;
                if (centerViewModel != null) {
                    iconFlow = centerViewModel.iconResId;
                } else {
                    iconFlow = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, iconFlow);
                Integer iconId;
                if (iconFlow != null) {
                    iconId = (Integer) iconFlow.getValue();
                } else {
                    iconId = null;
                }
                if (iconId != null) {
                    iconResId = iconId;
                } else {
                    iconResId = 0;
                }
            } else {
                iconResId = 0;
            }
            // 28 = 4|8|16, so visibility is recomputed for its own flow, for a new view model or
            // for a full refresh.
            long visibilityDirty = dirty & 28;
            if (visibilityDirty != 0) {
                MutableStateFlow visibleFlow;
                if (centerViewModel != null) {
                    visibleFlow = centerViewModel.isIconVisible;
                } else {
                    visibleFlow = null;
                }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 2, visibleFlow);
                // safeUnbox turns a missing Boolean into false, so the icon stays GONE until the
                // flow holds true.
                boolean visible = androidx.databinding.ViewDataBinding.safeUnbox(visibleFlow != null ? (Boolean) visibleFlow.getValue() : null);
                if (visibilityDirty != 0) {
                    dirty |= visible ? 64L : 32L;
                }
                visibility = visible ? View.VISIBLE : View.GONE;
            } else {
                visibility = 0;
            }
        } else {
            titleResId = 0;
            iconResId = 0;
            visibility = 0;
        }
        // Each view write below uses the same mask as the value it reads, so the 0 placeholders
        // from skipped branches never reach a view. For example, with only bit 2 set, 2&28 = 0 and
        // 2&25 = 0, so only setImageResource runs.
        if ((28 & dirty) != 0) {
            this.titleMenuIcon.setVisibility(visibility);
        }
        if ((dirty & 26) != 0) {
            // -1 means no icon to set
            if (iconResId != -1) {
                this.titleMenuIcon.setImageResource(iconResId);
            }
        }
        if ((25 & dirty) != 0) {
            // setText(int) treats titleResId as a string resource id.
            this.titleText.setText(titleResId);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The view model is the only variable; bit 8 marks it changed.
        if (com.telrenor.esp.BR.viewModel != variableId) {
            return false;
        }
        this.viewModel = (CenterViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration: 0 is the title, 1 the
        // icon and 2 the visibility. Only fieldId 0 sets a bit. Any other fieldId, or any other
        // slot, returns false and leaves the flags unchanged.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeViewModelVisibility(fieldId);
            }
            return onChangeViewModelImage(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces all pending bits with 16, which every mask in executeBindings() contains.
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Slot 1 handler. Bit 2 lies only in mask 26, so the next pass reloads the image resource and
     * nothing else.
     */
    public final boolean onChangeViewModelImage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler. Bit 4 lies only in mask 28, so the next pass recomputes the icon visibility
     * alone.
     */
    public final boolean onChangeViewModelVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
}
