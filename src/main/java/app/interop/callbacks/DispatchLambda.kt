/*
 * Bundles nine unrelated callbacks into one single-argument function object. The private
 * constructor stores a case index and three captured values, and invoke casts its argument and the
 * captures to whatever that case needs. Cases 0 and 1 visit drag-and-drop nodes during a
 * traversal, and case 2 runs a focus search and change inside a focus transaction. Case 3 rebuilds
 * and loads an adaptive banner ad, then starts an effect controller; case 4 copies a selection
 * value into two states; cases 5 to 8 place measured children; any other index draws an embedded
 * Android view. The secondary constructors fix the case index or reorder the captures, so the
 * capture order a case expects must match the constructor used to build it.
 */
package app.interop.callbacks

import C.h_2

import app.camera.CameraDisposable

import app.effects.EffectController

import T0.N_2

import ads.AdBannerManager
import ads.BannerAdListener
import ads.RewardedAdManager

import android.util.Log
import android.view.DragEvent
import android.view.View

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.FocusTransactionManager
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraverseDescendantsAction
import androidx.compose.ui.platform.AndroidDragAndDropManager
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidViewHolder

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import f0.A_2
import f0.x_2
import f0.y_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import q.n_2

// One function object shared by several call sites; caseIndex picks the body that runs.
class DispatchLambda private constructor(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds case 2; marker is accepted but not stored, so any value gives the same object.
     */
    constructor(focusTarget: FocusTargetNode, focusOwner: FocusOwnerImpl, marker: Int, handled: Ref.BooleanRef) :
        this(2, focusTarget, focusOwner, handled)

    /**
     * Builds case 4 with the selection state as the first capture, the target as the second and
     * the change flag as the third.
     */
    constructor(state: b0.c_2, target: b0.j_2, changed: Ref.BooleanRef) :
        this(4, state, target, changed)

    /**
     * Takes the third capture first and the case index last, then reorders them for the primary
     * constructor; cases without a dedicated constructor, such as 0, 3 and 5 to 8, can only be
     * built through this one.
     */
    constructor(thirdCapture: Any?, firstCapture: Any?, secondCapture: Any?, caseIndex: Int) :
        this(caseIndex, firstCapture, secondCapture, thirdCapture)

    /**
     * Builds case 1; the event becomes the first capture and the match holder the third, which is
     * not the parameter order.
     */
    constructor(match: Ref.ObjectRef<*>, node: DragAndDropNode, event: DragAndDropEvent) :
        this(1, event, node, match)

    override fun invoke(p1: Any?): Any? {
        // Left-to-right constant that cases 7 and 8 compare against or pass to alignment.
        val directionality = LayoutDirection.Ltr
        return when (caseIndex) {
            0 -> {
                val node = p1 as DragAndDropNode
                val handled = thirdCapture as Ref.BooleanRef
                val previous = handled.element
                val accepted = node.j0(firstCapture as DragAndDropEvent)
                if (accepted) {
                    // Accepted nodes are added to the manager's set b, which case 1 later checks
                    // before testing a node.
                    val dragAndDropManager = (T0.f_2.w(secondCapture as DragAndDropNode)).dragAndDropManager as AndroidDragAndDropManager
                    dragAndDropManager.b.add(node)
                }
                // ORs the node's answer into the shared flag, so it stays true once any visited
                // node accepts: previous false with accepted true gives true, and a later false
                // leaves it true. This case always returns true.
                handled.element = previous or accepted
                true
            }
            1 -> {
                // A null argument, or one that is not a DragAndDropNode, just continues the
                // traversal.
                when (val node = p1 as DragAndDropNode?) {
                    is DragAndDropNode -> {
                        val dragAndDropManager = (T0.f_2.w(secondCapture as DragAndDropNode)).dragAndDropManager as AndroidDragAndDropManager
                        // Only nodes already recorded in the manager's set b are candidates; the
                        // event's x and y are combined into a position and tested against the node
                        // with h_2.g.
                        if (dragAndDropManager.b.contains(node)) {
                            val dragEvent = (firstCapture as DragAndDropEvent).l as DragEvent
                            val position = H3.d.d(dragEvent.x, dragEvent.y)
                            if (h_2.g(node, position)) {
                                @Suppress("UNCHECKED_CAST")
                                (thirdCapture as Ref.ObjectRef<Any?>).element = node
                                return TraverseDescendantsAction.CancelTraversal
                            }
                        }
                        TraverseDescendantsAction.ContinueTraversal
                    }
                    else -> {
                        TraverseDescendantsAction.ContinueTraversal
                    }
                }
            }
            2 -> {
                val focusTarget = p1 as FocusTargetNode
                // Visiting the captured target itself yields false without searching or changing
                // focus.
                if (focusTarget == firstCapture as FocusTargetNode) {
                    false
                } else {
                    val modifierNode = focusTarget.k
                    // The ancestor walk needs an attached node and throws otherwise.
                    if (!modifierNode.w) {
                        throw IllegalStateException("visitAncestors called on an unattached node")
                    }
                    var ancestor: Modifier.Node? = modifierNode.o
                    var layoutNode: LayoutNode? = T0.f_2.v(focusTarget)
                    var found: Any? = null
                    // Walk up the tree until the nearest ancestor of node kind 1024 is found.
                    search@ while (layoutNode != null) {
                        // A layout node is scanned only when its aggregate mask has bit 1024;
                        // otherwise the walk moves to its parent and restarts from that parent's
                        // head node d.
                        if ((layoutNode.G.e.n and 1024) != 0) {
                            while (ancestor != null) {
                                if ((ancestor.m and 1024) != 0) {
                                    var current: Modifier.Node? = ancestor
                                    var pending: MutableVector? = null
                                    // Depth-first search through this ancestor and its delegates;
                                    // reaching any FocusTargetNode ends the whole search.
                                    while (current != null) {
                                        if (current is FocusTargetNode) {
                                            found = current
                                            break@search
                                        }
                                        if ((current.m and 1024) != 0 && current is T0.m_2) {
                                            var child: Modifier.Node? = current.y
                                            var matches = 0
                                            while (child != null) {
                                                if ((child.m and 1024) != 0) {
                                                    // With exactly one matching child the walk descends
                                                    // directly. From the second match on, the current
                                                    // node and every further matching child go onto
                                                    // pending, which is allocated only then, with room
                                                    // for 16.
                                                    if (++matches == 1) {
                                                        current = child
                                                    } else {
                                                        if (pending == null) {
                                                            pending = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                        }
                                                        if (current != null) {
                                                            pending.c(current)
                                                            current = null
                                                        }
                                                        pending.c(child)
                                                    }
                                                }
                                                child = child.p
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        // Otherwise current becomes the result of
                                        // T0.f_2.e(pending), and this inner loop ends when that is
                                        // null.
                                        current = T0.f_2.e(pending)
                                    }
                                }
                                ancestor = ancestor.o
                            }
                        }
                        layoutNode = layoutNode.p()
                        ancestor = layoutNode?.G?.d
                    }
                    // Reaching the root without finding a focus target is an error.
                    if (found == null) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    val transactionManager = (secondCapture as FocusOwnerImpl).c as FocusTransactionManager
                    val handled = thirdCapture as Ref.BooleanRef
                    var result = true
                    try {
                        // When k is already set, FocusTransactionManager.e runs first; then k is
                        // set for this change.
                        if (transactionManager.k) {
                            FocusTransactionManager.e(transactionManager)
                        }
                        transactionManager.k = true
                        val outcome = n_2.j(x.c_2.M(focusTarget))
                        // Outcome 0 takes its result from x.c_2.N. Outcomes 1 and 3 set the shared
                        // flag and return true, 2 returns true without touching the flag, and any
                        // other value throws.
                        when (outcome) {
                            0 -> result = x.c_2.N(focusTarget)
                            1 -> handled.element = true
                            2 -> {}
                            3 -> handled.element = true
                            else -> throw T2.b_2(0)
                        }
                        result
                    } finally {
                        // FocusTransactionManager.i runs on every exit path, including the
                        // exceptions thrown inside the try.
                        FocusTransactionManager.i(transactionManager)
                    }
                }
            }
            3 -> {
                val adManager = thirdCapture as RewardedAdManager
                adManager.reloadCount()
                // A banner manager left from an earlier call is destroyed before a new
                // AdBannerManager replaces it, so adManager holds at most one.
                val previousBanner = adManager.bannerManager
                if (previousBanner != null) {
                    previousBanner.destroyAd()
                    Log.d("AdBanner", "🗑️ 広告マネージャを破棄しました")
                }
                val context = adManager.context
                val bannerManager =
                    AdBannerManager(
                        context
                    )
                adManager.bannerManager = bannerManager
                Log.d(
                    "AdBanner",
                    "📱 loadAd()が呼び出されました"
                )
                // destroyAd is also called on the fresh manager before its view is created.
                bannerManager.destroyAd()
                // The size is derived from the full display width in dp for the current
                // orientation.
                val currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
                )
                Log.d(
                    "AdBanner",
                    "📐 取得した広告サイズ: " + currentOrientationAnchoredAdaptiveBannerAdSize.width + "x" + currentOrientationAnchoredAdaptiveBannerAdSize.height
                )
                // The adaptive height goes to the banner manager at once, before any ad has
                // loaded.
                bannerManager.adHeight.value = currentOrientationAnchoredAdaptiveBannerAdSize.height
                val adView = AdView(context)
                val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                adView.adUnitId = adUnitId
                adView.adSize = currentOrientationAnchoredAdaptiveBannerAdSize
                adView.adListener = BannerAdListener(
                    bannerManager
                )
                bannerManager.adView = adView
                val adRequest = AdRequest.Builder().build()
                Log.d("AdBanner", "🎯 広告リクエスト開始")
                // The load is started through the view stored on the manager, not through the
                // local variable.
                bannerManager.adView?.loadAd(adRequest)
                // The manager read back here is the one just created. Its view counts only if
                // loaded is already true at this point; otherwise the error is logged and
                // adManager's height becomes 0.
                val currentBanner = adManager.bannerManager
                val availableAdView = if (currentBanner != null) {
                    val currentAdView = currentBanner.adView
                    if (currentAdView != null && currentBanner.loaded) {
                        currentAdView
                    } else {
                        Log.e("AdBanner", "⚠️ 広告が利用できません")
                        null
                    }
                } else {
                    null
                }
                adManager.adHeight.value = availableAdView?.adSize?.height ?: 0
                val effectController = firstCapture as EffectController
                // The effect controller starts after the banner is set up, and the returned
                // CameraDisposable holds the controller, the new banner manager and the second
                // capture as a View.
                effectController.start()
                CameraDisposable(
                    effectController,
                    bannerManager, secondCapture as View
                )
            }
            4 -> {
                val holder = p1 as b0.h_2
                val selectionState = firstCapture as b0.c_2
                // b0.d.h runs with the holder before the new value is computed from the selection
                // state and the holder's current value.
                b0.d.h(holder, selectionState.c)
                val currentState = holder.d_2
                val newValue = b0.c_2.a(selectionState, currentState.value)
                // Nothing is written, called or flagged when the value is unchanged. On a change,
                // the source state and the target's state both get the value, holder.h is cleared,
                // the holder's callback c runs, and the shared flag records the change.
                if (newValue != currentState.value) {
                    val sourceState = selectionState.c.l
                    sourceState.value = newValue
                    val targetState = (secondCapture as b0.j_2).l
                    targetState.value = newValue
                    holder.h.value = false
                    (holder.c as Function0<*>).invoke()
                    (thirdCapture as Ref.BooleanRef).element = true
                }
                Unit
            }
            5 -> {
                val scope = p1 as PlacementScope
                val offsetNode = thirdCapture as x_2
                // The flag chooses PlacementScope.f over PlacementScope.c; both branches pass the
                // same placeable and the offsets x and y converted through the captured N_2's v.
                if (offsetNode.z) {
                    PlacementScope.f(
                        scope,
                        firstCapture as Placeable,
                        (secondCapture as N_2).v(
                            offsetNode.x
                        ),
                        (secondCapture as N_2).v(offsetNode.y)
                    )
                } else {
                    PlacementScope.c(
                        scope,
                        firstCapture as Placeable,
                        (secondCapture as N_2).v(
                            offsetNode.x
                        ),
                        (secondCapture as N_2).v(offsetNode.y)
                    )
                }
                Unit
            }
            6 -> {
                val scope = p1 as PlacementScope
                val offsetNode = thirdCapture as y_2
                // Same as case 5, with y_2 and its flag B in place of x_2 and z.
                if (offsetNode.B) {
                    PlacementScope.f(
                        scope,
                        firstCapture as Placeable,
                        (secondCapture as N_2).v(
                            offsetNode.x
                        ),
                        (secondCapture as N_2).v(offsetNode.y)
                    )
                } else {
                    PlacementScope.c(
                        scope,
                        firstCapture as Placeable,
                        (secondCapture as N_2).v(
                            offsetNode.x
                        ),
                        (secondCapture as N_2).v(offsetNode.y)
                    )
                }
                Unit
            }
            7 -> {
                val scope = p1 as PlacementScope
                val paddingNode = secondCapture as A_2
                val measureScope = firstCapture as N_2
                // Horizontal padding is x.a in left-to-right layouts and x.c otherwise, while the
                // vertical offset is always x.b. Example: right-to-left with a=4 and c=8 places
                // the child at x from 8.
                var horizontalPadding = paddingNode.x.c
                if (measureScope.layoutDirection == directionality) {
                    horizontalPadding = paddingNode.x.a
                }
                PlacementScope.c(
                    scope,
                    thirdCapture as Placeable,
                    measureScope.v(horizontalPadding),
                    measureScope.v(paddingNode.x.b)
                )
                Unit
            }
            8 -> {
                val scope = p1 as PlacementScope
                val layoutDirection = (secondCapture as MeasureScope).layoutDirection
                val measureHelper = thirdCapture as S.e_2
                val measureResult = firstCapture as f0.B_2
                // Places each of the measureResult.b children at its main-axis position from
                // measureResult.c; the !! throws if a placeable slot is null.
                for (index in 0 until measureResult.b) {
                    @Suppress("UNCHECKED_CAST")
                    val placeable = (measureHelper.p as Array<Placeable?>)[index]!!
                    val hasParentData = ((measureHelper.o as List<*>)[index] as Measurable).e() is f0.D_2
                    val alignment = measureHelper.n as x.c_2
                    val orientation = measureHelper.k
                    // For orientation 1 the cross size is placeable.l and the alignment always
                    // gets left-to-right; otherwise it is placeable.k with the scope's own
                    // direction. Example: cross space 100 and size 40 hand 60 to alignment.d.
                    val crossSize = if (orientation == 1) placeable.l else placeable.k
                    val crossOffset = alignment.d(measureResult.a - crossSize, if (orientation == 1) directionality else layoutDirection)
                    val mainPositions = measureResult.c
                    // Orientation 1 puts the main position in x and the cross offset in y; other
                    // orientations swap them.
                    if (orientation == 1) {
                        PlacementScope.c(scope, placeable, mainPositions[index], crossOffset)
                    } else {
                        PlacementScope.c(scope, placeable, crossOffset, mainPositions[index])
                    }
                }
                Unit
            }
            else -> {
                // The canvas is taken from the draw scope before the visibility check.
                val canvas = (p1 as DrawScope).q().i()
                val holder = thirdCapture as AndroidViewHolder
                // Views that are GONE are not drawn at all.
                if (holder.view.visibility != View.GONE) {
                    // holder.E is set only around the draw call and cleared afterwards. Drawing is
                    // skipped when the first capture's owner s is null, though E is still set and
                    // then cleared.
                    holder.E = true
                    val owner = (firstCapture as LayoutNode).s
                    if (owner != null) {
                        val nativeCanvas = canvas.a
                        owner.androidViewsHandler
                        (secondCapture as AndroidViewHolder).draw(nativeCanvas)
                    }
                    holder.E = false
                }
                Unit
            }
        }
    }
}
