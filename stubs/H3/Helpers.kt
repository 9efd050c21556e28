// Stand-in for Compose UI's minified helpers (H3.d, not served here).
package H3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object d {
    /** An offset packed from its x and y. */
    fun d(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** The modifier as the element applies it. */
    fun J(composer: Composer, modifier: Modifier) = modifier
}
