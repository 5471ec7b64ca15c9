/*
 * Holds a nullable comment resource id that Gson maps from JSON. In a Parcel it is stored as an
 * int presence flag, followed by the long only when the id is non-null.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentResource(
    @SerializedName("comment_resource_id")
    var commentResourceId: Long? = 0
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (commentResourceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(commentResourceId!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<CommentResource> {
        override fun createFromParcel(parcel: Parcel): CommentResource {
            // A 0 flag means no long follows, so reading stops there and the id comes back null.
            return CommentResource(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<CommentResource?> {
            return arrayOfNulls(size)
        }
    }
}
