// Stand-in for CameraX's minified process camera provider (androidx.camera.lifecycle.c_2, not served
// here): the camera start runs under its lock [a].
package androidx.camera.lifecycle

class c_2 {
    val a = Any()
}
