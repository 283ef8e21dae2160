/*
 * Saved view state for a bottom sheet: the behaviour's state, its peek height, and its
 * fit-to-contents, hideable and skip-collapsed settings. One constructor takes a snapshot of a
 * live BottomSheetBehavior. The other restores the values from a Parcel written by writeToParcel.
 * Both must keep the same order: the super state first, then state, peekHeight and the three flags
 * as ints.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import widget.SavedStateCreator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR;
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final int state;
    public final boolean skipCollapsed;

    static {
        CREATOR = new SavedStateCreator(7);
    }

    public BottomSheetSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        // The super constructor has already read the super state, so these reads start at state
        // and must follow the order used in writeToParcel.
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Flags are stored as ints, and only exactly 1 reads back as true; any other stored value
        // reads as false.
        this.fitToContents = (parcel.readInt() == 1);
        this.hideable = (parcel.readInt() == 1);
        this.skipCollapsed = (parcel.readInt() == 1);
    }

    public BottomSheetSavedState(final AbsSavedState absSavedState, final BottomSheetBehavior<?> bottomSheetBehavior) {
        super(absSavedState);
        this.state = bottomSheetBehavior.getState();
        this.peekHeight = bottomSheetBehavior.getPeekHeight();
        this.fitToContents = bottomSheetBehavior.isFitToContents();
        this.hideable = bottomSheetBehavior.isHideable();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The super state is written first because the Parcel constructor's super call reads it
        // back first.
        parcel.writeParcelable(this.getSuperState(), flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }
}
