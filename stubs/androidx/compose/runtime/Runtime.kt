// Stand-in for Compose's runtime API (not served here): composables are plain calls on the running
// Composer; effects start after its pass, and a state change recomposes the screen.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

annotation class Composable

/** A state whose change recomposes the screen. */
interface MutableState<T> {
    var value: T
}

val currentComposer: Composer
    get() = Composer.active ?: error("not composing")

fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotState(value)

fun <T> remember(calculation: () -> T): T = currentComposer.remember(calculation)

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val composer = currentComposer
    composer.effect(key1) {
        val job = composer.scope.launch(block = block)
        DisposableEffectResult { job.cancel() }
    }
}

fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    currentComposer.effect(key1) { DisposableEffectScope().effect() }

fun interface DisposableEffectResult {
    fun dispose()
}

class DisposableEffectScope {
    fun onDispose(onDisposeEffect: () -> Unit) = DisposableEffectResult(onDisposeEffect)
}

class SnapshotState<T>(initial: T) : MutableState<T> {
    override var value: T = initial
        set(value) {
            if (field != value) {
                field = value
                Recomposer.changed()
            }
        }
}

object Recomposer {
    /** Counts state changes, for snapshot flows. */
    val version = MutableStateFlow(0L)
    val compositions = CopyOnWriteArrayList<Composer>()

    /**
     * Every change recomposes all compositions, while Compose invalidates only the scopes that
     * read the state.
     */
    fun changed() {
        version.update { it + 1 }
        compositions.forEach { it.invalidate() }
    }
}
