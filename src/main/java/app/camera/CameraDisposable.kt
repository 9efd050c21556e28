/*
 * Tears down the camera screen when the Compose effect that returned it is disposed. It stops the
 * camera if it is running and clears the camera and preview state. It then releases the banner and
 * rewarded-ad state held by the camera manager, shuts down the camera executor, destroys the
 * separate banner manager's AdView and undoes the status-bar hiding.
 */
package app.camera

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.compose.runtime.DisposableEffectResult
import ads.AdBannerManager
import manager.CameraManager

// カメラ画面を閉じるときの後片付け（カメラ・広告の破棄とステータスバーの復帰）
class CameraDisposable(
    private val cameraManager: CameraManager,
    private val adBannerManager: AdBannerManager,
    private val view: View
) : DisposableEffectResult {

    override fun dispose() {
        Log.d("CameraManager", "カメラマネージャーをシャットダウンします")
        if (cameraManager.isCameraRunning.value) {
            // stopCamera is called on the CameraManager type, not on the instance held in this
            // class.
            CameraManager.stopCamera()
        }
        cameraManager.currentCamera.value = null
        cameraManager.isPreviewStarted.value = false

        val adManager = cameraManager.adManager
        adManager.bannerManager?.let { banner ->
            banner.destroyAd()
            Log.d("AdBanner", "\uD83D\uDDD1\uFE0F 広告マネージャを破棄しました")
        }
        adManager.bannerManager = null
        // The rewarded state is emptied before its reference is dropped, so any other holder of
        // the same object sees no ad, no callback, and neither loading nor loaded.
        adManager.rewardedState?.let { rewarded ->
            rewarded.ad?.fullScreenContentCallback = null
            rewarded.ad = null
            rewarded.callback = null
            rewarded.loading = false
            rewarded.loaded = false
        }
        adManager.rewardedState = null
        cameraManager.cameraExecutor.shutdown()

        adBannerManager.adView?.let { banner ->
            banner.destroy()
            Log.d("AdBanner", "\uD83D\uDDD1\uFE0F 広告マネージャを破棄しました")
        }
        adBannerManager.adView = null

        // ステータスバーを元に戻す
        val window = (view.context as Activity).window
        // Reverses hideStatusBarEffect. On API 30+ the window fits system windows again and the
        // status bars are shown; older versions clear every system UI flag. Both paths end with a
        // black status bar, and the cast throws if the view's context is not an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
            window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = 0
        }
        window.statusBarColor = Color.BLACK
        Log.d("CameraScreen", "カメラスクリーンのonDispose()が呼ばれました")
    }
}
