/*
 * Passes a future's outcome into a CallbackToFutureAdapter completer; a failure is logged with the
 * kind and the subject before it is passed on.
 */
package persistence

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Hands a future's outcome to completer. Kind 17 completes the camera start of subject.
 */
class IndexedCallback(
    private val kind: Int,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val subject: Any?
) {
    fun onSuccess(value: Any?) {
        completer.set(value)
    }

    fun onFailure(error: Throwable) {
        Log.e("IndexedCallback", "[$kind] $subject が失敗しました", error)
        completer.setException(error)
    }
}
