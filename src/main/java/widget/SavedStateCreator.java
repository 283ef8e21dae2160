/*
 * Builds saved-state objects from a Parcel and picks the type by kind: 5 gives a pager state, 7 a
 * bottom-sheet state, and any other value a checkable state. Both createFromParcel overloads and
 * newArray use the same switch, so the objects read from a parcel and the arrays made for them
 * always agree on the type.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.material.CheckableSavedState;
import app.sheet.BottomSheetSavedState;
import pager.PagerSavedState;

/**
 * Creator of the saved states; kind 5 pager, 7 bottom sheet, 8 checkable view.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 5:
                return new PagerSavedState(parcel, classLoader);
            case 7:
                return new BottomSheetSavedState(parcel, classLoader);
            default:
                return new CheckableSavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A call without a class loader goes through the two-argument form with null.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 5:
                return new PagerSavedState[size];
            case 7:
                return new BottomSheetSavedState[size];
            default:
                return new CheckableSavedState[size];
        }
    }
}
