/*
 * Logs when Mobile Ads initialization completes. kind picks the tag and text: 0 is used by the
 * banner manager, 1 by the rewarded-ad manager, and any other value logs the full status.
 */
package ads

import android.util.Log

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitCompleteListener(val kind: Int) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        when (kind) {
            0 -> {
                Log.d("AdBanner", "✨ MobileAds初期化完了")
            }
            1 -> {
                Log.d("AdManager", "Google Mobile Ads SDKが初期化されました")
            }
            else -> {
                Log.d("AdMob", "初期化完了: $status")
            }
        }
    }
}
