/*
 * Three actions on a CameraViewModel: reading lastThumbnail, starting recording, or switching lens
 * and rebinding.
 */
package app.camera

import android.graphics.Bitmap
import viewmodel.CameraViewModel

// ViewModel 操作用

internal class ThumbnailAction(
    private val viewModel: CameraViewModel,
    private val kind: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> viewModel.lastThumbnail.value as Bitmap?
            1 -> {
                viewModel.startRecording()
                Unit
            }
            else -> {
                // 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
                viewModel.lensFacing = if (viewModel.lensFacing == 1) 0 else 1
                viewModel.bindCamera()
                Unit
            }
        }
    }
}
