/*
 * A static entry point to Material's MaterialResources.getColorStateList, so callers read a colour
 * state list from a styled attribute array at an index.
 */
package styles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

public final class StyledColors {
    private StyledColors() {
    }

    // Material MaterialResources.getColorStateList: a colour list attribute, theme references resolved
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
