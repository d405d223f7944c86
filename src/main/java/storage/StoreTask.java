package storage;

/** A store operation run under the execution guard; its result becomes the guard's result. */
public interface StoreTask {
    Object runTask();
}
