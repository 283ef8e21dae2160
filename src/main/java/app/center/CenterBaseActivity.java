package app.center;

import androidx.lifecycle.d1_2;

import binding.BaseBindingActivity;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterActivity;

import components.ComponentManager;

/**
 * The base activity lazily creates its dependency-injection component and injects it once when the
 * context becomes available.
 */
public abstract class CenterBaseActivity extends BaseBindingActivity implements ComponentManager {
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public CenterBaseActivity() {
        super(R.layout.activity_center);
        this.componentLock = new Object();
        this.injected = false;
        // The cast requires every instance of this class to be a CenterActivity.
        this.l(new CenterInjectCallback((CenterActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile, so a manager created under the lock is
        // visible to other threads without taking the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final d1_2 m() {
        return com.bumptech.glide.c_2.v(this, super.m());
    }
}
