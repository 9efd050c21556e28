// Stand-in for Compose's material icons (not served here): an icon is known by its name.
package androidx.compose.material.icons

class ImageVector(val name: String)

object Icons {
    object Filled

    val Default = Filled
}
