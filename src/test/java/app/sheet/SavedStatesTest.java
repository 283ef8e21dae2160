/*
 * Sends three saved-state classes through an Android Parcel under Robolectric and checks that each
 * field reads back as written.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import app.material.CheckableSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pager.PagerSavedState;

@RunWith(RobolectricTestRunner.class)
public class SavedStatesTest {
    /**
     * Writes the state, rewinds to position 0 so the creator reads from the start, reads it back,
     * then recycles the parcel; without the rewind the read would begin past the written data.
     */
    private static <T> T roundTrip(Parcelable state, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void bottomSheetStateSurvivesAParcel() {
        // A fresh behavior with no view is in STATE_COLLAPSED, which is what the saved state
        // should record; skipCollapsed keeps its default of false.
        BottomSheetBehavior<?> behavior = new BottomSheetBehavior<>();
        behavior.setPeekHeight(120);
        behavior.setHideable(true);
        behavior.setFitToContents(false);
        // EMPTY_STATE serves as the super state, so only the behavior's own fields are carried.
        BottomSheetSavedState read = roundTrip(new BottomSheetSavedState(AbsSavedState.EMPTY_STATE, behavior), BottomSheetSavedState.CREATOR);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, read.state);
        assertEquals(120, read.peekHeight);
        assertTrue(read.hideable);
        assertFalse(read.fitToContents);
        assertFalse(read.skipCollapsed);
    }

    @Test
    public void pagerAndCheckedStatesSurviveAParcel() {
        PagerSavedState pager = new PagerSavedState(AbsSavedState.EMPTY_STATE);
        // The position and offset values only need to differ, so that a swapped read would fail
        // the checks.
        pager.position = 4;
        pager.offset = 2;
        PagerSavedState readPager = roundTrip(pager, PagerSavedState.CREATOR);
        assertEquals(4, readPager.position);
        assertEquals(2, readPager.offset);

        CheckableSavedState checked = new CheckableSavedState(AbsSavedState.EMPTY_STATE);
        checked.checked = true;
        assertTrue(roundTrip(checked, CheckableSavedState.CREATOR).checked);
    }
}
