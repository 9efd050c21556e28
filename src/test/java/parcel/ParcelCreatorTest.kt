/*
 * Checks ParcelCreator, whose constructor number picks the Parcelable type that createFromParcel
 * builds and that newArray allocates. Kinds 0 to 6 map in order to SavedIntState, ActivityResult,
 * IntentSenderRequest, BackStackRecordState, FragmentManagerState, FragmentState and ParcelImpl.
 * Each value is written with its type's own writeToParcel into a real Parcel, rewound, and read
 * back by the creator for its kind.
 */
package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.BackStackRecordState
import androidx.fragment.app.FragmentManagerState
import androidx.fragment.app.FragmentState
import androidx.versionedparcelable.ParcelImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Each kind reads back what its type wrote to a real Parcel.
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    /**
     * Rewinding to 0 is required: without it the creator would start reading at the end of what
     * was written.
     */
    private fun parcel(write: Parcel.() -> Unit) = Parcel.obtain().apply {
        write()
        setDataPosition(0)
    }

    private fun <T : Parcelable> roundTrip(value: T, kind: Int): Any {
        val written = parcel { value.writeToParcel(this, 0) }
        return ParcelCreator(kind).createFromParcel(written)
    }

    @Test
    fun eachKindReadsBackItsFields() {
        // The layout read for kind 0 is a nullable parcelable followed by the int, so a null and
        // then 7 yield a state holding 7.
        val saved = ParcelCreator(0).createFromParcel(parcel { writeParcelable(null, 0); writeInt(7) }) as SavedIntState
        assertEquals(7, (roundTrip(saved, 0) as SavedIntState).savedValue)

        val result = roundTrip(ActivityResult(3, Intent("open")), 1) as ActivityResult
        assertEquals(3 to "open", result.resultCode to result.data!!.action)

        // A Binder-backed sender that must come back as the same instance.
        val sender = IntentSender(Binder())
        val request = roundTrip(IntentSenderRequest(sender, Intent("fill"), 4, 5), 2) as IntentSenderRequest
        assertEquals(listOf<Any?>(sender, "fill", 4, 5), listOf(request.intentSender, request.fillInIntent!!.action, request.flagsMask, request.flagsValues))

        val entry = roundTrip(BackStackRecordState("back", intArrayOf(1, 2)), 3) as BackStackRecordState
        assertEquals("back", entry.name)
        assertArrayEquals(intArrayOf(1, 2), entry.ops)

        // Each of k to o must survive the round trip, including the nested FragmentState and
        // BackStackRecordState.
        val state = FragmentManagerState().apply {
            k = arrayListOf(FragmentState("Shown", "f0"))
            l = arrayListOf("f0")
            m = arrayOf(entry)
            n = "f0"
            o = 9
        }
        val read = roundTrip(state, 4) as FragmentManagerState
        assertEquals(listOf<Any?>("Shown", listOf("f0"), "back", "f0", 9), listOf((read.k!![0] as FragmentState).className, read.l, (read.m!![0] as BackStackRecordState).name, read.n, read.o))

        val fragment = roundTrip(FragmentState("Shown", "f0"), 5) as FragmentState
        assertEquals("Shown" to "f0", fragment.className to fragment.who)
        assertEquals("text", (roundTrip(ParcelImpl("text"), 6) as ParcelImpl).contents)
    }

    @Test
    fun newArrayHasEachKindsTypeAndSize() {
        val types = listOf(SavedIntState::class, ActivityResult::class, IntentSenderRequest::class, BackStackRecordState::class, FragmentManagerState::class, FragmentState::class, ParcelImpl::class)
        types.forEachIndexed { kind, type ->
            val array = ParcelCreator(kind).newArray(kind + 1)
            assertEquals(type.java to kind + 1, array.javaClass.componentType to array.size)
        }
    }

    @Test(expected = NullPointerException::class)
    fun aNullSenderFails() {
        // Kind 2 reading a null sender throws NullPointerException instead of returning a request.
        ParcelCreator(2).createFromParcel(parcel { writeParcelable(null, 0) })
    }
}
