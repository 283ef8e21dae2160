/*
 * Abstract binding base that holds three icon views and four text views handed in by a subclass
 * constructor and exposes them as public final fields. Passing 0 to ViewDataBinding means this
 * base observes no fields of its own, and DEFAULT_VALUE is a constant fixed at 0 by the static
 * block.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseIconTextBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ImageView imgCertStatus;
    public final ImageView imgDelete;
    public final ImageView imgDownload;
    public final TextView txtCn;
    public final TextView txtExpireDate;
    public final TextView txtOu;
    public final TextView txtRegDate;

    public BaseIconTextBinding(Object obj, View view, ImageView statusIcon, ImageView deleteIcon, ImageView downloadIcon,
                               TextView cnText, TextView expireDateText, TextView ouText, TextView regDateText) {
        // The third argument to ViewDataBinding is the count of local observable fields; 0 leaves
        // subclasses with nothing to register.
        super(obj, view, 0);
        this.imgCertStatus = statusIcon;
        this.imgDelete = deleteIcon;
        this.imgDownload = downloadIcon;
        this.txtCn = cnText;
        this.txtExpireDate = expireDateText;
        this.txtOu = ouText;
        this.txtRegDate = regDateText;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
