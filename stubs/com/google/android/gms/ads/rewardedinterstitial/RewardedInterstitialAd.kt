// Stand-in for Google Mobile Ads' rewarded interstitial (an ad service, not rebuilt): a shown ad
// grants one reward, then is dismissed.
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedInterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Always grants one reward and then dismisses, without showing anything, while the SDK shows
     * the ad and reports a reward only when the user earns it.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        Handler(activity.mainLooper).post {
            listener.onUserEarnedReward(RewardItem(1, "reward"))
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) =
            MobileAds.answer(Handler(context.mainLooper), { callback.onAdLoaded(RewardedInterstitialAd()) }, { callback.onAdFailedToLoad(it) })
    }
}

abstract class RewardedInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: RewardedInterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
