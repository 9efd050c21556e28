// Stand-in for Compose UI's graphics names (not served here), under their minified classes.
package androidx.compose.ui.graphics

import android.graphics.Bitmap

typealias Color = E0.r_2
typealias ImageBitmap = E0.f_2

fun Bitmap.asImageBitmap() = E0.f_2(this)
