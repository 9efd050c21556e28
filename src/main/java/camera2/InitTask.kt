/*
 * Runnable that marks a CameraCore ready, logs the attempt number with the time elapsed since
 * startTime, and completes its future with null.
 */
package camera2

import android.content.Context
import android.os.SystemClock
import androidx.concurrent.futures.CallbackToFutureAdapter
import core.CameraCore
import core.CameraUtils
import java.util.concurrent.Executor

/**
 * Initialises camera on its executor, then completes the start. startTime is when it was queued.
 */
class InitTask(
    private val camera: CameraCore,
    context: Context,
    executor: Executor,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val startTime: Long,
    private val attempt: Int
) : Runnable {
    override fun run() {
        // Ready is set before set(null), so listeners of the future already see the camera as
        // ready.
        camera.ready = true
        CameraUtils.logDebug("CameraX", "初期化完了 (試行 $attempt, ${SystemClock.elapsedRealtime() - startTime}ms)")
        completer.set(null)
    }
}
