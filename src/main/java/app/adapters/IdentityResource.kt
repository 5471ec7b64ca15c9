/*
 * Holds identity data mapped from JSON by Gson: a nullable resource id, a custom text, an identity
 * type and an icon URL. It is flattened into a Parcel so it can be passed between Android
 * components.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentityResource(
    @SerializedName("identity_resource_id")
    var identityResourceId: Long? = 0,
    @SerializedName("custom_text")
    var customText: String? = null,
    @SerializedName("identity_type")
    var identityType: Long = 0,
    @SerializedName("icon_url")
    var iconUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the contract with createFromParcel: the flag with its optional id, then
     * the text, the type and the URL. Reordering either side misaligns every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (identityResourceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(identityResourceId!!)
        }
        out.writeString(customText)
        out.writeLong(identityType)
        out.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<IdentityResource> {
        override fun createFromParcel(parcel: Parcel): IdentityResource {
            // A 0 flag skips the long, so for a null id the next value read is the custom text
            // string.
            return IdentityResource(if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<IdentityResource?> {
            return arrayOfNulls(size)
        }
    }
}
