// Stand-ins for AndroidX Activity's result parcels (not served here): each writes its fields
// in the order ParcelCreator reads them.
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

/** An activity's result: its code and data. */
class ActivityResult(val resultCode: Int, val data: Intent?) : Parcelable {
    constructor(source: Parcel) : this(source.readInt(), source.readParcelable<Intent>(Intent::class.java.classLoader))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The intent goes through writeParcelable here, while AndroidX writes a presence flag and
        // then the intent's own fields.
        dest.writeParcelable(data, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(1)
    }
}

/** A request to start an intent sender for a result. */
class IntentSenderRequest(val intentSender: IntentSender, val fillInIntent: Intent?, val flagsMask: Int, val flagsValues: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(2)
    }
}
