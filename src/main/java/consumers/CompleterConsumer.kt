/*
 * Consumer that completes a CallbackToFutureAdapter future with each result it receives.
 */
package consumers

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.function.Consumer

// 受け取った結果で completer を完了する
class CompleterConsumer(private val completer: CallbackToFutureAdapter.Completer<Any?>, private val kind: Int) : Consumer<Any?> {
    override fun accept(result: Any?) {
        completer.set(result)
    }
}
