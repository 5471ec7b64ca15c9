/*
 * Bundles up to seven optional privilege resources into one Parcelable, each parsed by Gson from
 * its own JSON key. For each resource in a fixed order, writeToParcel emits an int flag: 0 for
 * null, or 1 followed by that resource's own fields. createFromParcel walks the same sequence and
 * hands each present payload to that type's creator. The nested fields are written inline with no
 * length, so every nested class's write and read must stay in step, or every later resource reads
 * the wrong bytes.
 */
package app.adapters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Privilege(
    @SerializedName("medal_resource")
    var medalResource: MedalResource? = null,
    @SerializedName("fans_group_resource")
    var fansGroupResource: FansGroupResource? = null,
    @SerializedName("identity_resource")
    var identityResource: IdentityResource? = null,
    @SerializedName("enter_room_resource")
    var enterRoomResource: EnterRoomResource? = null,
    @SerializedName("comment_resource")
    var commentResource: CommentResource? = null,
    @SerializedName("admin_resource")
    var adminResource: AdminResource? = null,
    @SerializedName("vip_resource")
    var vipResource: VipResource? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * An all-null Privilege writes only seven zero ints. One with only a medal writes 1, the
     * medal's fields, then six zeros.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (medalResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            medalResource!!.writeToParcel(out, flags)
        }
        if (fansGroupResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            fansGroupResource!!.writeToParcel(out, flags)
        }
        if (identityResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            identityResource!!.writeToParcel(out, flags)
        }
        if (enterRoomResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            enterRoomResource!!.writeToParcel(out, flags)
        }
        if (commentResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            commentResource!!.writeToParcel(out, flags)
        }
        if (adminResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            adminResource!!.writeToParcel(out, flags)
        }
        if (vipResource == null) out.writeInt(0)
        else {
            out.writeInt(1)
            vipResource!!.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Privilege> {
        override fun createFromParcel(parcel: Parcel): Privilege {
            // Each flag read decides whether the matching creator consumes bytes. Kotlin's
            // left-to-right argument evaluation keeps the write order: medal, fans group,
            // identity, enter room, comment, admin, then vip.
            return Privilege(if (parcel.readInt() == 0) null else MedalResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FansGroupResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IdentityResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EnterRoomResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CommentResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AdminResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VipResource.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Privilege?> {
            return arrayOfNulls(size)
        }
    }
}
