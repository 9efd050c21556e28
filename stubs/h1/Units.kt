// Stand-in for Compose UI's minified unit names (h1.*, not served here).
package h1

/** Constraints: max width in the high 32 bits of [a], max height in the low ones. */
class a_2(val a: Long)

object i_2 {
    /** The zero offset. */
    const val b = 0L
}
