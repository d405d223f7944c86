package constant;

import component.ComponentContainer;
import component.ComponentFactory;

/**
 * A component factory that always gives the same instance.
 */
public final class ConstantFactory implements ComponentFactory {
    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        // The container is ignored; every call returns the same object.
        return value;
    }
}
