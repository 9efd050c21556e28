/*
 * Records the result of a rewarded interstitial load in its RewardedAdState. Success stores the
 * ad, marks it loaded and logs the time since loadStartTime. Failure clears both and schedules
 * another load on the main looper.
 */
package ads

import android.os.Handler
import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedLoadCallback(val state: RewardedAdState) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        state.ad = ad
        state.loaded = true
        // Elapsed time is wall-clock milliseconds since loadStartTime; for example, a start at
        // 1000 and a callback at 1450 logs 450ms.
        val elapsed = System.currentTimeMillis() - state.loadStartTime
        Log.d("AdRewardedInterstitial", "広告：リワードインタースティシャル広告のロードに成功 (所要時間: ${elapsed}ms)")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e("AdRewardedInterstitial", "広告：リワードインタースティシャル広告のロードに失敗: ${loadAdError.message}")
        state.loaded = false
        state.ad = null
        val mainHandler = Handler(state.context.mainLooper)
        // Every failure posts a fresh load attempt 1000 ms later.
        mainHandler.postDelayed({ state.load() }, 1000L)
    }
}
