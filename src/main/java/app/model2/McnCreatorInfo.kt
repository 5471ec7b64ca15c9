/*
 * Holds two Gson-mapped fields and moves them across a Parcel. writeToParcel writes the status
 * first and then the url, and CREATOR reads them back in that order, so the two must always change
 * together.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class McnCreatorInfo(
    @SerializedName("mcn_creator_status") @JvmField var mcnCreatorStatus : Boolean = false,
    @SerializedName("mcn_creator_url") @JvmField var mcnCreatorUrl : String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        // Returning 0 means the contents hold no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as an int: true becomes 1 and false becomes 0. On reading, any
        // nonzero int counts as true.
        out.writeInt(if (mcnCreatorStatus) 1 else 0)
        // A null url survives the round trip as null; it does not fall back to the empty-string
        // default.
        out.writeString(mcnCreatorUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<McnCreatorInfo> = object : Parcelable.Creator<McnCreatorInfo> {
            override fun createFromParcel(parcel: Parcel): McnCreatorInfo {
                return McnCreatorInfo(
                    mcnCreatorStatus = parcel.readInt() != 0,
                    mcnCreatorUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<McnCreatorInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
