// Stand-in for Compose's minified result mapping (q.n_2, not served here).
package q

object n_2 {
    fun j(result: Int) = result
}
