package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that carries a String-to-Bundle map on top of the parent's superState. The Parcel
 * layout is superState, count, key array, then Bundle array, and the constructor and writeToParcel
 * must keep that same order.
 */
public class MapSavedState extends AbsSavedState {
    /**
     * ClassLoaderCreator lets the system pass a loader through to the classes held inside the
     * Bundles.
     */
    public static final Parcelable.Creator<MapSavedState> CREATOR = new Parcelable.ClassLoaderCreator<MapSavedState>() {
        /**
         * @param in the Parcel to read this object from.
         * @param loader A ClassLoader that should be used for the creation of classes contained in {@link Parcel} (e.g. keys/values in a {@link Bundle}),
         * @return a new instance of the MapSavedState class being created.
         */
        @Override
        public MapSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new MapSavedState(in, loader);
        }

        /**
         *
         * @param in the Parcel to read this object from.
         * @return a new instance of the MapSavedState class being created.
         */
        @Override
        public MapSavedState createFromParcel(Parcel in) {
            // With no loader given, null is passed straight through to the reading constructor.
            return new MapSavedState(in, null);
        }

        /**
         * @param size The total size of the array to create.
         */
        @Override
        public MapSavedState[] newArray(int size) {
            return new MapSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public MapSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }
    /**
     * 创建并读取 本对象
     * @param in the Parcel to read this object from.
     * @param loader A ClassLoader that should be used for the creation of classes contained in {@link Parcel} (e.g. keys/values in a {@link Bundle}),
     */
    public MapSavedState(Parcel in, ClassLoader loader) {
        // This must read exactly what writeToParcel writes, and in the same order, starting with
        // the superState written first.
        super(in, loader);
        int size = in.readInt();
        String[] keys = new String[size];
        // writeStringArray and writeTypedArray store their own lengths. Parcel's array readers
        // reject an array whose length differs from the stored one, so both arrays are sized from
        // the count read just above.
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        /// MapSavedState.states 赋值
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; ++i) {
            this.states.put(keys[i], states[i]);
        }
    }
    @Override
    public String toString() {
        return new StringBuilder("ExtendableSavedState{").append(Integer.toHexString(System.identityHashCode(this))).append(" states=").append(this.states).append("}").toString();
    }

    /**
     * @param out  the parcelable object to write the combined saved state.
     * @param flags additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = this.states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];

        // Keys and Bundles travel as two parallel arrays, and index i in both belongs to the same
        // entry.
        for (int i = 0; i < size; ++i) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }
}
