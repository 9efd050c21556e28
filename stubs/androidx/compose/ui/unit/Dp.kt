// Stand-in for Compose UI's Dp (not served here).
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) {
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun times(factor: Float) = Dp(value * factor)
    operator fun div(divisor: Float) = Dp(value / divisor)
    operator fun div(divisor: Int) = Dp(value / divisor)
    /**
     * An unspecified (NaN) Dp prints "NaN.dp" in this stub, unlike Compose, which prints
     * "Dp.Unspecified".
     */
    override fun toString() = "$value.dp"
}

operator fun Float.times(dp: Dp) = Dp(this * dp.value)

val Int.dp
    get() = Dp(toFloat())
val Float.dp
    get() = Dp(this)
