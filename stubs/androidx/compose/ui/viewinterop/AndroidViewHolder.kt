// Stand-in for Compose UI's holder of an AndroidView (not served here).
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** Holds [view]; [E] is set while it draws. */
class AndroidViewHolder(context: Context, val view: View) : FrameLayout(context) {
    var E = false

    init {
        addView(view)
    }
}
