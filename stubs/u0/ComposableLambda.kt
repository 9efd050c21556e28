// Stand-in for Compose's minified composable lambda (u0.a_2, not served here): runs [block] with the
// composer, and with a scope first where the block takes one.
package u0

@Suppress("UNCHECKED_CAST")
class a_2(val key: Int, val tracked: Boolean, private val block: Any) {
    operator fun invoke(composer: Any?, changed: Any?): Any? = (block as (Any?, Any?) -> Any?)(composer, changed)
    operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (block as (Any?, Any?, Any?) -> Any?)(scope, composer, changed)
}
