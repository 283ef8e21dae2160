package base;

import android.app.Application;

/** Base of the application class; the app's start-up work lives in its subclass. */
public abstract class BaseApplication extends Application {
}
