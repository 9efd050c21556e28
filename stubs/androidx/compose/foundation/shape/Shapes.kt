// Stand-in for Compose foundation's shapes (not served here).
package androidx.compose.foundation.shape

import androidx.compose.ui.unit.Dp

class RoundedCornerShape(private val corner: String) {
    constructor(size: Dp) : this(size.toString())

    override fun toString() = "RoundedCornerShape($corner)"
}

val CircleShape = RoundedCornerShape("50%")
