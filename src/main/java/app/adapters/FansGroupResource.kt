/*
 * Holds fans-group data mapped from JSON by Gson: a level, a nullable resource id and an optional
 * custom text. The Parcel form is the int level, a presence flag with the long, then the string.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FansGroupResource(
    @SerializedName("fans_group_level")
    var fansGroupLevel: Int = 0,
    @SerializedName("fans_group_resource_id")
    var fansGroupResourceId: Long? = 0,
    @SerializedName("custom_text")
    var customText: String? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fansGroupLevel)
        if (fansGroupResourceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(fansGroupResourceId!!)
        }
        // Parcel.writeString accepts null and readString returns it, so customText needs no flag
        // of its own.
        out.writeString(customText)
    }

    companion object CREATOR : Parcelable.Creator<FansGroupResource> {
        override fun createFromParcel(parcel: Parcel): FansGroupResource {
            // Reads the level, then the flag. For example, id 7 is written as 1 then 7, while a
            // null id is written as 0 alone.
            return FansGroupResource(parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<FansGroupResource?> {
            return arrayOfNulls(size)
        }
    }
}
