package component;

/**
 * Creates a component's instance from the container holding its dependencies.
 */
public interface ComponentFactory {
    /**
     * The container passed in gives the instances of the component's dependencies.
     */
    Object create(ComponentContainer container);
}
