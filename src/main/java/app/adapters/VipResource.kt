package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VipResource(
    @SerializedName("vip_resource_id")
    var mResourceId: Long = 0
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Only the id is written. createFromParcel reads it back with readLong, so any new field must
     * be written and read in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(mResourceId)
    }

    companion object CREATOR : Parcelable.Creator<VipResource> {
        override fun createFromParcel(parcel: Parcel): VipResource {
            return VipResource(parcel.readLong())
        }

        override fun newArray(size: Int): Array<VipResource?> {
            return arrayOfNulls(size)
        }
    }
}
