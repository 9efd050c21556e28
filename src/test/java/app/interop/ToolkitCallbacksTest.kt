/*
 * Exercises the program's toolkit callbacks DispatchLambda, CameraStateAction and ComposeBlock
 * against toolkit test objects under Robolectric. Each callback picks its behaviour from the
 * constructor it is built with and, where one is given, a trailing kind number. Each test builds
 * one callback, invokes it on prepared nodes, scopes or composers, and compares the flags,
 * positions or recorded values left behind with expected lists. Several tests share one owner
 * node. Its layout node is attached to an AndroidComposeView, so the view's drag-and-drop manager
 * and the owner's layout node can be reached through it.
 */
package app.interop

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.I0_2
import androidx.compose.ui.unit.dp
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.DragEvent
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraverseDescendantsAction
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidViewHolder
import app.camera.CameraStateAction
import app.camera.ComposeBlock
import app.interop.callbacks.DispatchLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

// The callbacks that the UI toolkit calls, run on the toolkit's stand-in objects.
@RunWith(RobolectricTestRunner::class)
class ToolkitCallbacksTest {
    /**
     * The Robolectric application context, used for every view built here.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared owner whose own predicate refuses every drag. Its layout node's s is given an
     * AndroidComposeView so the next line and the draw test can reach that view through it.
     */
    private val owner = DragAndDropNode(RectF()) { false }.apply { layoutNode = LayoutNode().also { it.s = AndroidComposeView(context) } }
    /**
     * The first test compares this manager's b with the nodes that accepted the drag.
     */
    private val dragAndDrop = owner.layoutNode!!.s!!.dragAndDropManager

    /**
     * Builds a composable lambda that adds read(composer) to seen on every run. The default read
     * stores the composer itself, so the size of seen counts the runs.
     */
    private fun content(seen: MutableList<Any?>, read: (Any?) -> Any? = { it }) = ComposableLambda(0, true, { composer: Any?, _: Any? -> seen.add(read(composer)) })

