package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseIconTextBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant. Other
     * classes read it at run time instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;

    /**
     * Views are stored exactly as given; nothing here checks them for null.
     */
    public BaseIconTextBinding(Object obj, View view, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
                               TextView titleText, TextView subtitleText, TextView detailText, TextView footerText) {
        super(obj, view, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
