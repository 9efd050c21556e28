/*
 * Capture callback that recognises its own stream update by the completer's hash, stored under a
 * fixed tag key.
 */
package video

import androidx.concurrent.futures.CallbackToFutureAdapter
import impl.SessionConfigBuilder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Completes the stream update once a capture carries its tag, then leaves the builder.
 */
class StreamUpdateCallback(
    private val done: AtomicBoolean,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val builder: SessionConfigBuilder
) {
    fun onCaptureCompleted(tags: Map<String, Any?>) {
        // The compareAndSet on the shared done flag completes the update at most once, even if
        // later captures carry the same tag.
        if (tags["androidx.camera.video.VideoCapture.streamUpdate"] == completer.hashCode() && done.compareAndSet(false, true)) {
            completer.set(null)
            builder.captureBuilder.removeCaptureCallback(this)
        }
    }
}
