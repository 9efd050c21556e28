/*
 * Draws the ring of the shutter button on a Canvas with the shared CanvasDrawer.
 */
package ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.camera.CanvasDrawer

// 撮影ボタンのリング
@Composable
fun ShutterRing(modifier: Modifier) {
    Canvas(modifier, CanvasDrawer)
}
