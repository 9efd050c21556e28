/*
 * Work run while a lock is held; it may return a result.
 */
package synchronization

// ロックの中で実行する処理
interface GuardedBlock {
    fun execute(): Any?
}
