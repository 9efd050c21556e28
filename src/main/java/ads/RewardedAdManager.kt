/*
 * Keeps a recording counter persisted in shared preferences and owns the rewarded interstitial
 * state used to show ads. reloadCount reads the counter, starts the ads SDK and replaces the ad
 * state with one that is loading again. showAd shows the loaded ad when it can. Otherwise it
 * resets and reloads the state and runs the reward action right away.
 */
package ads

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.activity.ComponentActivity

import com.google.android.gms.ads.MobileAds

import state.IntState
import state.States

class RewardedAdManager(val context: Context) {

    val adHeight: IntState = States.intStateOf(0)

    val prefsName = "SilentVideoRecorderPrefs"
    val countKey = "recordingCount"

    val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    var bannerManager: AdBannerManager? = null
    var recordingCount: Int = 0

    var rewardedState: RewardedAdState? = null

    /**
     * The ad is shown only when the state exists, is loaded, holds an ad and has a
     * ComponentActivity context. In that case the reward action runs later from the earn listener.
     * Every other path falls through to the reset below.
     */
    fun showAd(rewardAction: () -> Unit) {
        val state = rewardedState
        if (state != null) {
            if (state.loaded) {
                val ad = state.ad
                if (ad != null) {
                    ad.fullScreenContentCallback = RewardedContentCallback(state)
                    val stateContext = state.context
                    if (stateContext is ComponentActivity) {
                        state.ad?.show(stateContext, MultiCallback(state, rewardAction))
                        return
                    }
                    // After this log, control continues to the reset and immediate reward below.
                    Log.e("AdRewardedInterstitial", "広告：Context is not an instance of ComponentActivity")
                } else {
                    Log.d("AdRewardedInterstitial", "広告：リワードインタースティシャル広告が利用できません")
                    state.load()
                }
            } else {
                Log.d("AdRewardedInterstitial", "広告：リワードインタースティシャル広告が利用できません")
                state.load()
            }
        }
        Log.d("AdManager", "リワードインタースティシャル広告が表示できませんでした。再ロードを試みます。")
        // Detaches the old ad's full-screen callback and clears its fields before the state is
        // replaced.
        rewardedState?.apply {
            ad?.fullScreenContentCallback = null
            ad = null
            callback = null
            loaded = false
            loading = false
        }
        rewardedState = RewardedAdState(context)
        rewardedState?.load()
        // When no ad could be shown, the user still gets the reward action at once.
        rewardAction()
    }

    fun incrementCount() {
        recordingCount++
        prefs.value.edit().putInt(countKey, recordingCount).apply()
        Log.d("AdManager", "録画回数が更新されました: $recordingCount")
    }

    fun reloadCount() {
        // A missing key yields 0.
        recordingCount = prefs.value.getInt(countKey, 0)
        Log.d("AdManager", "録画回数: $recordingCount")
        MobileAds.initialize(context, InitCompleteListener(1))
        rewardedState?.apply {
            ad?.fullScreenContentCallback = null
            ad = null
            callback = null
            loaded = false
            loading = false
        }
        rewardedState = RewardedAdState(context)
        rewardedState?.load()
    }
}
