package app.camera

import G0.d

// Canvas の描画内容
internal object CanvasDrawer : (d) -> Unit {
    override fun invoke(drawScope: d) {
        // Only drawScope.m(2) varies between calls; every other argument is a constant.
        d.u(
            drawScope,
            E0.r_2.b,
            0.0f,
            0L,
            G0.g_2(0, 0, drawScope.m(2), 0.0f, 30),
            110
        )
    }
}
