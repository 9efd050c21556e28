/*
 * Logs the full-screen events of a shown rewarded ad and hands control back to the shared
 * RewardedAdState.
 */
package ads

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Once the ad is dismissed or fails to show, the state drops it and loads the next one.
 */
class RewardedContentCallback(val state: RewardedAdState) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("AdRewardedInterstitial", "広告：リワードインタースティシャル広告が閉じられました")
        reload()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdRewardedInterstitial", "広告：リワードインタースティシャル広告の表示に失敗: ${adError.message}")
        reload()
    }

    private fun reload() {
        // Clearing ad and loaded before loading again keeps an ad that was already shown from
        // being offered while the next request is pending.
        state.ad = null
        state.loaded = false
        state.load()
    }
}
