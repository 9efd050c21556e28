/*
 * Robolectric tests that launch MainActivity and drive its Compose tree. They find nodes by name,
 * click buttons by index and advance the main looper's clock. Timing matters: the camera starts
 * only after the camera executor drains, the controls appear after a further delay, and ad retries
 * and rewards are checked at fixed clock steps. MobileAds.failLoads makes ad loads fail and is
 * reset after every test.
 */
package app.camera

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// The app as a user meets it: MainActivity launched, its screen clicked.
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    /**
     * Runs the main-looper tasks that fall due within ms of fake time; with 0, it runs only the
     * tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Counts exact matches, so tests compare counts taken before and after an action.
     */
    private fun logged(message: String) = ShadowLog.getLogs().count { it.msg == message }

    /**
     * setup drives the activity to resumed, so onCreate has already set the screen.
     */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Launches the app and waits until the camera runs and the controls show. */
    private fun open() = launch().also {
        idle()
        // An empty task that is submitted and awaited finishes only after earlier work on the
        // single-thread executor, so initialisation is done before the looper runs its listener.
        it.get().cameraManager.cameraExecutor.submit {}.get()
        // 600 ms covers the delay before the controls appear.
        idle(600)
    }

    private val MainActivity.screen
        get() = composition!!.root

    private fun MainActivity.click(button: Int) {
        // Indices as the tests use them: 0 closes, 1 is the shutter, 2 opens the gallery.
        screen.find("Button")[button].onClick!!()
        idle()
    }

    @After
    fun loadAdsAgain() {
        MobileAds.failLoads = false
    }

    // It prints the screen and the log, so it is also the README's start.
    @Test
    fun opensTheCameraScreen() = launch().use { controller ->
        val activity = controller.get()
        val launcher = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        idle()
        // Transparent while the screen is shown; the close test expects black after destroy.
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", activity.adManager.bannerManager!!.adView!!.adUnitId)
        assertTrue(activity.adManager.rewardedState!!.loaded)
        activity.cameraManager.cameraExecutor.submit {}.get()
        idle(400)
        assertTrue(activity.cameraManager.isCameraRunning.value && activity.cameraManager.isPreviewStarted.value)
        assertTrue(activity.screen.find("Button").isEmpty())
        idle(200)
        assertEquals(3, activity.screen.find("Button").size)
        println(activity.screen)
        ShadowLog.getLogs().forEach { println("${it.tag}: ${it.msg}") }
    }

    // On a screen of density 3, where the banner is sized from the width in dp.
    @Test
    @Config(qualifiers = "xxhdpi")
    fun showsTheBannerOnceItLoads() = open().use { controller ->
        val activity = controller.get()
        idle(100)
        val adView = activity.adManager.bannerManager!!.adView!!
        // The banner's width equals the screen width in dp, not in pixels.
        assertEquals(activity.resources.configuration.screenWidthDp, adView.adSize!!.width)
        assertSame(adView, activity.screen.find("AndroidView").single().value)
        assertSame(activity.composition!!.view, adView.parent)
        // A configuration change is kept by the banner's state, which recomposes the screen.
        val factoryCalls = logged("AndroidViewのfactoryが呼び出されました")
        // A copy of the current configuration still counts as a change and recreates the
        // AndroidView once.
        activity.composition!!.view!!.dispatchConfigurationChanged(Configuration(activity.resources.configuration))
        idle()
        assertEquals(factoryCalls + 1, logged("AndroidViewのfactoryが呼び出されました"))
    }

    @Test
    fun failedLoadsHideTheBannerAndRetryTheRewardedAd() {
        MobileAds.failLoads = true
        launch().use { controller ->
            val failed = "広告：リワードインタースティシャル広告のロードに失敗: No ad to show."
            // One failure is logged at launch, no more by 800 ms and a second by 1200 ms, so the
            // retry comes between those times.
            assertEquals(1, logged(failed))
            idle(800)
            assertEquals(1, logged(failed))
            idle(400)
            assertEquals(2, logged(failed))
            assertFalse(controller.get().adManager.bannerManager!!.loaded)
            assertTrue(controller.get().screen.find("AndroidView").isEmpty())
        }
    }

    @Test
    fun withNoAdLoadedTheRewardRunsAtOnceAndANewLoadStarts() {
        MobileAds.failLoads = true
        launch().use { controller ->
            val adManager = controller.get().adManager
            val failed = adManager.rewardedState
            var rewarded = false
            adManager.showAd { rewarded = true }
            assertTrue(rewarded)
            // A new state object replaces the failed one rather than resetting it.
            assertNotSame(failed, adManager.rewardedState)
            MobileAds.failLoads = false
            idle()
            assertTrue(adManager.rewardedState!!.loaded)
        }
    }

    @Test
    fun shutterSavesAPhotoThatTheGalleryButtonShows() = open().use { controller ->
        val activity = controller.get()
        activity.click(1)
        // single fails the test if no photo, or more than one, was saved.
        val photo = activity.filesDir.listFiles()!!.single { it.name.startsWith("IMG_") }
        assertTrue(photo.length() > 0)
        assertEquals(1, activity.screen.find("Button")[2].find("Image").size)
    }

    @Test
    fun oddRecordingsShowTheRewardedAdAndTheCountSurvivesARestart() {
        open().use { controller ->
            val activity = controller.get()
            val rewards = listOf(1, 1, 2).map {
                activity.click(1)
                assertTrue(activity.cameraManager.isRecording.value)
                assertEquals(1, activity.screen.all().count { "Color(0xFF1976D2)" in it.modifier.toString() })
                activity.click(1)
                assertFalse(activity.cameraManager.isRecording.value)
                idle(1500)
                val before = logged("広告報酬が獲得されました")
                idle(500)
                before to logged("広告報酬が獲得されました")
            }
            // Recordings 1 and 3 each give a reward between 1500 and 2000 ms after stopping, and
            // recording 2 gives none, so odd-numbered recordings show the ad.
            assertEquals(listOf(0 to 1, 1 to 1, 1 to 2), rewards)
            val videos = activity.filesDir.listFiles()!!.filter { it.name.startsWith("VID_") }
            // Each recording wrote a non-empty file when it stopped.
            assertEquals(listOf(true, true, true), videos.map { it.length() > 0 })
        }
        // A fresh launch reads back a count of 3, so the count lasts beyond one activity.
        open().use { assertEquals(3, it.get().adManager.recordingCount) }
    }

    @Test
    fun lensSwitchTakesTheNextPhotoWithTheOtherLens() = open().use { controller ->
        val activity = controller.get()
        // Called directly, not through a button, before the shutter is pressed.
        ThumbnailAction(activity.cameraManager, 2).invoke()
        activity.click(1)
        assertEquals(0, activity.cameraManager.lensFacing)
        assertEquals(Color.GREEN, activity.cameraManager.lastThumbnail.value!!.getPixel(0, 0))
    }

    @Test
    fun thumbnailReachesTheCollectorAndTheScreen() = open().use { controller ->
        val activity = controller.get()
        activity.click(1)
        assertEquals(1, logged("サムネイルを収集: 64x48"))
        assertEquals(1, logged("サムネイル表示完了"))
        val image = activity.screen.find("Image").last().value as H0.a_2
        // The same Bitmap instance reaches the screen, not a copy.
        assertSame(activity.cameraManager.lastThumbnail.value, image.image.bitmap)
    }

    @Test
    fun galleryButtonOpensTheImages() = open().use { controller ->
        val activity = controller.get()
        activity.click(2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.data)
    }

    @Test
    fun closeFinishesAndDisposeReleasesCameraAndAds() = open().use { controller ->
        val activity = controller.get()
        idle(100)
        val adView = activity.adManager.bannerManager!!.adView as AdView
        activity.click(0)
        assertTrue(activity.isFinishing)
        // Drives the activity to destroyed, so the screen's disposable effect releases the camera
        // and the ads.
        controller.pause().stop().destroy()
        assertFalse(activity.cameraManager.isCameraRunning.value)
        assertNull(activity.cameraManager.currentCamera.value)
        assertTrue(activity.cameraManager.cameraExecutor.isShutdown)
        assertNull(activity.adManager.bannerManager)
        assertNull(activity.adManager.rewardedState)
        // The banner view has been detached from the view hierarchy.
        assertNull(adView.parent)
        assertEquals(Color.BLACK, activity.window.statusBarColor)
    }
}
