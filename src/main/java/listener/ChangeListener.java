package listener;

/**
 * Told when the content it listens to has changed.
 */
public interface ChangeListener {
    /**
     * Carries no details; the listener has to read the content again.
     */
    void onChanged();
}
