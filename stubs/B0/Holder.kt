// Stand-in for Compose's minified holder of the change list's operations (B0.f_2, not served here).
package B0

class f_2(val l: Any?)
