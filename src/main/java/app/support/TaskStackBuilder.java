/*
 * Builds a back stack of activity intents. addParentStack walks the declared parent-activity chain
 * upward from a component, and startActivities launches the collected list as one new task.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable {
	public final Context context;
	public final ArrayList intents = new ArrayList();
	
	public TaskStackBuilder(Context context) {
		this.context = context;
	}
	
	public final void addParentStack(ComponentName componentName) {
		Context context = this.context;
		ArrayList arrayList = this.intents;
		// Each ancestor is inserted at the same index, ahead of its child: for C with parent B and
		// grandparent A, [] becomes [B], then [A, B].
		int insertAt = arrayList.size();
		try {
			Intent intent = androidx.core.app.NavUtils.getParentActivityIntent(context, componentName);
			// The walk ends when no parent intent is returned, since null fails instanceof.
			while (intent instanceof Intent) {
				arrayList.add(insertAt, intent);
				intent = androidx.core.app.NavUtils.getParentActivityIntent(context, intent.getComponent());
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
			throw new IllegalArgumentException(e);
		}
	}
	
	@Override public final Iterator iterator() {
		return this.intents.iterator();
	}
	
	public final void startActivities() {
		ArrayList list = this.intents;
		if (list.isEmpty()) {
			throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
		}
		Intent[] intentArr = (Intent[]) list.toArray(new Intent[0]);
		Intent intentAt = intentArr[0];
		// The root intent is copied before the flags are added, so the stored one stays unchanged;
		// the new task is cleared of earlier activities.
		intentArr[0] = new Intent(intentAt).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		compat.ActivityStarter.startActivities(this.context, intentArr, null);
	}
}
