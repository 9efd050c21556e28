/*
 * Future helpers built on CallbackToFutureAdapter. transformAsync waits for input, applies an
 * AsyncTransform on the given executor, and forwards the outcome of the resulting future into its
 * own completer through addCallback. immediateFuture returns a value that is already complete.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import core.CameraUtils
import persistence.IndexedCallback
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object FutureUtils {
    fun immediateFuture(value: Any?) = ImmediateResult(value, 0)

    /**
     * Once input completes, runs function on executor with its value and completes with the future
     * it returns. A failure of either passes through.
     */
    fun transformAsync(input: ListenableFuture<Any?>, function: AsyncTransform, executor: Executor) =
        ChainedFuture(CallbackToFutureAdapter.getFuture { completer ->
            input.addListener({
                try {
                    // Input is already done when this listener runs, so get() returns without
                    // blocking; the outcome of the inner future reaches the completer through an
                    // IndexedCallback of kind 0 on the direct executor.
                    addCallback(function.apply(input.get()), IndexedCallback(0, completer, function), CameraUtils.directExecutor())
                } catch (e: ExecutionException) {
                    // Unwrapped, so the caller sees the original failure rather than the
                    // ExecutionException that wraps it.
                    completer.setException(e.cause ?: e)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }, executor)
            "transformAsync[$function]"
        })

    fun addCallback(future: ListenableFuture<Any?>, callback: IndexedCallback, executor: Executor) {
        future.addListener({
            try {
                callback.onSuccess(future.get())
            } catch (e: ExecutionException) {
                callback.onFailure(e.cause ?: e)
            }
        }, executor)
    }
}
