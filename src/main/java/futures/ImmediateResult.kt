/*
 * Future that is done as soon as it is created: listeners run at once on the executor they name,
 * and cancel never succeeds.
 */
package futures

import concurrent.ObservableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * An already-completed future: kind 0 holds the value, kind 1 the failure.
 */
class ImmediateResult(private val value: Any?, private val kind: Int) : ObservableFuture {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    /**
     * For kind 1, value must be a Throwable; get throws it wrapped in an ExecutionException, as a
     * failed future reports its failure.
     */
    override fun get(): Any? = if (kind == 1) throw ExecutionException(value as Throwable) else value
    override fun get(timeout: Long, unit: TimeUnit) = get()

    companion object {
        // A shared instance that is already done and holds null.
        @JvmField
        val NULL_RESULT = ImmediateResult(null, 0)
    }
}
