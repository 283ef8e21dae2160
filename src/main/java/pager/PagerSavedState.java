/*
 * Saved state for a paging view that stores a position, an offset and an optional adapter state
 * after the superclass state. Values are written and read in the same order: position, offset,
 * then adapter state.
 */
package pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import widget.SavedStateCreator;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(5);
    public Parcelable adapterState;

    public int offset;
    public int position;

    public PagerSavedState(Parcel parcel) {
        super(parcel);
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
        this.adapterState = parcel.readParcelable((ClassLoader) null);
    }

    /**
     * Used when saving: the fields start at 0 and null, and the caller fills them in before
     * writeToParcel.
     */
    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeInt(this.offset);
        parcel.writeParcelable(this.adapterState, flags);
    }

    /**
     * The given class loader is needed to restore an adapter state of an app-defined class, while
     * the one-argument form passes null.
     */
    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }
}
