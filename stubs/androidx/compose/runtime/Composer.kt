// Stand-in for Compose's composer (not served here): it runs composables as plain calls and records
// the screen as a tree of nodes; slots and groups are plain.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import m0.b0_2
import m0.k_2
import m0.t0_2

/** The composer, which is also the composition: [compose] runs [content] into a new tree under [root]. */
class Composer(val view: AndroidComposeView? = null, private val content: () -> Unit = {}) {
    var root = LayoutNode("Root")
        private set
    var current = root
    /** For each open group, the node that was current when it opened. */
    val groups = ArrayList<LayoutNode>()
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

    // Every pass rebuilds the whole tree, while Compose reruns only the scopes that were
    // invalidated.
    fun compose() {
        root = LayoutNode("Root").also { it.s = view }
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
        val node = LayoutNode(kind, modifier, onClick, value)
        current.add(node)
        val parent = current
        current = node
        content()
        current = parent
    }

    // Slots match by call order alone, so a call skipped on one pass shifts every later slot;
    // Compose also places slots by group.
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

    fun j(factory: () -> LayoutNode) {
        val node = factory()
        current.add(node)
        current = node
    }

    /** Reuses the current node, which recomposition keeps. */
    fun Y() {}

    fun <T> b(value: T, block: (LayoutNode, T) -> Unit) = block(current, value)

    companion object {
        /** The composer of the pass that is running. */
        var active: Composer? = null
    }
}
