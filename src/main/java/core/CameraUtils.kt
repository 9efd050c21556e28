/*
 * Helpers: an executor that runs each task on the caller's thread, and debug logging.
 */
package core

import android.util.Log
import java.util.concurrent.Executor

object CameraUtils {
    fun directExecutor() = Executor { it.run() }

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
