// Stand-in for Compose foundation's drawing API (not served here): background, border, Image, Canvas.
package androidx.compose.foundation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/**
 * These only record the element's text; Compose draws the background and the border.
 */
fun Modifier.background(color: Color, shape: RoundedCornerShape) = then("background($color, $shape)")
fun Modifier.border(width: Dp, color: Color, shape: RoundedCornerShape) = then("border($width, $color, $shape)")

fun Image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale) {
    val size = x.c_2.a(bitmap.bitmap.width, bitmap.bitmap.height)
    a.a_2.b(H0.a_2(bitmap, h1.i_2.b, size), modifier, Alignment.Center, contentScale, currentComposer, 0)
}

/** A canvas node; its value is the drawing. */
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) = currentComposer.emit("Canvas", modifier, onDraw)
