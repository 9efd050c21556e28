// Stand-in for Compose foundation's minified image and clip helpers (a.a_2, not served here).
package a

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

object a_2 {
    fun i(modifier: Modifier, shape: RoundedCornerShape) = modifier.then("clip($shape)")

    /** An image node painted by [painter]. */
    fun b(painter: H0.a_2, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, composer: Composer, changed: Int) =
        composer.emit("Image", modifier.then("scale($contentScale)"), painter)
}
