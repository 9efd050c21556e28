// Stand-in for CameraX's process camera provider (not served here): the camera start runs under its
// lock [a].
package androidx.camera.lifecycle

class ProcessCameraProvider {
    val a = Any()
}
