package base;

import android.app.Application;

/**
 * Common base of the application class.
 */
public class BaseApplication extends Application {
}
