// Stand-in for AndroidX Activity's setContent (not served here): composes the content into a root
// view that becomes the activity's content.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.b_2

fun ComponentActivity.setContent(content: () -> Unit) {
    val view = b_2(this)
    setContentView(view)
    composition = m0.o_2(view, content).also {
        Recomposer.compositions.add(it)
        it.compose()
    }
}
