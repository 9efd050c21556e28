/*
 * AsyncTransform that ignores its input and starts initialising the CameraCore it holds as target.
 */
package scheduling

import core.CameraCore
import futures.AsyncTransform

// kind 13: カメラの初期化を始める
class IndexedFunction(private val target: Any?, private val kind: Int) : AsyncTransform {
    override fun apply(input: Any?) = (target as CameraCore).initialize()
}
