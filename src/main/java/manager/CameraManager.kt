/*
 * Owns the camera's lifecycle as Compose states that the screen reads. start records this instance
 * as active, initialises a CameraCore on the single-thread cameraExecutor and then, on the main
 * executor, publishes the camera and binds the lens chosen in lensFacing. Photos and recordings
 * take their frames from CameraDevice using the lens that was bound, not the current value of
 * lensFacing. Stopping goes through companion functions, which act on whichever instance started
 * most recently.
 */
package manager

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.mutableStateOf
import androidx.concurrent.futures.CallbackToFutureAdapter
import ads.MultiCallback
import ads.RewardedAdManager
import core.CameraCore
import device.CameraDevice
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// カメラの起動・レンズ・撮影・録画を管理する
class CameraManager(private val context: Context, val adManager: RewardedAdManager) {
    val isCameraRunning = mutableStateOf(false)
    val currentCamera = mutableStateOf<CameraCore?>(null)
    val isPreviewStarted = mutableStateOf(false)
    val isRecording = mutableStateOf(false)
    val lastThumbnail = mutableStateOf<Bitmap?>(null)
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    // 1: 背面カメラ、0: 前面カメラ
    var lensFacing = 1
    /**
     * A snapshot of lensFacing taken by bindCamera. Frames use this value, so a change to
     * lensFacing takes effect only after the next bind.
     */
    private var boundLens = lensFacing
    private var recordingFile: File? = null

    /**
     * Initialises the camera on cameraExecutor through the camera stack, then binds the lens on the
     * main thread.
     */
    fun start() {
        // Set first, so stopRecording and stopCamera reach this instance even before
        // initialisation has finished.
        active = this
        val camera = CameraCore(context, cameraExecutor)
        CallbackToFutureAdapter.getFuture(MultiCallback(8, provider, camera)).addListener({
            // These writes run on the main executor, the thread on which the screen reads these
            // states.
            currentCamera.value = camera
            isCameraRunning.value = true
            bindCamera()
        }, context.mainExecutor)
    }

    fun bindCamera() {
        boundLens = lensFacing
        isPreviewStarted.value = true
        Log.d("CameraManager", "レンズをバインドしました: lensFacing=$lensFacing")
    }

    // 今のフレームを写真として保存し、サムネイルにしてから onCapture を呼ぶ
    fun takePhoto(context: Context, onCapture: () -> Unit) {
        val frame = CameraDevice.frame(boundLens)
        CameraDevice.write(frame, File.createTempFile("IMG_", ".png", context.filesDir))
        lastThumbnail.value = frame
        onCapture()
    }

    fun startRecording() {
        recordingFile = File.createTempFile("VID_", ".mp4", context.filesDir)
        isRecording.value = true
        Log.d("CameraManager", "録画を開始しました: $recordingFile")
    }

    companion object {
        private val provider = ProcessCameraProvider()

        // 起動中のカメラ
        private var active: CameraManager? = null

        fun stopRecording() {
            active?.run {
                recordingFile?.let { CameraDevice.write(CameraDevice.frame(boundLens), it) }
                Log.d("CameraManager", "録画を停止しました: $recordingFile")
                // Cleared, so a second stop writes no further file.
                recordingFile = null
                isRecording.value = false
            }
        }

        fun stopCamera() {
            active?.let { it.isCameraRunning.value = false }
            active = null
        }
    }
}
