package component;

/**
 * A type a component needs; type tells whether it is optional (0), required (1) or a set (2), and
 * injection whether it is given directly (0), as a provider (1) or deferred (2).
 */
public final class Dependency {
    public final Class<?> anInterface;
    public final int type;
    public final int injection;

    public Dependency(Class<?> anInterface, int type, int injection) {
        // Rejected here because equals and hashCode use anInterface without a null check.
        if (anInterface == null) {
            throw new NullPointerException("Null dependency anInterface.");
        }
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) o;
        // All three fields must match, so a required and an optional dependency on one class are
        // different entries.
        return anInterface == other.anInterface && type == other.type && injection == other.injection;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal dependencies hash alike.
        return (anInterface.hashCode() * 31 + type) * 31 + injection;
    }
}
