/*
 * Starts the Mobile Ads SDK as soon as an instance is built, and holds the banner's view, a loaded
 * flag and an observable height that starts at 0. destroyAd detaches and destroys the current view
 * and resets the flag.
 */
package ads

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import state.IntState
import state.States

class AdBannerManager(context: Context) {

    val adHeight: IntState = States.intStateOf(0)

    var adView: AdView? = null
    var loaded: Boolean = false

    init {
        Log.d("AdBanner", "🚀 AdBanner初期化開始")
        // Kind 0 makes the completion listener log under the AdBanner tag.
        MobileAds.initialize(context, InitCompleteListener(0))
    }

    fun destroyAd() {
        adView?.let {
            (it.parent as? android.view.ViewGroup)?.removeView(it)
            it.destroy()
            adView = null
            loaded = false
            Log.d("AdBanner", "♻️ 現在の広告を破棄しました")
        }
    }
}
