// Stand-in for Compose's minified selection states (b0.*, not served here).
package b0

import androidx.compose.runtime.MutableState


/** A selection state [l]. */
class j_2(val l: MutableState<Any?>)

/** A selection whose source is [c]; [a] gives the next value. */
class c_2(val c: j_2, private val next: (Any?) -> Any?) {
    companion object {
        fun a(selection: c_2, value: Any?) = selection.next(value)
    }
}

/** Reads the selection through [d_2]; [h] is its pending flag and [c] its callback. */
class h_2(var d_2: MutableState<Any?>, val h: MutableState<Any?>, val c: Any)

object d {
    /** Binds [holder] to the state of [source]. */
    fun h(holder: h_2, source: j_2) {
        holder.d_2 = source.l
    }
}
