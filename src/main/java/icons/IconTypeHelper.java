package icons;

import android.graphics.drawable.Icon;

public final class IconTypeHelper {
    private IconTypeHelper() {
    }

    // the platform Icon's type (API 28)
    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }
}
