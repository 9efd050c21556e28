// Stand-in for Compose UI's minified graphics (E0.*, not served here): canvas, image bitmap, colour.
package E0

import android.graphics.Bitmap
import android.graphics.Canvas

/** A canvas over the platform canvas [a]. */
class d(val a: Canvas)

/** An image bitmap over [a]. */
class f_2(val a: Bitmap)

/** A colour as 0xAARRGGBB in [value]. */
class r_2(val value: Long) {
    fun toArgb() = value.toInt()
    override fun toString() = "Color(0x%08X)".format(value)

    companion object {
        val White = r_2(0xFFFFFFFF)
        val b = r_2(0xFF444444)
    }
}
