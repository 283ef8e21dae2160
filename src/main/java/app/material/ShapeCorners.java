/*
 * Holds the four corner sizes of a shape, plus a shared zero-size corner in ZERO.
 */
package app.material;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCorners {
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;
    public static final AbsoluteCornerSize ZERO = new AbsoluteCornerSize(0.0f);

    /**
     * The arguments go clockwise from the top left, which is not the order of the fields. Swapping
     * bottomRight and bottomLeft in a call mirrors the bottom corners.
     */
    public ShapeCorners(CornerSize topLeft, CornerSize topRight, CornerSize bottomRight, CornerSize bottomLeft) {
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
    }
}
