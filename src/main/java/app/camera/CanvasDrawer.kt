/*
 * Draws on the given DrawScope through DrawScope.u in dark gray, with a Stroke built partly from
 * drawScope.m(2) and otherwise constant arguments.
 */
package app.camera

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Canvas の描画内容
internal object CanvasDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        DrawScope.u(
            drawScope,
            Color.DarkGray,
            0.0f,
            0L,
            Stroke(0, 0, drawScope.m(2), 0.0f, 30),
            110
        )
    }
}
