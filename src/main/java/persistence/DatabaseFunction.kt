/*
 * One operation run against the database, mapping an input to a result.
 */
package persistence

// データベースに対して行う処理
interface DatabaseFunction {
    fun applyOn(input: Any?): Any?
}
