// Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads answer through their listeners on
// the main looper, and fail while a test sets MobileAds.failLoads.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.rewarded.RewardItem

object MobileAds {
    var failLoads = false

    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(context.mainLooper).post { listener.onInitializationComplete(InitializationStatus()) }
    }

    internal fun answer(handler: Handler, onLoaded: () -> Unit, onFailed: (LoadAdError) -> Unit) {
        handler.post { if (failLoads) onFailed(LoadAdError(3, "No ad to show.", "com.google.android.gms.ads")) else onLoaded() }
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener = AdListener()
    private val answers = Handler(context.mainLooper)

    /**
     * Never checks that adUnitId and adSize are set, which the SDK requires before loadAd, and
     * makes no request: failLoads alone picks the answer.
     */
    fun loadAd(request: AdRequest) = MobileAds.answer(answers, { adListener.onAdLoaded() }, { adListener.onAdFailedToLoad(it) })

    /** Drops the answers still to come. */
    fun destroy() = answers.removeCallbacksAndMessages(null)
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** A banner size in dp. */
class AdSize(val width: Int, val height: Int) {
    /**
     * Context is ignored here, and the height comes only from the width, while the SDK sizes
     * adaptive banners for the device.
     */
    companion object {
        /** An anchored banner as wide as [width], 15% of it high, between 50 and 90. */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width * 15 / 100).coerceIn(50, 90))
    }
}

open class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: RewardItem)
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
