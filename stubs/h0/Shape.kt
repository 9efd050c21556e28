// Stand-in for Compose foundation's minified rounded-corner shape (h0.e_2, not served here).
package h0

import androidx.compose.ui.unit.Dp

class e_2(private val corner: String) {
    constructor(size: Dp) : this(size.toString())

    override fun toString() = "RoundedCornerShape($corner)"

    companion object {
        val a = e_2("50%")
    }
}
