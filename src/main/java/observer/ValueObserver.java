package observer;

/**
 * Marks an object that shows a parameter's value and is refreshed when it changes.
 */
public interface ValueObserver {
}
