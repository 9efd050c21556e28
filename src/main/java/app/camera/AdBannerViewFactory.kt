/*
 * Serves two Function1 roles chosen by kind. Kind 0 takes a Context and returns the AdView held in
 * viewState with match-parent width and wrap-content height. Any other kind copies the incoming
 * Configuration into viewState and returns Unit.
 */
package app.camera

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdView

// kind 0: AndroidView の factory、それ以外: 構成変更のコピーを状態へ反映
internal class AdBannerViewFactory(
    private val viewState: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as Context
                Log.d("AdBannerBottom", "AndroidViewのfactoryが呼び出されました")
                // A null state throws NullPointerException at !!, and a non-AdView value fails the
                // cast.
                val adView = (viewState.value as AdView?)!!
                adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                return adView
            }
            else -> {
                val configuration = arg as Configuration
                // The copy constructor keeps later changes to the passed object out of the state.
                viewState.value = Configuration(configuration)
                return Unit
            }
        }
    }
}
