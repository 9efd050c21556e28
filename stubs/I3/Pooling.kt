// Stand-in for the minified pooling-container helpers (I3.b_2, not served here).
package I3

import android.view.View
import java.util.WeakHashMap

object b_2 {
    private val holders = WeakHashMap<View, Holder>()

    /** The pooling-container listeners of [view]. */
    fun x(view: View): Holder = holders.getOrPut(view) { Holder() }

    class Holder {
        val a = ArrayList<F.c_2>()
    }
}
