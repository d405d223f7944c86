// Stand-in for kotlinx.coroutines' internal handleUncaughtCoroutineException (minified): the
// exception goes to the current thread's uncaught-exception handler.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class D_2 {
    public static void a(Throwable exception, CoroutineContext context) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        }
    }
}
