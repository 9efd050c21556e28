/*
 * Bundles three unrelated Function0 actions selected by kind, with target, context and action cast
 * to different types in each branch. Kind 0 works on a CameraViewModel and may post a delayed
 * ViewModelRunnable. Kind 1 saves and resets each child's r of a layout delegate, sets and clears
 * coordinator flags around the call context.V().b(), then compares the r values afterwards. The
 * last kind detaches two listeners from an AndroidComposeView. Every kind returns Unit, and a
 * wrong argument type throws ClassCastException at its cast.
 */
package app.camera

import T0.I_2
import T0.L_2
import T0.N_2
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.I0_2
import viewmodel.CameraViewModel
import viewmodel.ViewModelRunnable

/**
 * kind is fixed at construction; any value other than 0 and 1 takes the last branch.
 */
internal class CameraStateAction(
    private val target: Any?,
    private val context: Any?,
    private val action: Any?,
    private val kind: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as CameraViewModel
                // When isRecording is true, recording stops and the counter advances. Otherwise action
                // must be a ThumbnailAction and is invoked.
                if (viewModel.isRecording.value as Boolean) {
                    // メイン撮影シーケンス
                    CameraViewModel.stopRecording()
                    val adManager = viewModel.adManager
                    // The count is read after incrementCount, so the logged and tested value
                    // already includes this stop.
                    adManager.incrementCount()
                    val counter = adManager.recordingCount
                    Log.d(
                        "CameraButtonLayout",
                        "録画カウンターを更新: counter=" + counter
                    )
                    // カウンターで広告対応を行う
                    if (counter % 2 == 1) {
                        // Odd counts qualify: 1, 3 and 5 post the runnable, while 2 and 4 do not;
                        // a negative odd count gives -1 in Kotlin and never matches.
                        Log.d(
                            "CameraButtonLayout",
                            "広告表示条件を満たしました: カウンター=" + counter
                        )
                        // context must be a Context; the runnable runs 2000 ms later on its main
                        // looper.
                        Handler(
                            (context as Context).mainLooper
                        ).postDelayed(
                            ViewModelRunnable(viewModel, 3),
                            2000L
                        )
                    }
                } else {
                    (action as ThumbnailAction).invoke()
                }
            }

            1 -> {
                val delegate = target as I_2
                val layoutDelegate: L_2 = delegate.F
                // target must be an I_2 and action an L_2; j on the delegate's F is zeroed before
                // any child pass.
                layoutDelegate.j = 0
                val children = layoutDelegate.a.s()
                val size = children.m
                if (size > 0) {
                    val items = children.k
                    var index = 0
                    do {
                        // First pass: each child saves r into q_3, and r becomes Int.MAX_VALUE, so
                        // a child that the later call does not reassign keeps that value; an s of
                        // 2 becomes 3. p must be non-null for every child or !! throws.
                        val child = (items[index] as LayoutNode).H.p!!
                        child.q_3 = child.r
                        child.r = Int.MAX_VALUE
                        if (child.s == 2) {
                            child.s = 3
                        }
                    } while (++index < size)
                }
                val layoutDelegate1: L_2 = delegate.F
                val children1 = layoutDelegate1.a.s()
                val size1 = children1.m
                if (size1 > 0) {
                    val items1 = children1.k
                    var index1 = 0
                    do {
                        val child = (items1[index1] as LayoutNode).H.p!!
                        child.y
                    } while (++index1 < size1)
                }
                // When Q is non-null, its q flag is copied into q of every non-null coordinator
                // from owner.a.k() before context.V().b() runs.
                val placementScope: N_2? = delegate.h().Q
                val owner = action as L_2
                if (placementScope != null) {
                    val flag = placementScope.q
                    val nodes = owner.a.k() as MutableVector.MutableVectorList
                    val count = nodes.k.m
                    for (index2 in 0 until count) {
                        val coordinator = (nodes.get(index2) as LayoutNode).G.c.k0()
                        if (coordinator != null) {
                            coordinator.q = flag
                        }
                    }
                }
                (context as T0.t_2).V().b()
                // Q is read again, so q is reset to false only if Q is still non-null after the
                // call.
                if (delegate.h().Q != null) {
                    val nodes = owner.a.k() as MutableVector.MutableVectorList
                    val count = nodes.k.m
                    for (index3 in 0 until count) {
                        val coordinator = (nodes.get(index3) as LayoutNode).G.c.k0()
                        if (coordinator != null) {
                            coordinator.q = false
                        }
                    }
                }
                val node = layoutDelegate1.a
                val children3 = node.s()
                val size3 = children3.m
                if (size3 > 0) {
                    val items3 = children3.k
                    var index5 = 0
                    do {
                        val child = (items3[index5] as LayoutNode).H.p!!
                        val previousOrder = child.q_3
                        val order = child.r
                        // Worked case: a child with r 5 gets q_3 5 and r MAX; if the call leaves r
                        // at MAX, 5 differs and Q() runs; if it sets r to 2, nothing runs; a child
                        // whose r was already MAX keeps q_3 equal to r and is skipped.
                        if (previousOrder != order && order == Int.MAX_VALUE) {
                            child.Q()
                        }
                    } while (++index5 < size3)
                }
                val children4 = node.s()
                val size4 = children4.m
                if (size4 > 0) {
                    val items4 = children4.k
                    var index6 = 0
                    do {
                        val child = (items4[index6] as LayoutNode).H.p!!
                        // Runs last, after every Q() call, clearing c on each child's y.
                        child.y.c = false
                    } while (++index6 < size4)
                }
            }

            else -> {
                val view: View = target as AndroidComposeView
                // context must be an I0_2 and action an F.c_2; the attach-state listener and the
                // entry in I3.b_2.x(view).a are removed independently.
                view.removeOnAttachStateChangeListener(context as I0_2)
                val listener = action as F.c_2
                I3.b_2.x(view).a.remove(listener)
            }
        }
        return Unit
    }
}
