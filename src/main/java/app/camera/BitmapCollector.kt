/*
 * Takes thumbnail values from a flow and logs each one's width and height, or null, without
 * keeping it.
 */
package app.camera

import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

// 収集したサムネイルを記録する
internal object BitmapCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val bitmap = value as Bitmap?
        Log.d("CameraButtonLayout", "サムネイルを収集: " + (bitmap?.let { "${it.width}x${it.height}" } ?: "null"))
    }
}
