/*
 * Wraps any ListenableFuture as an ObservableFuture by delegating every call to it; from is a
 * named constructor.
 */
package futures

import com.google.common.util.concurrent.ListenableFuture
import concurrent.ObservableFuture

// 変換をつなげられる Future
class ChainedFuture(delegate: ListenableFuture<Any?>) : ObservableFuture, ListenableFuture<Any?> by delegate {
    companion object {
        fun from(future: ListenableFuture<Any?>) = ChainedFuture(future)
    }
}
