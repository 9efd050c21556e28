// Stand-in for Compose's runtime (minified m0.*, not served here): the composer runs composables as
// plain calls and records the screen as a tree of nodes; slots, groups and state holders are plain.
package m0

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.node.a_2
import androidx.compose.ui.platform.b_2
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.Modifier
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** The composer, which is also the composition: [compose] runs [content] into a new tree under [root]. */
class o_2(val view: b_2? = null, private val content: () -> Unit = {}) {
    var root = a_2("Root")
        private set
    var current = root
    /** For each open group, the node that was current when it opened. */
    val groups = ArrayList<a_2>()
    private val slots = ArrayList<Any?>()
    private var slot = 0
    private val afterPass = ArrayList<() -> Unit>()
    val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())
    private val recompose = Runnable { compose() }

    // State that the toolkit's own callbacks read and set.
    var O = true
    var skipping = false
    val F = t0_2()
    var x = false
    var y = -1
    var l = 0
    val L = n0.a_2()
    val r = ArrayList<Int>()
    var P = 0
    var locals = b0_2(null, null)

    fun compose() {
        root = a_2("Root").also { it.s = view }
        current = root
        slot = 0
        O = slots.isEmpty()
        val outer = active
        active = this
        try {
            content()
        } finally {
            active = outer
        }
        afterPass.forEach { it() }
        afterPass.clear()
    }

    fun invalidate() {
        if (!handler.hasCallbacks(recompose)) handler.post(recompose)
    }

    fun dispose() {
        Recomposer.compositions.remove(this)
        handler.removeCallbacks(recompose)
        scope.cancel()
        slots.forEach { (it as? Effect)?.result?.dispose() }
    }

    /** Adds a node to the tree and runs [content] under it. */
    fun emit(kind: String, modifier: Modifier, value: Any? = null, onClick: (() -> Unit)? = null, content: () -> Unit = {}) {
        val node = a_2(kind, modifier, onClick, value)
        current.add(node)
        val parent = current
        current = node
        content()
        current = parent
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> remember(calculation: () -> T): T {
        val value = C()
        return if (value === k_2.a) calculation().also { V(it) } else value as T
    }

    /** Starts an effect after this pass, once per [key]; the one it replaces is disposed. */
    fun effect(key: Any?, start: () -> DisposableEffectResult) {
        val old = C() as? Effect
        if (old != null && old.key == key) return
        val effect = Effect(key)
        V(effect)
        afterPass.add {
            old?.result?.dispose()
            effect.result = start()
        }
    }

    private class Effect(val key: Any?) {
        var result: DisposableEffectResult? = null
    }

    // Slots: while inserting, reads find nothing and writes append; otherwise they go in order.
    fun C(): Any? = when {
        O -> k_2.a
        slot < slots.size -> slots[slot++]
        else -> k_2.a.also { slots.add(it); slot++ }
    }

    fun V(value: Any?) {
        if (O) {
            slots.add(value)
            slot++
        } else {
            slots[slot - 1] = value
        }
    }

    fun w() = C()
    fun W(value: Any?) = V(value)
    fun d(value: Any?): Boolean = (C() != value).also { if (it) V(value) }

    // Groups: every K, H and M is closed by one n.
    fun K(key: Int) {
        groups.add(current)
    }

    fun H(objectKey: Any?, key: Int, kind: Int, data: Any?) {
        groups.add(current)
    }

    fun M() {
        groups.add(current)
    }

    fun n(isNode: Boolean) {
        current = groups.removeAt(groups.size - 1)
    }

    fun u() = skipping
    fun G() = F()
    fun F() = F.m()
    fun k() = locals

    fun j(factory: () -> a_2) {
        val node = factory()
        current.add(node)
        current = node
    }

    /** Reuses the current node, which recomposition keeps. */
    fun Y() {}

    fun <T> b(value: T, block: (a_2, T) -> Unit) = block(current, value)

    companion object {
        /** The composer of the pass that is running. */
        var active: o_2? = null
    }
}

/** The composer's helpers. */
object p_2 {
    fun I(flags: Int) = flags
    fun s(message: String): Nothing = throw IllegalStateException("Compose runtime internal error: $message")
    fun o(invalidations: MutableList<Int>, start: Int, end: Int) = invalidations.removeAll { it in start until end }
    fun <T> H(block: (a_2, T) -> Unit, value: T, composer: o_2) {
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
class s0_2(val a: o_2)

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
