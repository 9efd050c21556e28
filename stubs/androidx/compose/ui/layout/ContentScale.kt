// Stand-in for Compose UI's ContentScale (not served here).
package androidx.compose.ui.layout

class ContentScale(private val name: String) {
    override fun toString() = name

    companion object {
        val Crop = ContentScale("Crop")
    }
}
