/*
 * Holds a family's public flag, membership flag, id, icon and name, filled by Gson from the
 * serialized keys or rebuilt from a Parcel. writeToParcel and the Parcel constructor share one
 * field order, and CREATOR lets Android rebuild instances and arrays. equals, hashCode and
 * toString cover all five fields.
 */
package app.family

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FamInfo(parcel: Parcel) : Parcelable {

    @SerializedName("is_fam_public")
    private val isPublic: Boolean
    @SerializedName("is_in_fam")
    private val isIn: Boolean
    @SerializedName("fam_id")
    private val id: String
    @SerializedName("fam_icon")
    private val icon: String
    @SerializedName("fam_name")
    private val name: String

    /**
     * Reads must follow the order writeToParcel uses. Each boolean is one byte, with nonzero
     * meaning true, and a null string fails the !! check with NullPointerException.
     */
    init {
        this.isPublic = parcel.readByte() != 0.toByte()
        this.isIn = parcel.readByte() != 0.toByte()
        this.id = parcel.readString()!!
        this.icon = parcel.readString()!!
        this.name = parcel.readString()!!
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte((if (isPublic) 1 else 0).toByte())
        parcel.writeByte((if (isIn) 1 else 0).toByte())
        parcel.writeString(id)
        parcel.writeString(icon)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamInfo) return false

        if (isPublic != other.isPublic) return false
        if (isIn != other.isIn) return false
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the 31 multiplier, so objects that are equal by equals get
        // equal hashes.
        var result = if (isPublic) 1 else 0
        result = 31 * result + (if (isIn) 1 else 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamInfo(isPublic=$isPublic, isIn=$isIn, id=$id, icon=$icon, name=$name)"
    }

    //region implement for Parcelable creator

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamInfo> {
            override fun createFromParcel(parcel: Parcel): FamInfo {
                return FamInfo(parcel)
            }

            override fun newArray(size: Int): Array<FamInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    //endregion
}
