// Stand-in for Compose Material's minified names (k0.*, not served here): providing a value to content.
package k0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object B_2 {
    /** Runs [content] with [value] provided in the composer's locals. */
    fun a(value: Any?, content: ComposableLambda, composer: Composer, changed: Int) {
        val outer = composer.locals
        composer.locals = m0.b0_2(value, outer)
        content.invoke(composer, changed)
        composer.locals = outer
    }
}

/** Holds the text style [j]. */
class D_2(val j: Any?)

object b_2 {
    val b = Modifier
    val c = 56.dp
}
