package component;

/**
 * Gives the instances components depend on.
 */
public interface ComponentContainer {
    /**
     * Takes a raw Class, so callers cast the result to the type they asked for.
     */
    Object get(Class anInterface);
}
