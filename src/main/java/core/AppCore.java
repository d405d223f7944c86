package core;

/**
 * Process-wide core, created on first use.
 */
public final class AppCore {

    private static AppCore instance;

    /**
     * synchronized so two threads calling first at the same time still share one instance.
     */
    public static synchronized AppCore getInstance() {
        if (instance == null) {
            instance = new AppCore();
        }
        return instance;
    }
}
