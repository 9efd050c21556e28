// Stand-in for Compose UI's minified drag-and-drop node (A0.f_2, not served here).
package A0

import android.graphics.RectF

/** A node over [bounds] that takes the drags [accepts] allows. */
class f_2(val bounds: RectF, private val accepts: (f2.j_2) -> Boolean) : y0.k_2() {
    fun j0(event: f2.j_2) = accepts(event)
}
