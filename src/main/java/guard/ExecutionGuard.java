package guard;

/**
 * Runs blocks of store work one at a time: a block runs under this guard's lock and its result is
 * handed back to the caller.
 */
public class ExecutionGuard {

    /** A unit of work run under the guard. */
    public interface Block {
        Object execute();
    }

    private final Object lock = new Object();

    public Object runGuarded(Block block) {
        // One block at a time across threads. Blocks may nest on the same thread, since Java
        // monitors are reentrant.
        synchronized (lock) {
            return block.execute();
        }
    }
}
