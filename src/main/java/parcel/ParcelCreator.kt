package parcel

import android.content.Intent
import android.content.IntentSender

import androidx.activity.result.a_2
import androidx.activity.result.f_2
import androidx.fragment.app.A_2
import androidx.fragment.app.b_2
import androidx.fragment.app.y_2

// Creates the parcelable type selected by kind.
class ParcelCreator(val kind: Int) : android.os.Parcelable.Creator<Any> {
    /**
     * Fields are read in the order they were written. Each kind has its own layout, and reading
     * out of order misaligns every later field.
     */
    override fun createFromParcel(source: android.os.Parcel): Any {
        when (kind) {
            0 -> {
                val state = SavedIntState(source)
                // The constructor consumes its own fields first, so this int must come after them
                // in the written data.
                state.savedValue = source.readInt()
                return state
            }
            1 -> return a_2(source)
            2 -> {
                // Written order is sender, optional fill-in intent, flags mask, then flags values.
                // A null sender fails the cast.
                val sender = source.readParcelable<android.os.Parcelable>(IntentSender::class.java.classLoader) as IntentSender
                val fillInIntent = source.readParcelable<android.os.Parcelable>(Intent::class.java.classLoader) as Intent?
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                return f_2(sender, fillInIntent, flagsMask, flagsValues)
            }
            3 -> return b_2(source)
            4 -> {
                val state = y_2()
                state.n = null
                // The remaining fields follow in written order: typed list, string list, typed
                // array, string, then int.
                state.k = source.createTypedArrayList(A_2.CREATOR)
                state.l = source.createStringArrayList()
                state.m = source.createTypedArray(b_2.CREATOR)
                state.n = source.readString()
                state.o = source.readInt()
                return state
            }
            5 -> return A_2(source)
            else -> return androidx.versionedparcelable.ParcelImpl(source)
        }
    }

    /**
     * Each kind gets an array typed to its own element class. The cast is unchecked because Kotlin
     * arrays are invariant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> Array<SavedIntState?>(size) { null }
            1 -> Array<a_2?>(size) { null }
            2 -> Array<f_2?>(size) { null }
            3 -> Array<b_2?>(size) { null }
            4 -> Array<y_2?>(size) { null }
            5 -> Array<A_2?>(size) { null }
            else -> Array<androidx.versionedparcelable.ParcelImpl?>(size) { null }
        } as Array<Any?>
    }
}
