package representation;

/**
 * The settings of one filter of an edit, found in a preset by its serialization name.
 */
public class FilterRepresentation {
    /**
     * Final, so the name a preset lookup matches on cannot change after construction.
     */
    public final String serializationName;

    public FilterRepresentation(String serializationName) {
        this.serializationName = serializationName;
    }

    public String getSerializationName() {
        return serializationName;
    }
}
