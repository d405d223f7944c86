package base;

import android.app.Application;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.Configuration;

/**
 * Common base of the application class: starts the helper library with the default configuration.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate(), so the helper is set up before any activity starts.
        PremiumHelper.initialize(this, new Configuration());
    }
}
