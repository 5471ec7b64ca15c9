/*
 * A Gson-mapped list of host strings under the "hosts" key, parcelled as a string list.
 */
package app.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HostConfig() : Parcelable {
    @SerializedName("hosts")
    @JvmField
    var hosts: List<String>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a -1 length, which createStringArrayList reads back as null.
        // An empty list therefore stays distinct from null.
        dest.writeStringList(hosts)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        hosts = parcel.createStringArrayList()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HostConfig> {
            override fun createFromParcel(source: Parcel): HostConfig? {
                return HostConfig(source)
            }

            override fun newArray(size: Int): Array<HostConfig?>? {
                return arrayOfNulls(size)
            }
        }
    }
}
