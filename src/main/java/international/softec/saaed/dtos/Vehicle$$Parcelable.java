/*
 * Converts a Vehicle to and from an Android Parcel so it can be passed wherever Android expects a
 * Parcelable. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and
 * pass it to the static write or read. That collection records every Vehicle already seen, so a
 * repeated instance is written once and afterwards referenced only by its integer key. write and
 * read stream the same 30 fields in one fixed order, and they reach Vehicle's two private fields
 * through InjectionUtil by name. A field added, removed or reordered in one method must be changed
 * the same way in the other, or every value after it lands in the wrong field.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Vehicle$$Parcelable implements Parcelable, ParcelWrapper<international.softec.saaed.dtos.Vehicle> {

    /**
     * The wrapped Vehicle; getParcel returns this same reference, and writeToParcel serialises it.
     */
    private international.softec.saaed.dtos.Vehicle vehicle;

    public Vehicle$$Parcelable(international.softec.saaed.dtos.Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public international.softec.saaed.dtos.Vehicle getParcel() {
        return vehicle;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the wrapper. Each
     * createFromParcel uses a new IdentityCollection, so identity sharing covers only the contents
     * of one parcel.
     */
    public static final Parcelable.Creator<Vehicle$$Parcelable> CREATOR = new Parcelable.Creator<Vehicle$$Parcelable>() {
        public Vehicle$$Parcelable createFromParcel(Parcel parcel) {
            return new Vehicle$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Vehicle$$Parcelable[] newArray(int size) {
            return new Vehicle$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new IdentityCollection per top-level write matches the new one that CREATOR uses on
        // read, so key numbering starts the same on both sides.
        write(vehicle, parcel, i, new IdentityCollection());
    }

    /**
     * The integer key always comes first. getKey returns -1 for an object not yet in map; a known
     * object gets only its key written, and a new one gets a key from put, then its fields.
     * Example: a Vehicle written twice with one map produces its key plus 30 values the first time
     * and only the key the second time.
     */
    public static void write(international.softec.saaed.dtos.Vehicle object, Parcel parcel, int i, IdentityCollection map) {
        int type = map.getKey(object);
        if (type != -1) {
            parcel.writeInt(type);
        } else {
            parcel.writeInt(map.put(object));
            parcel.writeString(object.ChasisNo);
            parcel.writeString(object.InsurancenExpiryDate);
            parcel.writeString(object.KindEnglish);
            parcel.writeString(object.ManufactureEnglish);
            parcel.writeString(object.OwnerTcfNo);
            parcel.writeString(object.PlateTypeArabicDesc);
            parcel.writeString(object.PlateSourceArabicDesc);
            parcel.writeInt(object.PlateTypeCode);
            parcel.writeString(object.RegistrationExpiryDate);
            parcel.writeString(object.VehicleColorEnglish);
            // PlateTypeEnglishDesc is private in Vehicle, so it is read by reflection under this
            // exact name string.
            parcel.writeString(InjectionUtil.getField(String.class,international.softec.saaed.dtos.Vehicle.class,object,"PlateTypeEnglishDesc"));
            parcel.writeString(object.ManufactureArabic);
            // A boolean is stored as the int 1 or 0; read treats only exactly 1 as true.
            parcel.writeInt(object.IsInspectionDue ? 1 : 0);
            parcel.writeString(InjectionUtil.getField(String.class,international.softec.saaed.dtos.Vehicle.class,object,"VehicleModelArabic"));
            parcel.writeString(object.VehicleModelEnglish);
            parcel.writeString(object.OwnerTcfEnglishName);
            parcel.writeString(object.PlateColorEnglishDesc);
            parcel.writeString(object.PlateColorArabicDesc);
            parcel.writeString(object.PlateNo);
            parcel.writeString(object.OwnerTcfArabicName);
            parcel.writeString(object.PlateKindArabicDesc);
            parcel.writeString(object.KindArabic);
            parcel.writeString(object.PlateKindEnglishDesc);
            parcel.writeInt(object.PlateColorCode);
            parcel.writeInt(object.VehicleId);
            // PlateOrgNo is a long and needs writeLong; a 4-byte int here would shift every later
            // read by the size difference.
            parcel.writeLong(object.PlateOrgNo);
            parcel.writeInt(object.PlateSourceCode);
            parcel.writeInt(object.Year);
            parcel.writeString(object.PlateSourceEnglishDesc);
            parcel.writeInt(object.PlateKindCode);
        }
    }

    /**
     * Reads the key first, and a key already in map returns the earlier instance so shared
     * references stay shared. For a new key, reserve takes a placeholder id, and a blank Vehicle
     * is registered under it before any field is read. The fields are then read in write order,
     * and the object is stored under the key taken from the parcel.
     */
    public static international.softec.saaed.dtos.Vehicle read(Parcel parcel, IdentityCollection map) {
        int objectId = parcel.readInt();
        if (map.containsKey(objectId)) {
            // A key that is still reserved belongs to an object that is only partly built higher
            // up the call chain. No finished instance exists to return, so reading stops with
            // ParcelerRuntimeException.
            if (map.isReserved(objectId)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
            return (international.softec.saaed.dtos.Vehicle) map.get(objectId);
        } else {
            int assignedId = map.reserve();
            // Requires Vehicle to keep a no-argument constructor.
            international.softec.saaed.dtos.Vehicle object = new international.softec.saaed.dtos.Vehicle();
            map.put(assignedId, object);
            object.ChasisNo = parcel.readString();
            object.InsurancenExpiryDate = parcel.readString();
            object.KindEnglish = parcel.readString();
            object.ManufactureEnglish = parcel.readString();
            object.OwnerTcfNo = parcel.readString();
            object.PlateTypeArabicDesc = parcel.readString();
            object.PlateSourceArabicDesc = parcel.readString();
            object.PlateTypeCode = parcel.readInt();
            object.RegistrationExpiryDate = parcel.readString();
            object.VehicleColorEnglish = parcel.readString();
            // Reflection setter that mirrors the getField call in write, under the same field
            // name.
            InjectionUtil.setField(international.softec.saaed.dtos.Vehicle.class,object,"PlateTypeEnglishDesc", parcel.readString());
            object.ManufactureArabic = parcel.readString();
            object.IsInspectionDue = parcel.readInt() == 1;
            InjectionUtil.setField(international.softec.saaed.dtos.Vehicle.class,object,"VehicleModelArabic", parcel.readString());
            object.VehicleModelEnglish = parcel.readString();
            object.OwnerTcfEnglishName = parcel.readString();
            object.PlateColorEnglishDesc = parcel.readString();
            object.PlateColorArabicDesc = parcel.readString();
            object.PlateNo = parcel.readString();
            object.OwnerTcfArabicName = parcel.readString();
            object.PlateKindArabicDesc = parcel.readString();
            object.KindArabic = parcel.readString();
            object.PlateKindEnglishDesc = parcel.readString();
            object.PlateColorCode = parcel.readInt();
            object.VehicleId = parcel.readInt();
            object.PlateOrgNo = parcel.readLong();
            object.PlateSourceCode = parcel.readInt();
            object.Year = parcel.readInt();
            object.PlateSourceEnglishDesc = parcel.readString();
            object.PlateKindCode = parcel.readInt();
            map.put(objectId, object);
            return object;
        }
    }

}
