/*
 * Converts boolean arrays to and from a Parcel for Parceler. writeArray writes a length prefix,
 * with -1 for null, and then the contents; fromParcel reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public class BooleanArrayParceler implements ParcelConverter {

    @Override
    public void toParcel(Object instance, Parcel parcel) {
        writeArray((boolean[]) instance, parcel);
    }

    @Override
    public boolean[] fromParcel(Parcel parcel) {
        boolean[] array = null;
        int length = parcel.readInt();

        if (length != -1) {
            array = new boolean[length];
            // writeBooleanArray also stores its own length, so this array has to be allocated with
            // the same length.
            parcel.readBooleanArray(array);
        }

        return array;
    }

    public void writeArray(boolean[] instance, Parcel parcel) {
        if (instance == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(instance.length);
            parcel.writeBooleanArray(instance);
        }
    }
}
