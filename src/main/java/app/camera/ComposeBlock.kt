/*
 * Implements several composable and measuring lambdas as one two-argument function, where kind
 * picks the branch and first and second are cast differently per branch. Kind 0 shows
 * AdBannerBottom, and kind 1 invokes second only while a state's Boolean is true. Kinds 2 and 5
 * forward to a content lambda. Kind 3 hands a kind 2 block to measureScope.F and measures the
 * returned list, and kind 4 builds a row node around second. The second constructor yields kind 6,
 * which runs the else branch. Only kind 3 returns a measured result; the others return Unit.
 */
package app.camera

import R0.J_2
import f0.C_2
import f0.E_2
import f0.F_2
import k0.B_2
import k0.D_2
import m0.b0_2
import m0.s0_2
import m0.t0_2
import n0.A_2
import ads.RewardedAdManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import ui.AdBannerBottom

// Compose lambda blocks
internal class ComposeBlock(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Kind 0 constructor: manager becomes first and onAdShown becomes second.
     */
    constructor(
        manager: RewardedAdManager,
        modifier: Modifier,
        onAdShown: () -> Unit,
        changed: Int
    ) : this(0, manager, onAdShown)

    /**
     * Kind 6 has no case of its own and runs the else branch.
     */
    constructor(
        composableLambda: Z0.l_2,
        rootLayout: ComposableLambda,
        changed: Int
    ) : this(6, composableLambda, rootLayout)

    override operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                // AdBannerBottom gets a fixed changed value from m0.p_2.I(393).
                val changed2 = m0.p_2.I(393)
                AdBannerBottom(
                    first as RewardedAdManager,
                    second as () -> Unit,
                    composer,
                    changed2
                )
            }
            1 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // Skip check: when changed and 0xb equals 2 and composer.u() is true, composer.G()
                // replaces the body; changed 2 or 6 gives 2, while 3 gives 3 and always runs the
                // body.
                if ((changed and 0xb) == 2 && composer.u()) {
                    composer.G()
                } else {
                    // visible の値をキーにしたグループ
                    val visible = (first as R0.k_2).f.value as Boolean
                    var groupChanged = 1
                    // The group below is keyed by visible, so flipping visible opens a different
                    // group instead of reusing the old one's slots.
                    if (!composer.O && composer.F.f() == 207 && composer.F.e() != visible && composer.y < 0) {
                        composer.y = composer.F.g
                        composer.x = true
                    }
                    composer.H(null, 207, 0, visible)
                    // groupChanged ends at 0 only when the stored value is a Boolean equal to
                    // visible; for visible true with false stored, or with no Boolean stored, W
                    // records visible and groupChanged stays 1.
                    val previous = composer.w()
                    if (previous is Boolean && visible == previous) {
                        groupChanged = 0
                    } else {
                        composer.W(visible)
                    }
                    if (visible) {
                        // visible=true の内容
                        (second as ComposableLambda).invoke(composer, 0)
                    } else {
                        // With visible false, composer.l must be 0 here; otherwise m0.p_2.s is
                        // called with the message.
                        if (composer.l != 0) {
                            m0.p_2.s("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        if (!composer.O) {
                            // An unchanged group only calls composer.F(); a changed one adds
                            // n0.d.c to the change list's operations, passes the reader's g to h
                            // range with composer.r to m0.p_2.o, then calls F.m().
                            if (groupChanged == 0) {
                                composer.F()
                            } else {
                                val reader: t0_2 = composer.F
                                val start = reader.g
                                val end = reader.h
                                val changeList: n0.a_2 = composer.L
                                changeList.d(false)
                                val operations: B0.f_2 = changeList.b
                                (operations.l as A_2).g(n0.d.c)
                                m0.p_2.o(composer.r, start, end)
                                composer.F.m()
                            }
                        }
                    }
                    // Clears y and x once the reader's i reaches the recorded position.
                    if (composer.x && composer.F.i == composer.y) {
                        composer.y = -1
                        composer.x = false
                    }
                    composer.n(false)
                }
            }
            2 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // Box {} の本体
                if ((changed and 0xb) == 2 && composer.u()) {
                    composer.G()
                } else {
                    (first as ComposableLambda).invoke(second as f0.l_2, composer, 0)
                }
            }
            3 -> {
                // サブコンポーズして計測
                val measureScope = arg1 as SubcomposeMeasureScope
                val constraints = (arg2 as h1.a_2).a
                // The scope pairs measureScope with the constraints from arg2's a, and the kind 2
                // block invokes second inside it.
                val scope = f0.l_2(measureScope, constraints)
                val content = ComposeBlock(2, second as ComposableLambda, scope)
                val list = measureScope.F(ComposableLambda(-1945019079, true, content))
                // first must be the MeasurePolicy; its result is returned as is.
                return (first as MeasurePolicy).a(measureScope, list, constraints)
            }
            4 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // Same skip rule with mask 3: changed 2 or 6 gives 2 and may skip, while 1 gives
                // 1.
                if ((changed and 3) == 2 && composer.u()) {
                    composer.G()
                } else {
                    // 行レイアウトを構成
                    val rowModifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.a_2.a(k0.b_2.b, k0.b_2.c),
                        first as PaddingValues
                    )
                    val arrangement = f0.e_2.c
                    val verticalAlignment = Alignment.CenterVertically
                    composer.K(693286680)
                    composer.K(-837807694)
                    val measurePolicy: MeasurePolicy
                    // CenterVertically never equals Alignment.Top, so the cached-policy branch is
                    // the one taken.
                    if (arrangement == f0.e_2.a && verticalAlignment.equals(Alignment.Top)) {
                        measurePolicy = E_2.a
                    } else {
                        composer.K(511388516)
                        // Because this uses or rather than ||, composer.d runs for both values on
                        // every pass; the policy is rebuilt when either call returns true or the
                        // stored value is m0.k_2.a.
                        val policyChanged = composer.d(arrangement) or composer.d(verticalAlignment)
                        var cachedPolicy = composer.C()
                        if (policyChanged || cachedPolicy === m0.k_2.a) {
                            val spacing = arrangement.a
                            val alignment = f0.o_2(verticalAlignment)
                            cachedPolicy = C_2(1, arrangement, null, spacing, alignment)
                            composer.V(cachedPolicy)
                        }
                        // Matches K(511388516) within this branch, so the count of K and n calls
                        // stays equal on both policy paths.
                        composer.n(false)
                        measurePolicy = cachedPolicy as MeasurePolicy
                    }
                    composer.n(false)
                    composer.K(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap: b0_2 = composer.k()
                    val nodeConstructor = T0.i_2.b
                    val skippableContent = J_2.g(rowModifier)
                    composer.M()
                    // O selects j with the node constructor or Y; the policy and local map are
                    // then set through m0.p_2.H on both paths.
                    if (composer.O) {
                        composer.j(nodeConstructor)
                    } else {
                        composer.Y()
                    }
                    m0.p_2.H(T0.i_2.e, measurePolicy, composer)
                    m0.p_2.H(T0.i_2.d, localMap, composer)
                    val setHash = T0.i_2.f
                    // The hash is written only when O is set or the stored value differs from P;
                    // for example, stored 10, P 10 and O false skip both V and b.
                    if (composer.O || composer.C() != compositeKeyHash) {
                        composer.V(compositeKeyHash)
                        composer.b(compositeKeyHash, setHash)
                    }
                    skippableContent.invoke(s0_2(composer), composer, 0)
                    composer.K(2058660585)
                    (second as ComposableLambda).invoke(F_2.a, composer, 6)
                    composer.n(false)
                    composer.n(true)
                    composer.n(false)
                    composer.n(false)
                }
            }
            5 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 3) == 2 && composer.u()) {
                    composer.G()
                } else {
                    // first must be a D_2; its j and second go to B_2.a with changed 0.
                    B_2.a(
                        (first as D_2).j,
                        second as ComposableLambda,
                        composer,
                        0
                    )
                }
            }

            else -> {
                val composer = arg1 as Composer
                // Unlike kind 5, changed comes from m0.p_2.I(1) and first is passed directly as a
                // Z0.l_2.
                val changed2 = m0.p_2.I(1)
                B_2.a(first as Z0.l_2, second as ComposableLambda, composer, changed2)
            }
        }
        return Unit
    }
}
