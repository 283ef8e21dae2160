package app.material;

import shape.Corner;
import shape.FixedCorner;

public final class ShapeCorners {
    public final Corner bottomLeftCorner;
    public final Corner bottomRightCorner;
    public final Corner topLeftCorner;
    public final Corner topRightCorner;
    /**
     * Shared fixed corner of size 0, used for an unrounded corner.
     */
    public static final FixedCorner ZERO = new FixedCorner(0.0f);

    /**
     * Arguments run clockwise from top left, so bottom right comes before bottom left.
     */
    public ShapeCorners(Corner topLeft, Corner topRight, Corner bottomRight, Corner bottomLeft) {
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
    }
}
