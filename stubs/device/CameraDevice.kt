// Stand-in for the phone's camera hardware (a device is not rebuilt): each lens gives frames of one
// solid colour, and a recording is written as its frames.
package device

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File

object CameraDevice {
    /** A frame from [lensFacing]: blue from the back lens (1), green from the front one (0). */
    fun frame(lensFacing: Int): Bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
        eraseColor(if (lensFacing == 1) Color.BLUE else Color.GREEN)
    }

    fun write(frame: Bitmap, file: File) = file.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
