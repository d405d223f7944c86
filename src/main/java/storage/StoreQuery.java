package storage;

/** A read from the store run under the execution guard; the loaded value becomes its result. */
public interface StoreQuery {
    Object load();
}
