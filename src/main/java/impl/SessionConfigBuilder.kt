/*
 * Session settings with one capture builder. Callers change its tag map and its list of
 * StreamUpdateCallbacks in place.
 */
package impl

import video.StreamUpdateCallback

// セッション設定：キャプチャのタグとコールバック
class SessionConfigBuilder {
    val captureBuilder = CaptureBuilder()

    class CaptureBuilder {
        val tagBundle = TagBundle()
        // An ArrayList allows duplicates, so each remove call drops only one occurrence of the
        // callback.
        val captureCallbacks = ArrayList<StreamUpdateCallback>()

        fun addCaptureCallback(callback: StreamUpdateCallback) {
            captureCallbacks.add(callback)
        }

        fun removeCaptureCallback(callback: StreamUpdateCallback) {
            captureCallbacks.remove(callback)
        }
    }

    class TagBundle {
        val tags = HashMap<String, Any?>()
    }
}
