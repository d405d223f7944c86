package app.callbacks

import guard.ExecutionGuard

/**
 * At start-up re-schedules every active context; the work runs under the guard.
 */
class SchedulerInitializer(
    val contextStore: ContextStore,
    val scheduler: WorkScheduler,
    val guard: ExecutionGuard,
) {
    fun interface ContextStore {
        /**
         * Read at start-up; each context it returns is scheduled again.
         */
        fun activeContexts(): Iterable<Any>
    }

    fun interface WorkScheduler {
        fun schedule(context: Any, attempt: Int)
    }
}
