// Stand-in for AndroidX VersionedParcelable's ParcelImpl (not served here): the parcel of a versioned
// parcelable, kept as its text.
package androidx.versionedparcelable

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

class ParcelImpl(val contents: String?) : Parcelable {
    constructor(source: Parcel) : this(source.readString())

    /**
     * Writes plain text; AndroidX writes the wrapped versioned parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(contents)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(6)
    }
}
