// Stand-in for Compose UI's minified focus names (C0.*, not served here).
package C0

import androidx.compose.ui.Modifier

/** A focus target with its custom request result and whether it can take focus. */
class l_2(var customResult: Int = 0, var canFocus: Boolean = true) : Modifier.Node()

/** The focus transactions: [k] while one is open. */
class m_2 {
    var k = false
    var commits = 0

    companion object {
        fun e(manager: m_2) {
            manager.k = false
        }

        fun i(manager: m_2) {
            manager.k = false
            manager.commits++
        }
    }
}

/** The focus owner and its transactions [c]. */
class d(val c: m_2 = m_2())
