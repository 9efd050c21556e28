package app.camera

import G0.d
import androidx.compose.ui.graphics.Color

// Canvas の描画内容
internal object CanvasDrawer : (d) -> Unit {
    override fun invoke(drawScope: d) {
        // Only drawScope.m(2) varies between calls; every other argument is a constant.
        d.u(
            drawScope,
            Color.DarkGray,
            0.0f,
            0L,
            G0.g_2(0, 0, drawScope.m(2), 0.0f, 30),
            110
        )
    }
}