    @Test
    fun dragNodesThatAcceptJoinTheManagerAndTheDropGoesToTheFirstThatContainsIt() {
        // Set by the acceptance callback as soon as any node accepts.
        val handled = Ref.BooleanRef()
        // A drop at (15, 15): inside the 10–20 square shared by inside and refused, and outside
        // the 0–10 square of outside.
        val event = DragAndDropEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 15f, 15f, 0f, 0f, 0, null, null, null, null, null, false))
        val outside = DragAndDropNode(RectF(0f, 0f, 10f, 10f)) { true }
        val inside = DragAndDropNode(RectF(10f, 10f, 20f, 20f)) { true }
        val refused = DragAndDropNode(RectF(10f, 10f, 20f, 20f)) { false }
        // Acceptance callback: it returns true for every node so the traversal goes on. Each node
        // whose predicate answered true is added to the manager and sets handled. Outside joins
        // even though it does not contain the drop point.
        val accept = DispatchLambda(handled, event, owner, 0)
        assertEquals(listOf(true, true, true), listOf(outside, refused, inside).map { accept(it) })
        assertTrue(handled.element)
        assertEquals(setOf(outside, inside), dragAndDrop.b)

        // The drop callback cancels the traversal at the accepting node that contains (15, 15) and
        // stores it in match. Refused contains the point but is passed over, outside does not
        // contain it, and a null node just continues.
        val match = Ref.ObjectRef<DragAndDropNode>()
        val drop = DispatchLambda(match, owner, event)
        val actions = listOf(refused, outside, inside, null).map { drop(it) }
        assertEquals(listOf(TraverseDescendantsAction.ContinueTraversal, TraverseDescendantsAction.ContinueTraversal, TraverseDescendantsAction.CancelTraversal, TraverseDescendantsAction.ContinueTraversal), actions)
        assertSame(inside, match.element)
    }

    /** A focus target whose nearest focus-target ancestor sits behind a delegating node of the parent layout. */
    private fun focusTarget(outcome: Int) = FocusTargetNode(outcome, canFocus = false).apply {
        // The new node is added under this parent, so the search for a focus-target ancestor goes
        // through the parent's layout.
        val parent = LayoutNode()
        layoutNode = LayoutNode().also { parent.add(it) }
        parent.G.e.n = 1024
        // The parent's G.d becomes a T0.m_2, which delegates to y. That y is the focus-target
        // ancestor the callback is expected to reach.
        parent.G.d = T0.m_2().apply {
            m = 1024
            y = FocusTargetNode().apply { m = 1024 }
        }
    }

    @Test
    fun focusSearchFindsTheNearestTargetAndMapsEachOutcome() {
        // One focus owner serves every call, so its c.commits adds up across the five calls below.
        val focus = FocusOwnerImpl()
        // Each outcome from 0 to 3 goes to a fresh callback started from a new FocusTargetNode.
        // The pair records the return value together with the handled flag.
        val results = (0..3).map { outcome ->
            val handled = Ref.BooleanRef()
            DispatchLambda(FocusTargetNode(), focus, 0, handled)(focusTarget(outcome)) to handled.element
        }
        // Outcome 0 returns false and leaves handled false. Outcomes 1 and 3 return true and set
        // it, and 2 returns true without setting it.
        assertEquals(listOf(false to false, true to true, true to false, true to true), results)
        // With c.k set beforehand, outcome 4 makes the callback throw T2.b_2. Afterwards c.k is
        // false and commits reads 5, one for each call so far, including the one that threw.
        focus.c.k = true
        assertThrows(T2.b_2::class.java) { DispatchLambda(FocusTargetNode(), focus, 0, Ref.BooleanRef())(focusTarget(4)) }
        assertFalse(focus.c.k)
        assertEquals(5, focus.c.commits)

        // Handing the callback its own start node as the target returns false.
        val start = focusTarget(0)
        assertEquals(false, DispatchLambda(start, focus, 0, Ref.BooleanRef())(start))
        // A node whose layout has no parent has no focus-target ancestor, so the callback throws
        // IllegalStateException. Setting w to false does not change that.
        val alone = FocusTargetNode().apply { layoutNode = LayoutNode() }
        assertThrows(IllegalStateException::class.java) { DispatchLambda(start, focus, 0, Ref.BooleanRef())(alone) }
        alone.w = false
        assertThrows(IllegalStateException::class.java) { DispatchLambda(start, focus, 0, Ref.BooleanRef())(alone) }
    }

    @Test
    fun selectionWritesBothStatesAndCallsBackOnlyOnAChange() {
        val source = b0.j_2(mutableStateOf(1))
        val target = b0.j_2(mutableStateOf(1))
        // Counts the calls of the change callback given to holder.
        var calls = 0
        val holder = b0.h_2(mutableStateOf(null), mutableStateOf(true), { calls++ })
        val unchanged = Ref.BooleanRef()
        // An identity mapping keeps the value at 1: the flag stays false, the callback is not
        // called, and holder.h is still true.
        DispatchLambda(b0.c_2(source) { it }, target, unchanged)(holder)
        assertEquals(listOf<Any?>(false, 0, true), listOf(unchanged.element, calls, holder.h.value))
        val changed = Ref.BooleanRef()
        // Mapping to it + 1 turns 1 into 2. The flag is set, the callback runs once and holder.h
        // becomes false. Source and target both hold 2, so the new value is written to both
        // states.
        DispatchLambda(b0.c_2(source) { (it as Int) + 1 }, target, changed)(holder)
        assertEquals(listOf<Any?>(true, 1, false, 2, 2), listOf(changed.element, calls, holder.h.value, source.l.value, target.l.value))
    }

    @Test
    fun placementsUseTheConvertedOffsetsPaddingAndAlignment() {
        // Density 2, so each dp value below covers twice as many pixels.
        val scope = T0.N_2().apply { density = 2f }
        // Kinds 5 and 6 both turn the (3 dp, 4 dp) offset into pixels (6, 8) and pass the layer
        // flag through unchanged, for either flag value.
        for (kind in 5..6) for (layer in listOf(true, false)) {
            val placeable = Placeable()
            val node: Any = if (kind == 5) f0.x_2(3.dp, 4.dp, layer) else f0.y_2(3.dp, 4.dp, layer)
            DispatchLambda(node, placeable, scope, kind)(PlacementScope())
            assertEquals(listOf<Any>(6, 8, layer), listOf(placeable.x, placeable.y, placeable.withLayer))
        }

        // PaddingValues in the order start 1, top 2, end 3, bottom 4 (dp).
        val padding = f0.A_2(PaddingValues(1.dp, 2.dp, 3.dp, 4.dp))
        // Kind 7 places the child at the start padding in Ltr (x 1) but at the end padding in Rtl
        // (x 3). In both directions y is the top padding, 2.
        for ((direction, x) in listOf(LayoutDirection.Ltr to 1, LayoutDirection.Rtl to 3)) {
            val placeable = Placeable()
            DispatchLambda(placeable, T0.N_2().apply { layoutDirection = direction }, padding, 7)(PlacementScope())
            assertEquals(x to 2, placeable.x to placeable.y)
        }

        // Two children, 10×40 and 20×60. The positions asserted below show the first number acting
        // as the width and the second as the height.
        val children = arrayOf<Placeable?>(Placeable(10, 40), Placeable(20, 60))
        val rtl = MeasureScope(layoutDirection = LayoutDirection.Rtl)
        // A row (k 1) with x.c_2(0f) as its cross alignment. With 100 as the cross extent, the y
        // values 30 and 20 equal (100 − 40) / 2 and (100 − 60) / 2. The second child's f0.D_2 data
        // does not move it off that centre.
        val row = S.e_2(1, x.c_2(0f), listOf(Measurable(), Measurable(f0.D_2())), children)
        // The main-axis x positions come straight from the array (0 and 10) and are not mirrored
        // for Rtl.
        DispatchLambda(row, f0.B_2(100, 2, intArrayOf(0, 10)), rtl, 8)(PlacementScope())
        assertEquals(listOf(0 to 30, 10 to 20), children.map { it!!.x to it.y })
        // A column (k 0) with x.c_2(-1f): in Rtl the children sit against the right edge, at x =
        // 100 − 10 = 90 and 100 − 20 = 80. Their y values, 0 and 50, come from the array.
        val column = S.e_2(0, x.c_2(-1f), listOf(Measurable(), Measurable()), children)
        DispatchLambda(column, f0.B_2(100, 2, intArrayOf(0, 50)), rtl, 8)(PlacementScope())
        assertEquals(listOf(90 to 0, 80 to 50), children.map { it!!.x to it.y })
    }

    @Test
    fun androidViewDrawsUnlessGoneAndClearsItsFlag() {
        // Records holder.E as it stands while the view draws. It stays null if the view was never
        // drawn.
        var flagWhileDrawing: Boolean? = null
        lateinit var holder: AndroidViewHolder
        val view = object : View(context) {
            override fun draw(canvas: Canvas) {
                flagWhileDrawing = holder.E
                super.draw(canvas)
            }
        }
        // Measured and laid out at 10×10 so the view has a size to draw.
        holder = AndroidViewHolder(context, view).apply {
            measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
            layout(0, 0, 10, 10)
        }
        // Kind 9 draw callback for the holder, given the shared owner's layout node.
        val draw = DispatchLambda(holder, owner.layoutNode, holder, 9)
        val scope = DrawScope(AndroidCanvas(Canvas()), 10f, 10f, 1f)
        // The view draws while holder.E is true, and E is false once the callback returns.
        draw(scope)
        assertEquals(true, flagWhileDrawing)
        assertFalse(holder.E)
        flagWhileDrawing = null
        // A GONE view is skipped entirely, so the recorder stays null.
        view.visibility = View.GONE
        draw(scope)
        assertNull(flagWhileDrawing)
    }

    @Test
    fun layoutPassCallsQOnlyOnChildrenLeftUnplaced() {
        val parent = LayoutNode()
        val children = List(2) { LayoutNode().also(parent::add) }
        // Each child gets its own lookahead pass starting at r 5, s 2 and y.c true, the values
        // compared after the pass.
        val passes = children.map { child -> T0.I_2(child.H).apply { r = 5; s = 2; y.c = true }.also { child.H.p = it } }
        // Each child's G.c lookahead delegate starts with q false.
        children.forEach { it.G.c.Q = T0.N_2() }
        // The parent's pass, whose inner placeable's lookahead delegate already has q set.
        val delegate = T0.I_2(parent.H).apply { h().Q = T0.N_2().apply { q = true } }
        var flagsWhilePlacing: List<Boolean>? = null
        // The placement block runs inside the pass. It changes the first child's r from 5 to 0 and
        // samples each child's q.
        val placer = T0.t_2().apply {
            result = MeasureResult(0, 0) {
                passes[0].r = 0
                flagsWhilePlacing = children.map { it.G.c.k0()!!.q }
            }
        }
        // Kind 1 runs the layout pass for parent.H using the placer's measure result.
        CameraStateAction(delegate, placer, parent.H, 1).invoke()
        // While placing, q is true on both children, and it is false again afterwards.
        assertEquals(listOf(true, true), flagsWhilePlacing)
        assertEquals(listOf(false, false), children.map { it.G.c.k0()!!.q })
        // Only the second child, whose r stayed 5, gets Q and so reads isPlaced false. The first
        // child, whose r changed to 0 during placement, keeps true.
        assertEquals(listOf(true, false), passes.map { it.isPlaced })
        // For both children, s goes from 2 to 3 and y.c from true to false.
        assertEquals(listOf(3 to false, 3 to false), passes.map { it.s to it.y.c })
    }

    @Test
    fun detachRemovesThePoolingListener() {
        val view = AndroidComposeView(context)
        val attach = I0_2()
        // A listener entered in the view's pooling list two lines below.
        val pooling = object : F.c_2 {}
        view.addOnAttachStateChangeListener(attach)
        I3.b_2.x(view).a.add(pooling)
        // Kind 2 is given the view, its attach listener and the pooling listener. After it runs,
        // the view's pooling list is empty.
        CameraStateAction(view, attach, pooling, 2).invoke()
        assertTrue(I3.b_2.x(view).a.isEmpty())
    }

    @Test
    fun visibilityGroupRunsItsContentOnlyWhileVisible() {
        // Visibility starts true. The R0.k_2 holder keeps this state as f.
        val visible = mutableStateOf<Any?>(true)
        val runs = ArrayList<Any?>()
        val block = ComposeBlock(1, R0.k_2(visible), content(runs))
        val composer = Composer { block(currentComposer, 0) }
        // The first compose, while visible, runs the content once.
        composer.compose()
        assertEquals(1, runs.size)
        // Seeded values that show what the hidden pass changes: r holds 1, 5 and 9, F.g is 2 and
        // F.h is 8.
        composer.r.addAll(listOf(1, 5, 9))
        composer.F.g = 2
        composer.F.h = 8
        visible.value = false
        // Hidden pass: the content does not run (runs stays 1) and one n0.d.c operation is
        // recorded. 5 leaves r, and F.g takes F.h's value, 8.
        composer.compose()
        val operations = (composer.L.b.l as n0.A_2).ops
        assertEquals(listOf(1, listOf(n0.d.c), listOf(1, 9), 8), listOf(runs.size, operations, composer.r, composer.F.g))
        // A further hidden compose records no new operation or run and leaves no group open.
        composer.compose()
        assertEquals(1 to 1, runs.size to operations.size)
        assertTrue(composer.groups.isEmpty())
        // A skipping composer called with changed 2 does not run the content.
        block(Composer().apply { skipping = true }, 2)
        assertEquals(1, runs.size)
        // With l set to 1, compose throws IllegalStateException.
        composer.l = 1
        assertThrows(IllegalStateException::class.java) { composer.compose() }
    }

    @Test
    fun constraintsBlockMeasuresItsContentInABoxWithConstraintsScope() {
        val scopes = ArrayList<Any?>()
        val content = ComposableLambda(0, true, { scope: Any?, _: Any?, _: Any? -> scopes.add(scope) })
        val result = MeasureResult(1, 2) {}
        // Kind 3 measures at density 2 with constraints packed from 640 (upper 32 bits) and 480
        // (lower 32 bits). The policy's result comes back unchanged, and the content's scope
        // reports maxWidth 320 dp, which is 640 / 2.
        val measured = ComposeBlock(3, MeasurePolicy { _, _, _ -> result }, content)(SubcomposeMeasureScope(2f), h1.a_2((640L shl 32) or 480L))
        assertSame(result, measured)
        assertEquals(320f, (scopes.single() as f0.l_2).maxWidth.value)
    }

    @Test
    fun rowIsEmittedWithItsModifierAndItsMeasurePolicyCached() {
        val scopes = ArrayList<Any?>()
        // Kind 4 emits a row that takes PaddingValues(4 dp) and records each content scope it runs
        // with.
        val row = ComposeBlock(4, PaddingValues(4.dp), ComposableLambda(0, true, { scope: Any?, _: Any?, _: Any? -> scopes.add(scope) }))
        val composer = Composer { row(currentComposer, 0) }
        composer.compose()
        // One Layout node is emitted. Its policy is an f0.C_2 with orientation 1, its modifier
        // prints as a 4 dp padding, and the content ran once with f0.F_2.a as its scope.
        val node = composer.root.find("Layout").single()
        assertEquals(1, (node.measurePolicy as f0.C_2).orientation)
        assertTrue("padding(PaddingValues(4.0.dp" in node.modifier.toString())
        assertEquals(listOf(f0.F_2.a), scopes)
        assertTrue(composer.groups.isEmpty())
        // Composing again runs the content a second time, and the root still has no measure policy
        // of its own.
        composer.compose()
        assertNull(composer.root.measurePolicy)
        assertEquals(2, scopes.size)
    }

    @Test
    fun providersGiveTheirValueToTheContent() {
        val seen = ArrayList<Any?>()
        // Records the composer's k().a each time the content runs.
        val content = content(seen) { (it as Composer).k().a }
        val composer = Composer()
        // Kind 5 makes the content see "style".
        ComposeBlock(5, k0.D_2("style"), content)(composer, 0)
        val rootValue = Z0.l_2()
        // The other constructor makes the content see rootValue.
        ComposeBlock(rootValue, content, 0)(composer, 0)
        assertEquals(listOf("style", rootValue), seen)
        // After both blocks return, k().a reads null again.
        assertNull(composer.k().a)
    }

    @Test
    fun shutterRingDrawsAStroke2DpWide() {
        // A 72 dp ring; the 144-pixel bitmap matches it at density 2.
        val composer = Composer { ui.ShutterRing(Modifier.size(72.dp)) }
        composer.compose()
        val canvas = Canvas(Bitmap.createBitmap(144, 144, Bitmap.Config.ARGB_8888))
        @Suppress("UNCHECKED_CAST")
        (composer.root.find("Canvas").single().value as (DrawScope) -> Unit)(DrawScope(AndroidCanvas(canvas), 144f, 144f, 2f))
        // The first circle drawn is centred at (72, 72) with radius 72 and a 4-pixel stroke, which
        // is 2 dp at density 2.
        val circle = shadowOf(canvas).getDrawnCircle(0)
        assertEquals(listOf(72f, 72f, 72f, 4f), listOf(circle.centerX, circle.centerY, circle.radius, circle.paint.strokeWidth))
    }
}
