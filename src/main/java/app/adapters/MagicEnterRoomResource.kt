/*
 * Holds a magic entry resource id and a flag for rendering the entering user, which Gson reads
 * from camel-case JSON keys. In a Parcel they are stored as a long, then as an int.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MagicEnterRoomResource(
    @SerializedName("magicResourceId")
    var magicResourceId: Long = 0,
    @SerializedName("renderEnterUser")
    var renderEnterUser: Boolean = false
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(magicResourceId)
        out.writeInt(if (renderEnterUser) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MagicEnterRoomResource> {
        override fun createFromParcel(parcel: Parcel): MagicEnterRoomResource {
            // Any nonzero int decodes as true, matching the 1 or 0 written above.
            return MagicEnterRoomResource(parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MagicEnterRoomResource?> {
            return arrayOfNulls(size)
        }
    }
}
