/*
 * Polls the rewarded-ad manager's banner manager every 100 ms and writes its AdView into
 * adViewState only when the view exists and loaded is true; otherwise it writes null. Once a view
 * is written, run calls onAdShown and returns. Until then the loop never ends on its own, so only
 * cancelling the coroutine at delay stops it.
 */
package app.camera

import android.util.Log
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.delay
import ads.RewardedAdManager
import androidx.compose.runtime.MutableState

internal class AdBannerPoller(
    private val manager: RewardedAdManager,
    private val onAdShown: () -> Unit,  // 状態変更をコールバックで伝達
    private val adViewState: MutableState<AdView?>  // AdViewの状態
) {
    suspend fun run() {
        while (true) {
            val bannerManager = manager.bannerManager
            var adView: AdView? = null
            if (bannerManager != null) {
                val loadedView = bannerManager.adView
                if (loadedView != null && bannerManager.loaded) {
                    adView = loadedView
                } else {
                    // A null bannerManager skips this log and writes null without a message.
                    Log.e("AdBanner", "⚠️ 広告が利用できません")
                }
            }
            
            // AdViewの状態を更新
            adViewState.value = adView
            
            if (adViewState.value != null) {
                // 広告が読み込めた場合、状態変更を外部に通知
                onAdShown()
                break // 広告を読み込んだらループを終了
            }
            
            // 広告がnullの場合は短い間隔で再チェック
            delay(100L)
        }
    }
} // AdBannerPoller
