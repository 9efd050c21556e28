/*
 * One step of a future chain: it turns a completed value into the next future.
 */
package futures

import concurrent.ObservableFuture

// 値から次の Future を作る変換
interface AsyncTransform {
    fun apply(input: Any?): ObservableFuture
}
