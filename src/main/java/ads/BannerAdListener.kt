/*
 * Receives banner ad lifecycle events for an AdBannerManager and keeps its loaded flag in step
 * with them: true after a successful load, false after a failed one. Open and close events are
 * only logged.
 */
package ads

import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val manager: AdBannerManager) : AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
        Log.d("AdBanner", "🚪 バナー広告が閉じられました")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        manager.loaded = false
        Log.e("AdBanner", "❌ バナー広告のロードに失敗しました: ${error.message}")
        // The code and domain are logged on their own line, apart from the message.
        Log.e("AdBanner", "エラーコード: ${error.code}, ドメイン: ${error.domain}")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        manager.loaded = true
        Log.d("AdBanner", "✅ バナー広告が正常にロードされました")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Log.d("AdBanner", "📢 バナー広告が表示されました")
    }
}
