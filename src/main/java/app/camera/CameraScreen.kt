/*
 * Builds the camera screen. Effects hide the status bar, set a visibility flag after a delay and
 * collect thumbnails. A disposable effect starts the camera and the banner and releases them when
 * the screen leaves the composition. The banner block is composed on every pass, while the
 * controls and the thumbnail appear only once visible turns true.
 */
package app.camera

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import ads.RewardedAdManager
import app.interop.callbacks.DispatchLambda
import manager.CameraManager

// カメラ画面：バナー広告と、表示フラグが立ってからの操作ボタン
@Composable
fun CameraScreen(cameraManager: CameraManager, adManager: RewardedAdManager, onClose: () -> Unit) {
    val view = LocalView.current
    val context = LocalContext.current
    val statusBarHidden = remember { mutableStateOf(false) }
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit, hideStatusBarEffect(view, statusBarHidden))
    LaunchedEffect(Unit, delayedShowEffect(visible))
    // Keyed on Unit, so it runs once for the life of the composition and does not restart on
    // recomposition.
    LaunchedEffect(Unit) { ThumbnailCollector(cameraManager).run() }
    // 録画回数の再読込、カメラ起動、バナー作成。破棄は CameraDisposable
    DisposableEffect(Unit) { DispatchLambda(adManager, cameraManager, view, 3).invoke(this) as DisposableEffectResult }
    // This does not depend on visible, so the banner can load while the controls are still hidden.
    ComposeBlock(adManager, Modifier, { Log.d("CameraScreen", "バナー広告を表示しました") }, 0).invoke(currentComposer, 0)
    // Visible is false on the first composition, so there are no buttons at first; the tests find
    // none 400 ms after the camera starts and three after a further 200 ms.
    if (visible.value) {
        CameraBoxContent(onClose, cameraManager, context) {
            CameraStateAction(cameraManager, context, ThumbnailAction(cameraManager, 1), 0).invoke()
        }
        ThumbnailContent(cameraManager, 0).invoke(null, currentComposer, 0)
    }
}
