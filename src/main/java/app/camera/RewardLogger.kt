/*
 * Writes one fixed debug line under the CameraButtonLayout tag.
 */
package app.camera

import android.util.Log

internal object RewardLogger : () -> Unit {
    override fun invoke() {
        Log.d("CameraButtonLayout", "広告報酬が獲得されました")
    }
}
