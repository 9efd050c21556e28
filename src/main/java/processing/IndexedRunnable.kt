/*
 * Runnable whose three untyped arguments are cast according to kind. Kind 1 expects a processor, a
 * range and a completer. Other kinds expect a done flag, a session builder and the callback to
 * remove; because the flag is shared with StreamUpdateCallback, the callback is removed only once.
 */
package processing

import androidx.concurrent.futures.CallbackToFutureAdapter
import core.DynamicRangeSpec
import impl.SessionConfigBuilder
import java.util.concurrent.atomic.AtomicBoolean
import video.StreamUpdateCallback

/**
 * Kind 1 initialises the renderer and completes with its outcome. Other kinds remove a stream
 * update's capture callback unless the update is done.
 */
class IndexedRunnable(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val completer = third as CallbackToFutureAdapter.Completer<Any?>
                try {
                    (first as GlSurfaceProcessor).initRenderer(second as DynamicRangeSpec)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    // An unsupported bit depth fails the future with initRenderer's exception
                    // instead of letting it escape on the executor.
                    completer.setException(e)
                }
            }
            else -> if ((first as AtomicBoolean).compareAndSet(false, true)) {
                (second as SessionConfigBuilder).captureBuilder.removeCaptureCallback(third as StreamUpdateCallback)
            }
        }
    }
}
