// Stand-in for Compose UI's ContentScale (not served here), under its minified class.
package androidx.compose.ui.layout

typealias ContentScale = R0.h_2
