// Stand-in for Compose's composable lambda (not served here): runs [block] with the composer, and with
// a scope first where the block takes one.
package androidx.compose.runtime.internal

@Suppress("UNCHECKED_CAST")
class ComposableLambda(val key: Int, val tracked: Boolean, private val block: Any) {
    operator fun invoke(composer: Any?, changed: Any?): Any? = (block as (Any?, Any?) -> Any?)(composer, changed)
    operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (block as (Any?, Any?, Any?) -> Any?)(scope, composer, changed)
}
