// Stand-in for Compose UI's Modifier and Alignment (not served here), under their minified classes.
package androidx.compose.ui

typealias Modifier = y0.l_2
typealias Alignment = y0.a_2
