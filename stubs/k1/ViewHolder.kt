// Stand-in for Compose UI's minified holder of an AndroidView (k1.m_2, not served here).
package k1

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** Holds [view]; [E] is set while it draws. */
class m_2(context: Context, val view: View) : FrameLayout(context) {
    var E = false

    init {
        addView(view)
    }
}
