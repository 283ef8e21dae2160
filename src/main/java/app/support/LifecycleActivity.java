/*
 * Activity base that owns a LifecycleRegistry and routes key events through the androidx
 * KeyEventDispatcher, so listeners registered before the view hierarchy on the decor view can
 * consume an event first.
 */
package app.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.core.view.KeyEventDispatcher;

public abstract class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
	public final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		hooks.ActivityHooks.install(this);
	}
	
	@Override public void onSaveInstanceState(Bundle bundle) {
		// Marks the lifecycle CREATED before the framework saves instance state.
		this.mLifecycleRegistry.markState(Lifecycle.State.CREATED);
		super.onSaveInstanceState(bundle);
	}
	
	@Override public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		View decorView = getWindow().getDecorView();
		// Events that are not consumed go to the dispatcher, which receives this activity as the
		// Component it falls back on.
		return decorView != null && androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) ? true :
				androidx.core.view.KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
	}
	
	@Override public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
		View decorView = getWindow().getDecorView();
		return decorView != null && androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) ? true : super.dispatchKeyShortcutEvent(keyEvent);
	}
	
	@Override public final boolean superDispatchKeyEvent(KeyEvent event) {
		// Calls Activity's own dispatch directly, so the dispatcher's fallback does not re-enter
		// the override above.
		return super.dispatchKeyEvent(event);
	}
}
