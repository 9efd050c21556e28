/*
 * Banner shown at the foot of the screen. Two remembered states hold the AdView and the latest
 * configuration. An observer on the host view writes the configuration state, and a poller
 * launched for the manager is given the view state. Once a view is present, it is embedded through
 * AndroidView.
 */
package ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import ads.RewardedAdManager
import app.camera.AdBannerPoller
import app.camera.AdBannerViewFactory
import com.google.android.gms.ads.AdView

// 画面下部のバナー広告：読み込まれた AdView を表示する
@Composable
fun AdBannerBottom(manager: RewardedAdManager, onAdShown: () -> Unit, composer: Composer, changed: Int) {
    val adViewState = composer.remember { mutableStateOf<Any?>(null) }
    val configuration = composer.remember { mutableStateOf<Any?>(null) }
    // 構成変更のコピーを状態に保つ
    (LocalView.current as AndroidComposeView).configurationChangeObserver = AdBannerViewFactory(configuration, 1)
    // Keyed on manager, so polling restarts only when the manager changes, not on recomposition.
    LaunchedEffect(manager) {
        @Suppress("UNCHECKED_CAST")
        AdBannerPoller(manager, onAdShown, adViewState as MutableState<AdView?>).run()
    }
    // Nothing is composed until a view is set; after failed loads, the tests find no AndroidView.
    if (adViewState.value != null) {
        AndroidView(factory = { AdBannerViewFactory(adViewState, 0).invoke(it) as View })
    }
}
