// Stand-in for Compose UI's focus target, focus transactions and focus owner (not served here).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** A focus target with its custom request result and whether it can take focus. */
class FocusTargetNode(var customResult: Int = 0, var canFocus: Boolean = true) : Modifier.Node()

/** The focus transactions: [k] while one is open. */
class FocusTransactionManager {
    var k = false
    var commits = 0

    companion object {
        fun e(manager: FocusTransactionManager) {
            manager.k = false
        }

        fun i(manager: FocusTransactionManager) {
            manager.k = false
            manager.commits++
        }
    }
}

/** The focus owner and its transactions [c]. */
class FocusOwnerImpl(val c: FocusTransactionManager = FocusTransactionManager())
