// Stand-in for AndroidX Activity's ComponentActivity (not served here): an activity that disposes its
// composition when it is destroyed.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composer

open class ComponentActivity : Activity() {
    var composition: Composer? = null

    override fun onDestroy() {
        composition?.dispose()
        super.onDestroy()
    }
}
