package app.callbacks

import guard.ExecutionGuard
import java.util.concurrent.Executor

/**
 * At start-up re-schedules every active context: the work is posted to the executor and runs under
 * the guard.
 */
class SchedulerInitializer(
    val executor: Executor,
    val contextStore: ContextStore,
    val scheduler: WorkScheduler,
    val guard: ExecutionGuard,
) {
    fun interface ContextStore {
        fun activeContexts(): Iterable<Any>
    }

    fun interface WorkScheduler {
        fun schedule(context: Any, attempt: Int)
    }

    fun ensureContextsScheduled() {
        executor.execute(DelegatingRunnable(this, 0))
    }
}
