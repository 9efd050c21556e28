// Stand-in for Compose's MutableVector (not served here): a growable array [k] of size [m].
package androidx.compose.runtime.collection

class MutableVector(var k: Array<out Any?>) {
    var m = 0

    @Suppress("UNCHECKED_CAST")
    fun c(element: Any?) {
        if (m == k.size) k = k.copyOf(m * 2 + 1)
        (k as Array<Any?>)[m++] = element
    }

    /** A list view of the vector [k]. */
    class MutableVectorList(val k: MutableVector) {
        fun get(index: Int) = k.k[index]
    }
}
