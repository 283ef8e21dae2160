/*
 * Saves a checked flag together with a view's parent state so the flag survives recreation.
 * writeToParcel writes the parent state and then the flag as 1 or 0. The Parcel constructor reads
 * them back in the same order, and any value other than 1 restores as unchecked.
 */
package app.material;

import android.os.Parcel;
import android.os.Parcelable;

import widget.SavedStateCreator;

import androidx.customview.view.AbsSavedState;

public final class CheckableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new SavedStateCreator(8);

    public boolean checked;

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckableSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
