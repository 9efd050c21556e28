// Stand-in for Compose's minified change list (n0.*, not served here): operations are recorded.
package n0

/** The change list writer; [b] holds its operations. */
class a_2 {
    val b = B0.f_2(A_2())
    var realized = false

    /** Brings pending changes up to the current position. */
    fun d(force: Boolean) {
        realized = true
    }
}

class A_2 {
    val ops = ArrayList<Any?>()
    fun g(operation: Any?) {
        ops.add(operation)
    }
}

object d {
    const val c = "RemoveCurrentGroup"
}
