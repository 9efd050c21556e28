// Stand-in for Compose foundation's shapes (not served here), under their minified class.
package androidx.compose.foundation.shape

typealias RoundedCornerShape = h0.e_2

val CircleShape = h0.e_2.a
