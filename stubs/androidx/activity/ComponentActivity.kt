// Stand-in for AndroidX Activity's ComponentActivity (not served here): an activity that disposes its
// composition when it is destroyed.
package androidx.activity

import android.app.Activity

open class ComponentActivity : Activity() {
    var composition: m0.o_2? = null

    override fun onDestroy() {
        composition?.dispose()
        super.onDestroy()
    }
}
