// Stand-in for Compose UI's platform layer (not served here): the root view of a composition, its
// minified drag-and-drop manager (AndroidDragAndDropManager) and attach listener (I0_2), and LocalView / LocalContext.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draganddrop.DragAndDropNode

/**
 * The value is always read from the composition's root view, while a Compose CompositionLocal can
 * be overridden by a provider.
 */
class Local<T>(private val read: (AndroidComposeView) -> T) {
    val current: T
        get() = read(currentComposer.view!!)
}

val LocalView = Local<View> { it }
val LocalContext = Local<Context> { it.context }

/** The view a composition runs in; it holds the composition's AndroidViews. */
class AndroidComposeView(context: Context) : FrameLayout(context) {
    val dragAndDropManager = AndroidDragAndDropManager()
    val androidViewsHandler: ViewGroup
        get() = this
    var configurationChangeObserver: (Configuration) -> Any? = {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChangeObserver(newConfig)
    }
}

/** The drag-and-drop manager: [b] holds the nodes that accepted the current drag. */
class AndroidDragAndDropManager {
    val b = LinkedHashSet<DragAndDropNode>()
}

class I0_2 : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {}
}
