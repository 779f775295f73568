package unnamed;

import android.app.Application;

/**
 * The base application setup; the app's own setup runs in its subclass after it.
 */
public class BaseApplication extends Application {
}
