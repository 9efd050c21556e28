/*
 * Wraps a kind 0 ThumbnailAction in D0_2, converts it through r.q_2 and suspends while
 * BitmapCollector collects it.
 */
package app.camera

import m0.D0_2
import viewmodel.CameraViewModel

// サムネイルの Bitmap を監視して収集する
internal class ThumbnailCollector(
    private val viewModel: CameraViewModel
) {
    suspend fun run() {
        val thumbnailAction = ThumbnailAction(viewModel, 0)
        val thumbnailSource = D0_2(thumbnailAction, null)
        val thumbnails = r.q_2(thumbnailSource)
        thumbnails.collect(BitmapCollector)
    }
}
