/*
 * Callback told when an image source, which may be null, has an image ready.
 */
package impl

fun interface ImageAvailableListener {
    fun onImageAvailable(source: ImageSource?)
}
