/*
 * Parcelable saved state that carries one int alongside the state of its superclass and is created
 * through the shared CREATOR.
 */
package parcel

import android.os.Parcel
import android.view.AbsSavedState

/**
 * A saved state with one int. The state it wraps comes first in the parcel, then savedValue.
 */
class SavedIntState(source: Parcel) : AbsSavedState(source) {
    var savedValue: Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(savedValue)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(0)
    }
}
