package reactive;

/** Receives one item, for example an error delivered by a stream. */
public interface ItemConsumer {
    /**
     * The parameter is Object, so implementations cast t to what they expect.
     */
    void accept(Object t);
}
