package core

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import ads.MultiCallback
import concurrent.ObservableFuture
import futures.ChainedFuture

// カメラ本体：自分の executor で初期化する
class CameraCore(private val context: Context, val executor: java.util.concurrent.Executor) {
    @Volatile
    var ready = false

    fun initialize(): ObservableFuture = ChainedFuture(CallbackToFutureAdapter.getFuture(MultiCallback(14, this, context)))
}
