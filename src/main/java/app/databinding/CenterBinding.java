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

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3–5 are found by id, while slots 0–2 are read in the constructor. backText is
        // therefore tv_center_back from slot 4.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 3);
        sparseIntArray.put(R.id.tv_center_back, 4);
        sparseIntArray.put(R.id.container, 5);
    }

    public long dirtyFlags;

    public CenterBinding(View view) {
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private CenterBinding(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[2],
                (TextView) objArr[4],
                (TextView) objArr[1]);
        this.dirtyFlags = -1L;
        this.backIcon.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called last. Afterwards only bit 16 is pending.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CenterViewModel centerViewModel = this.viewModel;
        int i;
        int i2;
        int visibility;
        if ((31 & j) != 0) {
            if ((25 & j) != 0) {
                MutableStateFlow l_2Var;
                if (centerViewModel != null) {
                    l_2Var = centerViewModel.titleResId;
                } else {
                    l_2Var = null;
                }
                com.bumptech.glide.d_2.Z(this, 0, l_2Var);
                Integer num;
                if (l_2Var != null) {
                    num = (Integer) l_2Var.getValue();
                } else {
                    num = null;
                }
                // A null title id falls back to 0.
                if (num != null) {
                    i = num;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            if ((26 & j) != 0) {
                MutableStateFlow l_2Var2;
                if (centerViewModel != null) {
                    l_2Var2 = centerViewModel.iconResId;
                } else {
                    l_2Var2 = null;
                }
                com.bumptech.glide.d_2.Z(this, 1, l_2Var2);
                Integer num2;
                if (l_2Var2 != null) {
                    num2 = (Integer) l_2Var2.getValue();
                } else {
                    num2 = null;
                }
                // A null icon id becomes 0, which is still passed to setImageResource. Only -1
                // skips that call.
                if (num2 != null) {
                    i2 = num2;
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
            long j3 = j & 28;
            if (j3 != 0) {
                MutableStateFlow l_2Var3;
                if (centerViewModel != null) {
                    l_2Var3 = centerViewModel.isIconVisible;
                } else {
                    l_2Var3 = null;
                }
                com.bumptech.glide.d_2.Z(this, 2, l_2Var3);
                boolean visible = androidx.databinding.ViewDataBinding.safeUnbox(l_2Var3 != null ? (Boolean) l_2Var3.getValue() : null);
                if (j3 != 0) {
                    j |= visible ? 64L : 32L;
                }
                // False uses GONE, so the hidden icon takes no layout space.
                visibility = visible ? View.VISIBLE : View.GONE;
            } else {
                visibility = 0;
            }
        } else {
            i = 0;
            i2 = 0;
            visibility = 0;
        }
        // The 0 fallbacks above are never applied to a view. Each write below runs only under the
        // same mask that computed its value.
        if ((28 & j) != 0) {
            this.backIcon.setVisibility(visibility);
        }
        if ((j & 26) != 0) {
            ImageView imageView = this.backIcon;
            // -1 means no icon to set
            if (i2 != -1) {
                imageView.setImageResource(i2);
            }
        }
        if ((25 & j) != 0) {
            // setText(int) treats i as a string resource id.
            this.titleText.setText(i);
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
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                return onChangeViewModelVisibility(i2);
            }
            return onChangeViewModelImage(i2);
        }
        if (i2 == 0) {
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

    public final boolean onChangeViewModelImage(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelVisibility(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
}
