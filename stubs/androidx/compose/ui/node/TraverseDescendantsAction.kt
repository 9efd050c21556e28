// Stand-in for Compose UI's TraverseDescendantsAction (not served here).
package androidx.compose.ui.node

/**
 * Compose also has SkipSubtreeAndContinueTraversal.
 */
enum class TraverseDescendantsAction { ContinueTraversal, CancelTraversal }
