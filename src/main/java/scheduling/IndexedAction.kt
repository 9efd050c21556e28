/*
 * Runnable passed where a fallback is required; running it has no effect.
 */
package scheduling

// GL スレッドが無いときの代わり：何もしない
class IndexedAction(private val kind: Int) : Runnable {
    override fun run() {}
}
