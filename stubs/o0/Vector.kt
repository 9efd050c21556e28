// Stand-in for Compose's minified vector (o0.*, not served here): a growable array [k] of size [m].
package o0

class f_2(var k: Array<out Any?>) {
    var m = 0

    @Suppress("UNCHECKED_CAST")
    fun c(element: Any?) {
        if (m == k.size) k = k.copyOf(m * 2 + 1)
        (k as Array<Any?>)[m++] = element
    }
}

/** A list view of the vector [k]. */
class c_2(val k: f_2) {
    fun get(index: Int) = k.k[index]
}
