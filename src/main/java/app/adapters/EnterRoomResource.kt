/*
 * Describes an enter-room resource with an id, an int type and an optional nested
 * MagicEnterRoomResource, all mapped from JSON by Gson. writeToParcel emits the id, the type, a
 * presence flag and then the nested object's fields inline. createFromParcel consumes them in that
 * same order.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EnterRoomResource(
    @SerializedName("enter_room_resource_id")
    var enterRoomResourceId: Long = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("magic_enter_room_resource")
    var magicEnterRoomResource: MagicEnterRoomResource? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(enterRoomResourceId)
        out.writeInt(type)
        if (magicEnterRoomResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            magicEnterRoomResource!!.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EnterRoomResource> {
        override fun createFromParcel(parcel: Parcel): EnterRoomResource {
            // Kotlin evaluates these arguments left to right, which matches the write order. The
            // nested fields are read by MagicEnterRoomResource's creator, so that class's layout
            // is part of this one.
            return EnterRoomResource(parcel.readLong(), parcel.readInt(), if (parcel.readInt() == 0) null else MagicEnterRoomResource.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EnterRoomResource?> {
            return arrayOfNulls(size)
        }
    }
}
