/*
 * Models a profile head decoration: its picture urls and an optional shape whose stroke has a
 * width and a color. Each of the three classes parcels its fields in declaration order and
 * rebuilds them in the same order, with HeadWear nesting HeadWearShape, which nests
 * HeadWearStroke, through writeParcelable and readParcelable. Equality compares by value down the
 * same chain: HeadWear checks the url arrays and then the shape, the shape checks its stroke, and
 * the stroke checks width and color. Each equals requires the exact same class, so a subclass
 * instance never equals a base instance.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

public class HeadWear implements Parcelable {

    @SerializedName("headWearPicUrl")
    public CDNUrl[] mHeadWearUrls;

    @SerializedName("headWearShape")
    public HeadWearShape mHeadWearShape;

    public static class HeadWearShape implements Parcelable {
        @SerializedName("stroke")
        public HeadWearStroke mHeadWearShapeStroke;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || HeadWearShape.class != o.getClass()) return false;

            HeadWearShape that = (HeadWearShape) o;

            // True when both strokes are the same reference, including both null, or when this
            // stroke is non-null and equals the other; e.g. a null stroke against a stroke of
            // width 2 gives false.
            return !(mHeadWearShapeStroke != that.mHeadWearShapeStroke
                    && (mHeadWearShapeStroke == null || !mHeadWearShapeStroke.equals(that.mHeadWearShapeStroke)));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mHeadWearShapeStroke, flags);
        }

        public HeadWearShape() {
        }

        public HeadWearShape(Parcel in) {
            this.mHeadWearShapeStroke = in.readParcelable(HeadWearStroke.class.getClassLoader());
        }

        public static final Parcelable.Creator<HeadWearShape> CREATOR = new Parcelable.Creator<HeadWearShape>() {
            @Override
            public HeadWearShape createFromParcel(Parcel source) {
                return new HeadWearShape(source);
            }

            @Override
            public HeadWearShape[] newArray(int size) {
                return new HeadWearShape[size];
            }
        };
    }

    public static class HeadWearStroke implements Parcelable {
        @SerializedName("width")
        public int width = 0;

        /**
         * These defaults apply when the JSON omits the keys or the object is built with the no-arg
         * constructor: width 0, color -1.
         */
        @SerializedName("color")
        public int color = -1;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || HeadWearStroke.class != o.getClass()) return false;

            HeadWearStroke that = (HeadWearStroke) o;

            // Compares only the two ints; e.g. width 2 with color -1 equals width 2 with color -1,
            // but not width 3 with color -1.
            return width == that.width && color == that.color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.width);
            dest.writeInt(this.color);
        }

        public HeadWearStroke() {
        }

        public HeadWearStroke(Parcel in) {
            this.width = in.readInt();
            this.color = in.readInt();
        }

        public static final Parcelable.Creator<HeadWearStroke> CREATOR = new Parcelable.Creator<HeadWearStroke>() {
            @Override
            public HeadWearStroke createFromParcel(Parcel source) {
                return new HeadWearStroke(source);
            }

            @Override
            public HeadWearStroke[] newArray(int size) {
                return new HeadWearStroke[size];
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HeadWear.class != o.getClass()) return false;

        HeadWear headWear = (HeadWear) o;

        // The url arrays are compared by CDNUrl.equals before the shape, and a mismatch there
        // returns false without looking at the shape.
        if (!CDNUrl.equals(mHeadWearUrls, headWear.mHeadWearUrls)) return false;
        // Shapes match when they are the same reference, both null included, or when this shape is
        // non-null and equals the other.
        return mHeadWearShape == headWear.mHeadWearShape
                || (mHeadWearShape != null && mHeadWearShape.equals(headWear.mHeadWearShape));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.mHeadWearUrls, flags);
        dest.writeParcelable(this.mHeadWearShape, flags);
    }

    public HeadWear() {
    }

    public HeadWear(Parcel in) {
        this.mHeadWearUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mHeadWearShape = in.readParcelable(HeadWearShape.class.getClassLoader());
    }

    public static final Parcelable.Creator<HeadWear> CREATOR = new Parcelable.Creator<HeadWear>() {
        @Override
        public HeadWear createFromParcel(Parcel source) {
            return new HeadWear(source);
        }

        @Override
        public HeadWear[] newArray(int size) {
            return new HeadWear[size];
        }
    };
}
