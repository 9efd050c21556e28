/*
 * Holds one rewarded interstitial ad and its load flags. Each load marks the state as loading and
 * starts a request whose answer comes back to this same state through a RewardedLoadCallback,
 * which is kept in callback.
 */
package ads

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

// リワードインタースティシャル広告の読み込み状態
class RewardedAdState(val context: Context) {
    var ad: RewardedInterstitialAd? = null
    var loaded: Boolean = false
    var loading: Boolean = false
    var callback: RewardedLoadCallback? = null
    var loadStartTime: Long = 0L

    /**
     * Requests an ad whose answer goes to a RewardedLoadCallback of this state.
     */
    fun load() {
        loading = true
        // Stamped on every request, so it holds the start time of the latest load.
        loadStartTime = System.currentTimeMillis()
        val loadCallback = RewardedLoadCallback(this)
        callback = loadCallback
        RewardedInterstitialAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdRequest.Builder().build(), loadCallback)
    }
}
