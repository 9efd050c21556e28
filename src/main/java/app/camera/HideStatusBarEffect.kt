/*
 * Builds a coroutine block for a launched effect that switches the activity window to full-screen
 * drawing with a hidden, transparent status bar, then sets statusBarHidden to true. API 30+ uses
 * WindowInsetsController and older versions use legacy visibility flags; CameraDisposable reverses
 * both paths. The block never suspends.
 */
package app.camera

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// ステータスバーを隠してから、完了フラグを立てる
fun hideStatusBarEffect(
    view: View,
    statusBarHidden: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    val window = (view.context as Activity).window
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Content draws behind the system bars, and a swipe shows the hidden status bar only for a
        // while.
        window.setDecorFitsSystemWindows(false)
        window.insetsController?.let { controller ->
            controller.hide(WindowInsets.Type.statusBars())
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        // Unlike the API 30+ branch, these legacy flags also hide the navigation bar.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
    window.statusBarColor = Color.TRANSPARENT
    statusBarHidden.value = true
}
