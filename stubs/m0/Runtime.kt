// Stand-in for Compose's runtime internals (minified m0.*, not served here): the composer's helpers,
// the empty slot, composition locals, the slot reader and snapshot flows' sources.
package m0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.node.LayoutNode
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** The composer's helpers. */
object p_2 {
    fun I(flags: Int) = flags
    fun s(message: String): Nothing = throw IllegalStateException("Compose runtime internal error: $message")
    fun o(invalidations: MutableList<Int>, start: Int, end: Int) = invalidations.removeAll { it in start until end }
    fun <T> H(block: (LayoutNode, T) -> Unit, value: T, composer: Composer) {
        if (composer.d(value) || composer.O) composer.b(value, block)
    }
}

/** The empty slot. */
object k_2 {
    val a = Any()
}

/** The composition locals: the value [a] provided nearest, then the outer ones. */
class b0_2(val a: Any?, val parent: b0_2?)

/** The composer of an element that is being emitted. */
class s0_2(val a: Composer)

/** The slot reader's position: current group [g], its end [h], current slot [i]. */
class t0_2 {
    var g = 0
    var h = 0
    var i = 0
    var key = 0
    var objectKey: Any? = null
    fun f() = key
    fun e() = objectKey
    fun m() {
        g = h
    }
}

/** A snapshot flow's source: emits [block]'s value at the start and whenever a state change alters it. */
class D0_2(private val block: () -> Any?, continuation: Continuation<*>?) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        var last: Any? = k_2.a
        Recomposer.version.collect {
            val value = block()
            if (value != last) {
                last = value
                collector.emit(value)
            }
        }
    }
}
