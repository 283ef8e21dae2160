package app.svg2;

import android.view.View;
import android.widget.ImageView;

import f2.c_2;

import o1.a_2;

public final class SvgSoftwareLayerSetter implements e2.e_2 {
    public final void a(
            Object resource,
            Object model,
            f2.e_2 target,
            a_2 dataSource
    ) {
        // Works only when target is a c_2 whose X holds an ImageView; otherwise the casts throw.
        final ImageView view = (ImageView) ((c_2) target).X;

        // The picture is drawn with software rendering.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
