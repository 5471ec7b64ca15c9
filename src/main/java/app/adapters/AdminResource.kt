/*
 * Carries one admin resource id, which Gson fills from the "admin_resource_id" key. As a
 * Parcelable it is flattened to a single long and rebuilt from it.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdminResource(
    @SerializedName("admin_resource_id")
    var mResourceId: Long = 0
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(mResourceId)
    }

    companion object CREATOR : Parcelable.Creator<AdminResource> {
        override fun createFromParcel(parcel: Parcel): AdminResource {
            // Reads back the one long that writeToParcel wrote.
            return AdminResource(parcel.readLong())
        }

        override fun newArray(size: Int): Array<AdminResource?> {
            return arrayOfNulls(size)
        }
    }
}
