package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2
import androidx.activity.result.f_2
import androidx.fragment.app.A_2
import androidx.fragment.app.b_2
import androidx.fragment.app.y_2
import androidx.versionedparcelable.ParcelImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Each kind reads back what its type wrote to a real Parcel.
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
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
        val saved = ParcelCreator(0).createFromParcel(parcel { writeParcelable(null, 0); writeInt(7) }) as SavedIntState
        assertEquals(7, (roundTrip(saved, 0) as SavedIntState).savedValue)

        val result = roundTrip(a_2(3, Intent("open")), 1) as a_2
        assertEquals(3 to "open", result.resultCode to result.data!!.action)

        val sender = IntentSender(Binder())
        val request = roundTrip(f_2(sender, Intent("fill"), 4, 5), 2) as f_2
        assertEquals(listOf<Any?>(sender, "fill", 4, 5), listOf(request.intentSender, request.fillInIntent!!.action, request.flagsMask, request.flagsValues))

        val entry = roundTrip(b_2("back", intArrayOf(1, 2)), 3) as b_2
        assertEquals("back", entry.name)
        assertArrayEquals(intArrayOf(1, 2), entry.ops)

        val state = y_2().apply {
            k = arrayListOf(A_2("Shown", "f0"))
            l = arrayListOf("f0")
            m = arrayOf(entry)
            n = "f0"
            o = 9
        }
        val read = roundTrip(state, 4) as y_2
        assertEquals(listOf<Any?>("Shown", listOf("f0"), "back", "f0", 9), listOf((read.k!![0] as A_2).className, read.l, (read.m!![0] as b_2).name, read.n, read.o))

        val fragment = roundTrip(A_2("Shown", "f0"), 5) as A_2
        assertEquals("Shown" to "f0", fragment.className to fragment.who)
        assertEquals("text", (roundTrip(ParcelImpl("text"), 6) as ParcelImpl).contents)
    }

    @Test
    fun newArrayHasEachKindsTypeAndSize() {
        val types = listOf(SavedIntState::class, a_2::class, f_2::class, b_2::class, y_2::class, A_2::class, ParcelImpl::class)
        types.forEachIndexed { kind, type ->
            val array = ParcelCreator(kind).newArray(kind + 1)
            assertEquals(type.java to kind + 1, array.javaClass.componentType to array.size)
        }
    }

    @Test(expected = NullPointerException::class)
    fun aNullSenderFails() {
        ParcelCreator(2).createFromParcel(parcel { writeParcelable(null, 0) })
    }
}
