/*
 * Runnable that calls the ad manager's showAd with RewardLogger, whatever its kind.
 */
package viewmodel

import app.camera.RewardLogger

// kind 3: リワード広告を表示し、報酬をログに残す
class ViewModelRunnable(private val viewModel: CameraViewModel, private val kind: Int) : Runnable {
    override fun run() {
        viewModel.adManager.showAd(RewardLogger)
    }
}
