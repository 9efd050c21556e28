/*
 * Checks the MultiCallback kinds used on the camera stack, where the kind number chosen at
 * construction decides what is done with the target and argument. Most tests pass the callback to
 * CallbackToFutureAdapter.getFuture, which hands it a completer at once. A test can therefore
 * check side effects right away and the future's result later. Other tests call the callback's
 * apply or onImageAvailable directly.
 */
package core

import ads.MultiCallback
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import camera2.CameraImageReader
import impl.ImageAvailableListener
import impl.ImageSource
import impl.ManagedSurface
import impl.SessionConfigBuilder
import impl.SurfaceClosedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import processing.GlSurfaceProcessor
import session.CaptureSessionBase
import view.TextureViewPreview
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference

// MultiCallback's camera kinds on the camera stack.
@RunWith(RobolectricTestRunner::class)
class CameraStackTest {
    /**
     * Builds the callback for the given kind and returns the future whose completer it was handed.
     */
    private fun future(kind: Int, target: Any?, argument: Any?) = CallbackToFutureAdapter.getFuture(MultiCallback(kind, target, argument))

    /**
     * Returns the cause of a failed future, or null when the future succeeded; get blocks until
     * the future finishes.
     */
    private fun failure(future: Future<*>): Throwable? = try {
        future.get()
        null
    } catch (e: ExecutionException) {
        e.cause
    }

    @Test
    fun cameraStartQueuesInitTaskOnTheCameraExecutorAndCompletesAfterIt() {
        // The executor only queues tasks, so the test decides when the init task runs.
        val queued = ArrayList<Runnable>()
        val camera = CameraCore(RuntimeEnvironment.getApplication(), Executor { queued.add(it) })
        // Kind 8 queues exactly one task and leaves the future pending. Running that task marks
        // the camera ready and completes the future with null.
        val start = future(8, ProcessCameraProvider(), camera)
        assertEquals(1, queued.size)
        assertFalse(start.isDone)
        queued.single().run()
        assertTrue(camera.ready)
        assertNull(start.get())
    }

    @Test
    fun previewGetsItsSurfaceAndRecreationHandsOutTheCompleter() {
        val request = PreviewSurfaceRequest()
        val surface = Surface(SurfaceTexture(0))
        // Kind 7 with a TextureViewPreview completes with the given surface and also stores it on
        // the request.
        assertSame(surface, future(7, TextureViewPreview(request), surface).get())
        assertSame(surface, request.surface)

        val reference = AtomicReference<Any?>()
        // Kind 0 on a request puts its completer into the reference. Completing that completer
        // with "again" completes the recreated future.
        val recreated = future(0, request, reference)
        @Suppress("UNCHECKED_CAST")
        (reference.get() as CallbackToFutureAdapter.Completer<Any?>).set("again")
        assertEquals("again", recreated.get())
    }

    @Test
    fun streamUpdateCompletesOnItsTaggedCaptureAndCancelRemovesItsCallback() {
        val builder = SessionConfigBuilder()
        // Kind 6 adds a single capture callback to the builder.
        val update = future(6, null, builder)
        val callback = builder.captureBuilder.captureCallbacks.single()
        // A capture tagged only with the stream-update key and -1 does not complete the future.
        callback.onCaptureCompleted(mapOf("androidx.camera.video.VideoCapture.streamUpdate" to -1))
        assertFalse(update.isDone)
        // A capture carrying the builder's own tag bundle completes the future, and the callback
        // then removes itself.
        callback.onCaptureCompleted(builder.captureBuilder.tagBundle.tags)
        assertTrue(update.isDone)
        assertTrue(builder.captureBuilder.captureCallbacks.isEmpty())

        val cancelled = SessionConfigBuilder()
        // Cancelling the future removes the callback as well.
        future(6, null, cancelled).cancel(true)
        assertTrue(cancelled.captureBuilder.captureCallbacks.isEmpty())
    }

    @Test
    fun rendererInitialisesWithTheDynamicRangeOrFails() {
        val processor = GlSurfaceProcessor(CameraUtils.directExecutor())
        // With a direct executor, kind 5 finishes immediately. DynamicRangeSpec(2, 10) is accepted
        // and stored, while (2, 12) fails with IllegalArgumentException.
        assertNull(future(5, processor, DynamicRangeSpec(2, 10)).get())
        assertEquals(DynamicRangeSpec(2, 10), processor.dynamicRange)
        assertTrue(failure(future(5, processor, DynamicRangeSpec(2, 12))) is IllegalArgumentException)
    }

    @Test
    fun sessionSurfacesFailWhenClosedOrMissing() {
        val session = CaptureSessionBase()
        val surfaces = arrayListOf(ManagedSurface(null), ManagedSurface(null))
        // A null in the list fails with a SurfaceClosedError naming the surface at the same index,
        // here the second.
        val closed = failure(MultiCallback(0, session, surfaces).apply(listOf("open", null))) as SurfaceClosedError
        assertSame(surfaces[1], closed.surface)
        // An empty list fails with IllegalArgumentException, and a complete list comes back
        // unchanged.
        assertTrue(failure(MultiCallback(0, session, surfaces).apply(emptyList<Any>())) is IllegalArgumentException)
        assertEquals(listOf("a", "b"), MultiCallback(0, session, surfaces).apply(listOf("a", "b")).get())
    }

    @Test
    fun imageListenersGetTheOuterReader() {
        val seen = ArrayList<ImageSource?>()
        val inner = CameraImageReader()
        val outer = ForwardingImageReader(inner)
        // Kind 15 on the outer reader passes the outer reader to the listener when the inner one
        // fires. Kind 16 on the inner reader passes the inner reader even when it is called with
        // null.
        MultiCallback(15, outer, ImageAvailableListener { seen.add(it) }).onImageAvailable(inner)
        MultiCallback(16, inner, ImageAvailableListener { seen.add(it) }).onImageAvailable(null)
        assertEquals(listOf(outer, inner), seen)
    }
}
