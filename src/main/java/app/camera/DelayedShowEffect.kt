package app.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 600ms 待ってから表示フラグを立てる
fun delayedShowEffect(visible: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    delay(600L)
    visible.value = true
}
