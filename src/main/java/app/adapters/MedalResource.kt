/*
 * Holds medal data mapped from JSON by Gson: a nullable resource id, a custom text and a privilege
 * detail type. The Parcel form is a presence flag, the id only if present, then the text and the
 * type.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MedalResource(
    @SerializedName("medal_resource_id")
    var medalResourceId: Long? = 0,
    @SerializedName("custom_text")
    var customText: String? = null,
    @SerializedName("privilege_detail_type")
    var privilegeDetailType: Long = 0
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (medalResourceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(medalResourceId!!)
        }
        out.writeString(customText)
        out.writeLong(privilegeDetailType)
    }

    companion object CREATOR : Parcelable.Creator<MedalResource> {
        override fun createFromParcel(parcel: Parcel): MedalResource {
            // Arguments are read left to right in the write order. With a null id, only the flag
            // comes before the string: flag 0, then the text, then the type.
            return MedalResource(if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<MedalResource?> {
            return arrayOfNulls(size)
        }
    }
}
