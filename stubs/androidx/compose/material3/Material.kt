// Stand-in for Compose Material 3 (not served here): Button and Icon record nodes.
package androidx.compose.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.ImageVector
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ButtonColors(val containerColor: Color, val contentColor: Color)

object ButtonDefaults {
    fun buttonColors(containerColor: Color, contentColor: Color) = ButtonColors(containerColor, contentColor)
}

/**
 * contentPadding is ignored; Material 3 pads content by it.
 */
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = CircleShape,
    colors: ButtonColors,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: () -> Unit
) = currentComposer.emit("Button", modifier.background(colors.containerColor, shape), colors, onClick, content)

/**
 * contentDescription is dropped; Material 3 reports it to accessibility.
 */
fun Icon(imageVector: ImageVector, contentDescription: String?) =
    currentComposer.emit("Icon ${imageVector.name}", Modifier)
