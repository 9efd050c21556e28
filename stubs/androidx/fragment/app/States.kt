// Stand-ins for AndroidX Fragment's saved states (not served here): each writes its fields in
// the order ParcelCreator reads them.
package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

/** A fragment's saved state: its class and its id. */
class FragmentState(val className: String?, val who: String?) : Parcelable {
    constructor(source: Parcel) : this(source.readString(), source.readString())

    /**
     * Only the class and the id are written; AndroidX also writes the flags, the tag, the
     * arguments and more.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(className)
        dest.writeString(who)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(5)
    }
}

/** A back-stack entry's saved state: its name and operations. */
class BackStackRecordState(val name: String?, val ops: IntArray?) : Parcelable {
    constructor(source: Parcel) : this(source.readString(), source.createIntArray())

    /**
     * The name goes before the ops; AndroidX writes the ops first and more fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeIntArray(ops)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(3)
    }
}

/** The fragment manager's saved state: fragments [k], added [l], back stack [m], primary [n], next index [o]. */
class FragmentManagerState : Parcelable {
    var k: ArrayList<*>? = null
    var l: ArrayList<String>? = null
    var m: Array<*>? = null
    var n: String? = null
    var o = 0

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(k as List<FragmentState>?)
        dest.writeStringList(l)
        dest.writeTypedArray(m as Array<BackStackRecordState>?, flags)
        dest.writeString(n)
        dest.writeInt(o)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(4)
    }
}
