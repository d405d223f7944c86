/*
 * Collects a component's dependencies, kind and factory through a Builder, then freezes them into
 * a Component. build copies the builder's set, so later add calls on the same builder do not reach
 * components already built. A factory is required, and type stays 0 unless it is set.
 */
package component;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Describes one provided type: how it is created (factory), what it needs (dependencies) and its
 * kind (type).
 */
public final class Component<T> {
    public final Class<T> providedInterface;
    public final Set<Dependency> dependencies;
    public final int type;
    public final ComponentFactory factory;

    private Component(Class<T> providedInterface, Set<Dependency> dependencies, int type, ComponentFactory factory) {
        this.providedInterface = providedInterface;
        // A read-only view over the copy that build passes in, so holders of the component cannot
        // change its dependencies.
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.type = type;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> providedInterface) {
        return new Builder<>(providedInterface);
    }

    public static final class Builder<T> {
        public final Class<T> providedInterface;
        public final Set<Dependency> dependencies = new HashSet<>();
        public int type;
        public ComponentFactory factory;

        private Builder(Class<T> providedInterface) {
            this.providedInterface = providedInterface;
        }

        public Builder<T> add(Dependency dependency) {
            // A component cannot depend on the type it provides.
            if (dependency.anInterface == providedInterface) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            // The set drops a dependency equal in interface, type and injection. The same
            // interface with another type or injection is kept as a separate entry.
            dependencies.add(dependency);
            return this;
        }

        public Component<T> build() {
            // A missing factory fails here, at build time, rather than later when the component's
            // instance is created.
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            // The fresh copy lets the builder keep being used without changing this component.
            return new Component<>(providedInterface, new HashSet<>(dependencies), type, factory);
        }
    }
}
