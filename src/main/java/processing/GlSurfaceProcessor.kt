/*
 * Runs rendering work on its GL executor and records the dynamic range the renderer was set up
 * for.
 */
package processing

import core.DynamicRangeSpec
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

// GL の executor で描画する処理
class GlSurfaceProcessor(private val executor: Executor) {
    /**
     * Set only after a range passes the bit-depth check in initRenderer.
     */
    var dynamicRange: DynamicRangeSpec? = null

    /**
     * Runs task on the GL executor. onFailure runs instead once that executor takes no more work.
     */
    fun executeSafely(task: Runnable, onFailure: Runnable) {
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            onFailure.run()
        }
    }

    // レンダラーは 8 bit と 10 bit の出力だけ描ける
    fun initRenderer(range: DynamicRangeSpec) {
        // For example, a bitDepth of 12 throws IllegalArgumentException and leaves dynamicRange
        // unchanged.
        require(range.bitDepth == 8 || range.bitDepth == 10) { "Unsupported bit depth: ${range.bitDepth}" }
        dynamicRange = range
    }
}
