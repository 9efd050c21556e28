// Stand-in for AndroidX Activity's setContent (not served here): composes the content into a root
// view that becomes the activity's content.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidComposeView

fun ComponentActivity.setContent(content: () -> Unit) {
    // Always a new view; AndroidX reuses an existing ComposeView.
    val view = AndroidComposeView(this)
    setContentView(view)
    composition = Composer(view, content).also {
        Recomposer.compositions.add(it)
        it.compose()
    }
}
