// Stand-in for Compose foundation's layout API (not served here), with its minified helpers (a_2):
// Box and BoxWithConstraints record nodes; modifiers record their elements.
package androidx.compose.foundation.layout

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Padding: start [a], top [b], end [c], bottom [d]. */
class PaddingValues(val a: Dp, val b: Dp, val c: Dp, val d: Dp) {
    constructor(all: Dp) : this(all, all, all, all)

    override fun toString() = "PaddingValues($a, $b, $c, $d)"
}

fun Modifier.fillMaxSize() = then("fillMaxSize")
fun Modifier.size(size: Dp) = then("size($size)")
fun Modifier.offset(x: Dp = 0.dp, y: Dp = 0.dp) = then("offset($x, $y)")

fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment? = null, content: () -> Unit = {}) =
    currentComposer.emit("Box", modifier, contentAlignment, content = content)

/** A box whose content sees the window's width as maxWidth. */
fun BoxWithConstraints(modifier: Modifier = Modifier, content: f0.l_2.() -> Unit) {
    val composer = currentComposer
    val metrics = composer.view!!.resources.displayMetrics
    // The display's width and height are used as constraints, while Compose uses the constraints
    // the box itself receives.
    val constraints = (metrics.widthPixels.toLong() shl 32) or metrics.heightPixels.toLong()
    val scope = f0.l_2(SubcomposeMeasureScope(metrics.density), constraints)
    composer.emit("BoxWithConstraints", modifier) { scope.content() }
}

object a_2 {
    val b = Modifier.fillMaxSize()
    fun a(modifier: Modifier, height: Dp) = modifier.then("height($height)")
    fun d(modifier: Modifier, padding: PaddingValues) = modifier.then("padding($padding)")
    fun e(modifier: Modifier, padding: Int) = modifier.then("padding($padding.dp)")
}
