/*
 * Entry activity. It creates the ad manager first, because the camera manager takes it, then sets
 * the camera screen, whose close action finishes the activity.
 */
package app.camera

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ads.RewardedAdManager
import manager.CameraManager

class MainActivity : ComponentActivity() {
    lateinit var adManager: RewardedAdManager
    lateinit var cameraManager: CameraManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adManager = RewardedAdManager(this)
        cameraManager = CameraManager(this, adManager)
        setContent { CameraScreen(cameraManager, adManager) { finish() } }
    }
}
