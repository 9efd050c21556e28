/*
 * Lays out a full-screen camera control bar with three circular buttons: a close button centred at
 * 1.5/8 of the width, a shutter button in the middle, and a gallery button centred at 6.5/8. All
 * three sit in one centre-aligned Box, so each side button is placed by offsetting it from the
 * centre by its target position minus half the width. The shutter reads cameraManager.isRecording
 * and lastThumbnail on every composition to choose what it draws. Pressing it calls takePhoto with
 * the caller's onCapture callback, and the close button only forwards to onClose.
 */
package app.camera

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import manager.CameraManager
import ui.ShutterRing

//  左：閉じるボタン / 中央：撮影ボタン（録画中は停止マーク） / 右：丸枠のボタン

@Composable
fun CameraBoxContent(
    onClose: () -> Unit,
    cameraManager: CameraManager,
    context: Context,
    onCapture: () -> Unit
) {

    // Every position below is a fraction of outerBoxWidth, and an unbounded width makes all of
    // them infinite; on a 400dp-wide screen contentWidth is 75dp, halfWidth is 200dp and
    // rightButtonCenter is 325dp.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // 画面幅（制約が無限なら無限大）
        val outerBoxWidth = if (maxWidth.value.isFinite()) maxWidth else Float.POSITIVE_INFINITY.dp
        // 左右ボタンのサイズ
        val innerBoxSize = 64.dp
        // 中央ボタンのサイズ
        val previewIconSize = 80.dp
        // 画面幅の分割数
        val totalPadding = 8f
        // 左ボタンの中心位置（幅の 1.5/8）
        val contentWidth = 1.5f * outerBoxWidth / totalPadding
        // 中央基準のオフセットに使う半幅
        val halfWidth = outerBoxWidth / 2
        // 右ボタンの中心位置（幅の 6.5/8）
        val rightButtonCenter = outerBoxWidth * 6.5f / totalPadding

        // Centre alignment means an x offset of 0 puts a child's centre at halfWidth; with a 400dp
        // width the left button gets 75 − 200 = −125dp and the right button gets 325 − 200 =
        // +125dp, so their centres land at 75dp and 325dp.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // 左：閉じるボタン
            Button(
                onClick = { onClose() },
                modifier = Modifier
                    .size(innerBoxSize)
                    .offset(x = contentWidth - halfWidth),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF0F0F0),
                    contentColor = Color(0xFF2A2A2A)
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // A null contentDescription gives the close icon no accessibility label.
                Icon(Icons.Default.Close, contentDescription = null)
            }

            // 中央：撮影ボタン
            Box(
                modifier = Modifier
                    .size(previewIconSize),
                contentAlignment = Alignment.Center
            ) {
                // The shutter button has an empty body; the ring and the inner marks declared
                // after it in the same centred Box are drawn on top of it. Its click always calls
                // takePhoto, whether or not isRecording is true.
                Button(
                    onClick = { cameraManager.takePhoto(context, onCapture) },
                    modifier = Modifier.size(previewIconSize),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFF0F0F0),
                        contentColor = Color(0xFF2A2A2A)
                    )
                ) {
                }

                // The ring is 72dp inside the 80dp button, which leaves a 4dp margin on each side.
                val ringSize = previewIconSize * 0.9f
                ShutterRing(modifier = Modifier.size(ringSize))

                // While recording, a filled blue 72dp circle covers the ring area and holds a
                // white 20dp rounded square (80 × 0.25). When idle, only a red dot of 26.4dp (80 ×
                // 0.33) is drawn inside the ring.
                if (cameraManager.isRecording.value) {

                    // 録画中：青い丸の中に白い停止マーク
                    Box(
                        modifier = Modifier
                            .size(ringSize)
                            .background(Color(0xFF1976D2), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .size(previewIconSize * 0.25f)
                                .background(Color.White, RoundedCornerShape(4.dp))
                        )
                    }

                } else {
                    // 待機中：赤い丸
                    Box(
                        modifier = Modifier
                            .size(previewIconSize * 0.33f)
                            .background(Color(0xFFF44336), CircleShape)
                    )
                }

            }

            // 右：白い丸枠のボタン
            Button(
                onClick = {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    )
                },
                modifier = Modifier
                    .size(innerBoxSize)
                    .offset(x = rightButtonCenter - halfWidth)
                    .border(4.dp, Color.White, CircleShape),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF0F0F0),
                    contentColor = Color(0xFF2A2A2A)
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // A thumbnail is drawn only when lastThumbnail is non-null, and Crop scaling makes
                // it fill the 64dp button; otherwise the button stays a plain bordered circle. Its
                // click opens the external images collection through an ACTION_VIEW intent.
                cameraManager.lastThumbnail.value?.let { thumbnail ->
                    Image(
                        bitmap = thumbnail.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

        }
    }
}
