// Stand-in for Compose UI's graphics (not served here): canvas, image bitmap, colour.
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import android.graphics.Canvas

/** A canvas over the platform canvas [a]. */
class AndroidCanvas(val a: Canvas)

/** An image bitmap over [bitmap]. */
class ImageBitmap(val bitmap: Bitmap)

fun Bitmap.asImageBitmap() = ImageBitmap(this)

/** A colour as 0xAARRGGBB in [value]. */
class Color(val value: Long) {
    fun toArgb() = value.toInt()
    override fun toString() = "Color(0x%08X)".format(value)

    companion object {
        val White = Color(0xFFFFFFFF)
        val DarkGray = Color(0xFF444444)
    }
}
