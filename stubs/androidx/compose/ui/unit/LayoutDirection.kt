// Stand-in for Compose UI's LayoutDirection (not served here).
package androidx.compose.ui.unit

enum class LayoutDirection { Ltr, Rtl }
