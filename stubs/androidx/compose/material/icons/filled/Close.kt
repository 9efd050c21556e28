// Stand-in for Compose's Close icon (not served here).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.ImageVector
import androidx.compose.material.icons.Icons

val Icons.Filled.Close
    get() = ImageVector("Close")
