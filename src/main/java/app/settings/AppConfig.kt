/*
 * A Gson-mapped wrapper whose "config" key holds a HostConfig. It is parcelled by nesting that
 * HostConfig as a Parcelable, which may be null.
 */
package app.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppConfig() : Parcelable {
    @SerializedName("config")
    @JvmField
    var config: HostConfig? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null config is written as a null marker and read back as null.
        dest.writeParcelable(config, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // HostConfig's class loader is passed so the nested object's class can be found when it is
        // unparcelled.
        config = parcel.readParcelable(HostConfig::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppConfig> {
            override fun createFromParcel(source: Parcel): AppConfig? {
                return AppConfig(source)
            }

            override fun newArray(size: Int): Array<AppConfig?>? {
                return arrayOfNulls(size)
            }
        }
    }
}
