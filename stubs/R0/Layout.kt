// Stand-in for Compose UI's minified layout names (R0.*, not served here): the element's modifier
// content and a holder of visibility.
package R0

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

object J_2 {
    /** The content that sets [modifier] on the element being emitted. */
    fun g(modifier: Modifier): (Any?, Any?, Any?) -> Any? = app.camera.ThumbnailContent(modifier, 1)
}

/** Holds the visibility state [f]. */
class k_2(val f: MutableState<Any?>)
