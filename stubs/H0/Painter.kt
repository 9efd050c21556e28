// Stand-in for Compose UI's minified bitmap painter (H0.a_2, not served here).
package H0

import androidx.compose.ui.graphics.ImageBitmap

/** Paints [image] from [srcOffset] over [srcSize]; [h] is the filter quality. */
class a_2(val image: ImageBitmap, val srcOffset: Long, val srcSize: Long) {
    /**
     * Starts at 0 (None), whereas Compose's BitmapPainter starts at Low.
     */
    var h = 0
}
