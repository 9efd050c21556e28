/*
 * Rebuilds parcelable objects and allocates typed arrays for them, with kind choosing the type. 0
 * is SavedIntState, 1 ActivityResult, 2 IntentSenderRequest, 3 BackStackRecordState, 4
 * FragmentManagerState, 5 FragmentState, and any other value ParcelImpl. Each branch must read
 * fields in the same order the matching type wrote them.
 */
package parcel

import android.content.Intent
import android.content.IntentSender

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.BackStackRecordState
import androidx.fragment.app.FragmentManagerState
import androidx.fragment.app.FragmentState

// Creates the parcelable type selected by kind.
class ParcelCreator(val kind: Int) : android.os.Parcelable.Creator<Any> {
    override fun createFromParcel(source: android.os.Parcel): Any {
        when (kind) {
            0 -> {
                val state = SavedIntState(source)
                // The saved int is read after the constructor has been given the parcel, so this
                // read follows whatever the constructor consumes.
                state.savedValue = source.readInt()
                return state
            }
            1 -> return ActivityResult(source)
            2 -> {
                // Reads in a fixed order: sender, an optional fill-in intent that may be null, the
                // flags mask, then the flag values.
                val sender = source.readParcelable<android.os.Parcelable>(IntentSender::class.java.classLoader) as IntentSender
                val fillInIntent = source.readParcelable<android.os.Parcelable>(Intent::class.java.classLoader) as Intent?
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                return IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues)
            }
            3 -> return BackStackRecordState(source)
            4 -> {
                val state = FragmentManagerState()
                // n is set to null before the reads and is then overwritten by the string read;
                // the five reads follow the writer's field order.
                state.n = null
                state.k = source.createTypedArrayList(FragmentState.CREATOR)
                state.l = source.createStringArrayList()
                state.m = source.createTypedArray(BackStackRecordState.CREATOR)
                state.n = source.readString()
                state.o = source.readInt()
                return state
            }
            5 -> return FragmentState(source)
            else -> return androidx.versionedparcelable.ParcelImpl(source)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> Array<SavedIntState?>(size) { null }
            1 -> Array<ActivityResult?>(size) { null }
            2 -> Array<IntentSenderRequest?>(size) { null }
            3 -> Array<BackStackRecordState?>(size) { null }
            4 -> Array<FragmentManagerState?>(size) { null }
            5 -> Array<FragmentState?>(size) { null }
            else -> Array<androidx.versionedparcelable.ParcelImpl?>(size) { null }
        } as Array<Any?>
    }
}
