/*
 * Camera object. Its initialize wraps a CallbackToFutureAdapter future built by MultiCallback kind
 * 14 in a ChainedFuture, and ready records when initialisation is done.
 */
package core

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import ads.MultiCallback
import concurrent.ObservableFuture
import futures.ChainedFuture
import java.util.concurrent.Executor

// カメラ本体：自分の executor で初期化する
class CameraCore(private val context: Context, val executor: Executor) {
    /**
     * Volatile, so a write made on the camera executor is seen by other threads.
     */
    @Volatile
    var ready = false

    fun initialize(): ObservableFuture = ChainedFuture(CallbackToFutureAdapter.getFuture(MultiCallback(14, this, context)))
}
