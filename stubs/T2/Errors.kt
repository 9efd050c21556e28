// Stand-in for Compose's minified no-branch error (T2.b_2, not served here).
package T2

class b_2(code: Int) : RuntimeException("No branch matched: $code")
