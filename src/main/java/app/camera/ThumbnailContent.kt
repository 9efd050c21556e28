/*
 * Provides two three-argument composable bodies chosen by kind. Kind 0 reads the CameraViewModel's
 * lastThumbnail and, when it holds a Bitmap, draws it centered and cropped through a painter
 * cached in the composer, using a modifier built from CircleShape. Other kinds write a Modifier
 * and the composite key hash into the composer carried by an s0_2 scope.
 */
package app.camera

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import m0.s0_2
import viewmodel.CameraViewModel

internal class ThumbnailContent(
    private val state: Any?,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // 0x51 is 81, so changed 16 gives 16 and may skip, while 17 gives 17 and always
                // runs the body.
                if ((changed and 0x51) == 16 && composer.u()) {
                    composer.G()
                } else {
                    val thumbnailState = (state as CameraViewModel).lastThumbnail
                    Log.d(
                        "CameraButtonLayout",
                        "サムネイル表示処理開始: thumbnailBitmap=" + (thumbnailState.value != null)
                    )
                    val bitmap = thumbnailState.value as Bitmap?
                    if (bitmap != null) {
                        Log.d(
                            "CameraButtonLayout",
                            "サムネイル表示開始: サイズ=" + bitmap.width + "x" + bitmap.height
                        )
                        // A new ImageBitmap wraps the bitmap on every run, and composer.d decides
                        // whether the cached painter is replaced.
                        val imageBitmap = ImageBitmap(bitmap)
                        val contentScale = ContentScale.Crop
                        val borderShape = CircleShape
                        val modifier = androidx.compose.foundation.layout.a_2.e(
                            a.a_2.i(androidx.compose.foundation.layout.a_2.b, borderShape),
                            4
                        )
                        // K(-1396260732) matches the n(false) after drawing, and K(1157296644)
                        // matches the one after the painter block; both pairs sit inside the
                        // non-null branch.
                        composer.K(-1396260732)
                        val alignment = Alignment.Center
                        composer.K(1157296644)
                        val isDirty = composer.d(imageBitmap)
                        var painter = composer.C()
                        // Rebuilt when d returns true or the stored value is m0.k_2.a; a 640x480
                        // bitmap gives x.c_2.a(640, 480), and h is set to 1 before V stores the
                        // painter.
                        if (isDirty || painter === m0.k_2.a) {
                            val srcOffset = h1.i_2.b
                            val imageSize = x.c_2.a(bitmap.width, bitmap.height)
                            val bitmapPainter = H0.a_2(imageBitmap, srcOffset, imageSize)
                            painter = bitmapPainter
                            bitmapPainter.h = 1
                            composer.V(painter)
                        }
                        composer.n(false)
                        // Draws with the cached painter, centered and cropped, using a fixed flags
                        // value.
                        a.a_2.b(
                            painter as H0.a_2,
                            modifier,
                            alignment,
                            contentScale,
                            composer,
                            24632
                        )
                        composer.n(false)
                        Log.d(
                            "CameraButtonLayout",
                            "サムネイル表示完了"
                        )
                    } else {
                        // A null thumbnail draws nothing; only this log line runs.
                        Log.d(
                            "CameraButtonLayout",
                            "サムネイルがnull"
                        )
                    }
                }
            }

            else -> {
                // scope must be an s0_2 and state a Modifier. The modifier and hash are applied to
                // the element's composer.
                val elementComposer = (scope as s0_2).a
                val outerComposer = composerArg as Composer
                val compositeKeyHash = outerComposer.P
                // The modifier comes from H3.d.J applied to the outer composer, but it and the
                // hash are written into elementComposer.
                val modifier = H3.d.J(outerComposer, state as Modifier)
                elementComposer.K(509942095)
                m0.p_2.H(T0.i_2.c, modifier, elementComposer)
                val setHash = T0.i_2.f
                // Skipped only when O is false and the stored hash already equals P.
                if (elementComposer.O || elementComposer.C() != compositeKeyHash) {
                    elementComposer.V(compositeKeyHash)
                    elementComposer.b(compositeKeyHash, setHash)
                }
                // Matches K(509942095) above.
                elementComposer.n(false)
            }
        }
        return Unit
    }
}
