/*
 * Keeps the surface handed in most recently and reports it to a listener through the given
 * executor.
 */
package core

import android.view.Surface
import java.util.concurrent.Executor
import java.util.function.Consumer

// プレビューが描画先の Surface を求める要求
class PreviewSurfaceRequest {
    var surface: Surface? = null

    /**
     * Takes surface for the preview and reports the surface in use to resultListener on executor.
     */
    fun provideSurface(surface: Surface, executor: Executor, resultListener: Consumer<Any?>) {
        this.surface = surface
        // The listener runs through executor rather than inline, so with a queued executor it
        // fires after this call has returned.
        executor.execute { resultListener.accept(surface) }
    }
}
