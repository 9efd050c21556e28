// Stand-in for Compose UI's AndroidView (not served here): the view joins the composition's root view.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier) {
    val composer = currentComposer
    val root = composer.view!!
    val view = factory(root.context)
    // Compose instead wraps the view in a holder.
    if (view.parent == null) root.addView(view)
    composer.emit("AndroidView", modifier, view)
}
