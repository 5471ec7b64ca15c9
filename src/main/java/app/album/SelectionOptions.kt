/*
 * Parcelable settings for the media picker: multi-select, a maximum count, a camera entry and
 * preview. They are written to a Parcel as four ints in field order and read back in that same
 * order.
 */
package app.album

import android.os.Parcel
import android.os.Parcelable

class SelectionOptions(
    val multiSelect: Boolean,
    val maxCount: Int,
    val showCamera: Boolean,
    val previewEnabled: Boolean,
) : Parcelable {

    /**
     * The builder is ignored, so this constructor always yields false, -1, false, false.
     */
    private constructor(builder: SelectionOptionsBuilder) : this(false, -1, false, false)

    class SelectionOptionsBuilder {
    }

    override fun describeContents() = 0

    /**
     * Booleans go out as 1 or 0. The write order must match the read order in createFromParcel, or
     * the fields come back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (multiSelect) 1 else 0)
        parcel.writeInt(maxCount)
        parcel.writeInt(if (showCamera) 1 else 0)
        parcel.writeInt(if (previewEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionOptions> = SelectionOptionsCreator()
    }

    class SelectionOptionsCreator : Parcelable.Creator<SelectionOptions> {
        /**
         * Any nonzero int reads as true. Example: multiSelect true and maxCount 9 go out as 1, 9
         * and come back as true, 9.
         */
        override fun createFromParcel(parcel: Parcel) = SelectionOptions(
            multiSelect = parcel.readInt() != 0,
            maxCount = parcel.readInt(),
            showCamera = parcel.readInt() != 0,
            previewEnabled = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SelectionOptions?> = arrayOfNulls(size)
    }
}
