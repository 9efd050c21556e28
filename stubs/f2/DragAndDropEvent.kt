// Stand-in for Compose UI's minified drag-and-drop event (f2.j_2, not served here): wraps the platform
// event [l].
package f2

class j_2(val l: Any)
