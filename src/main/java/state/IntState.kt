/*
 * Mutable int holder, created through States.intStateOf.
 */
package state

// 整数の状態
class IntState(var value: Int)

object States {
    fun intStateOf(value: Int) = IntState(value)
}
