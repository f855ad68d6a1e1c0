/*
 * Moves a MobileRequestVehicle across an Android Parcel by reading and writing its private fields
 * by name through InjectionUtil, in one fixed order. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write or read. These pass that same collection into
 * MobileRequestImage$$Parcelable, so an object met twice in one parcel is written in full once and
 * after that only as its id. Lists travel as a count followed by their items, with -1 standing for
 * a null list, booleans travel as the ints 1 and 0, and the status travels as its enum constant
 * name. The wrapper itself only holds the vehicle and hands it back through getParcel.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import international.softec.saaed.DatabaseConnection.StatusAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import unnamed.ObjectStatus;
import org.parceler.ParcelWrapper;

public class MobileRequestVehicle$$Parcelable
    implements Parcelable, ParcelWrapper<MobileRequestVehicle>
{

    /**
     * Each top-level unparcel starts with a fresh IdentityCollection, so instance ids only have
     * meaning within one parcel.
     */
    public static final Parcelable.Creator<MobileRequestVehicle$$Parcelable> CREATOR = new Parcelable.Creator<MobileRequestVehicle$$Parcelable>() {


                // Android calls this to rebuild the wrapper from a parcel. The parcel must be
                // positioned at data written by writeToParcel, because read consumes values in
                // exactly the order write produced them.
                public MobileRequestVehicle$$Parcelable createFromParcel(Parcel parcel) {
                    return new MobileRequestVehicle$$Parcelable(MobileRequestVehicle$$Parcelable.read(parcel, new IdentityCollection()));
                }

                // Lets Android allocate typed arrays of this wrapper; every slot starts as null.
                public MobileRequestVehicle$$Parcelable[] newArray(int size) {
                    return new MobileRequestVehicle$$Parcelable[size] ;
                }

            }
    ;
    /**
     * The wrapped vehicle, written out by writeToParcel and returned unchanged by getParcel.
     */
    private MobileRequestVehicle mobileRequestVehicle;

    public MobileRequestVehicle$$Parcelable(MobileRequestVehicle vehicle) {
        mobileRequestVehicle = vehicle;
    }

    /**
     * Returns the same instance that was passed to the constructor or rebuilt by CREATOR.
     */
    public MobileRequestVehicle getParcel() {
        return mobileRequestVehicle;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A new collection per call gives the first object written a fresh id. The flags are passed
     * down unchanged to the nested image writes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(mobileRequestVehicle, parcel, flags, new IdentityCollection());
    }

    /**
     * Rebuilds one vehicle from the parcel's current position. The first int is an instance id. A
     * known id returns the instance already built for it, so shared references come back as one
     * object, and an unknown id means the full field list follows. Any change to the field order
     * here must be made identically in write, or every later value shifts and is read as the wrong
     * type.
     */
    public static MobileRequestVehicle read(Parcel parcel, IdentityCollection objectMap) {
        int id = parcel .readInt();
        if (objectMap .containsKey(id)) {
            // Seeing the id while that same instance is still being built means a reference cycle
            // that cannot be resolved. Reading stops with ParcelerRuntimeException.
            if (objectMap .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MobileRequestVehicle) objectMap .get(id));
        } else {
            // the instance is registered before its fields are read so that nested references can resolve to it
            int reservedId = objectMap .reserve();
            MobileRequestVehicle vehicle = new MobileRequestVehicle();
            objectMap .put(reservedId, vehicle);
            // Field names are passed as strings, so renaming a field in MobileRequestVehicle
            // without changing the name here makes the reflective set fail at runtime.
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateTypeText", parcel .readString());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "Comment", parcel .readString());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateNumber", parcel .readString());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "DriverLicenseNumber", parcel .readInt());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateSourceText", parcel .readString());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateSourceId", parcel .readInt());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateClassText", parcel .readString());
            // RequestNumber is a long and must be read with readLong to match writeLong; reading
            // it any other way would misalign every value after it.
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "RequestNumber", parcel .readLong());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "DriverLicenseSourceId", parcel .readInt());
            java.util.ArrayList<MobileRequestImage> images;
            // A negative count marks a list that was null when written; a count of 0 restores an
            // empty list.
            int imageCount = parcel .readInt();
            if (imageCount < 0) {
                images = null;
            } else {
                images = new ArrayList<MobileRequestImage>(imageCount);
                for (int i = 0; (i <imageCount); i ++) {
                    MobileRequestImage image;
                    // Images share objectMap with the vehicle, so an image that appears twice, or
                    // was already read elsewhere in this parcel, comes back as the same object.
                    image = (MobileRequestImage$$Parcelable.read(parcel, objectMap));
                    images .add(image);
                }
            }
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "MobileRequestImages", images);
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "VehicleSerial", parcel .readInt());
            // Only 1 means true; 0 and any other int give false.
            boolean submitted = ((parcel .readInt()== 1));
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "isSubmitted", submitted);
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateColorId", parcel .readInt());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateTypeId", parcel .readInt());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateClassId", parcel .readInt());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "RoleCodeId", parcel .readInt());
            java.util.ArrayList<String> requestedQueries;
            int queryCount = parcel .readInt();
            if (queryCount < 0) {
                requestedQueries = null;
            } else {
                requestedQueries = new ArrayList<String>(queryCount);
                for (int i = 0; (i <queryCount); i ++) {
                    String query;
                    query = (parcel .readString());
                    requestedQueries .add(query);
                }
            }
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "lstRequestedQueriesAfterSuccess", requestedQueries);
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "DriverMobileNumber", parcel .readString());
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "LicenseText", parcel .readString());
            boolean notHavingDriverLicense = ((parcel .readInt()== 1));
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "IsNotHavingDriverLicense", notHavingDriverLicense);
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "PlateColorText", parcel .readString());
            java.util.ArrayList<Integer> deletedImages;
            // Deleted image ids carry a marker for each item, because the list may hold null
            // Integers.
            int deletedImageCount = parcel .readInt();
            if (deletedImageCount < 0) {
                deletedImages = null;
            } else {
                deletedImages = new ArrayList<Integer>(deletedImageCount);
                for (int i = 0; (i <deletedImageCount); i ++) {
                    Integer deletedImage;
                    // Each element is a marker int, followed by the value unless the marker is
                    // negative. Example: the list [5, null] arrives as 2, 1, 5, -1 and is rebuilt
                    // as [5, null].
                    if ((parcel .readInt()< 0)) {
                        deletedImage = null;
                    } else {
                        int imageId;
                        imageId = (parcel .readInt());
                        deletedImage = (Integer.valueOf(imageId));
                    }
                    deletedImages .add(deletedImage);
                }
            }
            InjectionUtil.setField(MobileRequestVehicle.class, vehicle, "lstDeletedImages", deletedImages);
            String statusName;
            ObjectStatus status;
            // The status travels by enum constant name. A null name restores a null status. A name
            // that no longer exists in ObjectStatus makes Enum.valueOf throw
            // IllegalArgumentException.
            statusName = (parcel .readString());
            status = ((statusName == null)?null:Enum.valueOf(ObjectStatus.class, statusName));
            // The status goes through StatusAccessor rather than InjectionUtil, the same accessor
            // write reads it from.
            StatusAccessor.setObjectStatus(vehicle, status);
            // Registers the finished vehicle under the id read from the parcel, so a later
            // back-reference carrying that id returns this instance.
            objectMap .put(id, vehicle);
            return vehicle;
        }
    }

    /**
     * Writes the vehicle's id and then, only the first time this collection sees the vehicle, all
     * its fields in the order read expects. A getKey result of -1 means the vehicle has not been
     * written yet. In that case put assigns its id, and the id goes out before the fields so the
     * reader can register the instance before nested images refer back to it.
     */
    public static void write(MobileRequestVehicle vehicle, Parcel parcel, int flags, IdentityCollection objectMap) {
        int existingId = objectMap .getKey(vehicle);
        if ((existingId != (-1))) {
            // A repeat reference writes only the id, so the reader must already have that id in
            // its map.
            parcel .writeInt((existingId));
        } else {
            parcel .writeInt((objectMap .put(vehicle)));
            String plateTypeText;
            plateTypeText = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "PlateTypeText"));
            parcel .writeString((plateTypeText));
            String comment;
            comment = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "Comment"));
            parcel .writeString((comment));
            String plateNumber;
            plateNumber = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "PlateNumber"));
            parcel .writeString((plateNumber));
            int driverLicenseNumber;
            driverLicenseNumber = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "DriverLicenseNumber"));
            parcel .writeInt((driverLicenseNumber));
            String plateSourceText;
            plateSourceText = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "PlateSourceText"));
            parcel .writeString((plateSourceText));
            int plateSourceId;
            plateSourceId = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "PlateSourceId"));
            parcel .writeInt((plateSourceId));
            String plateClassText;
            plateClassText = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "PlateClassText"));
            parcel .writeString((plateClassText));
            long requestNumber;
            requestNumber = (InjectionUtil.getField(long.class, MobileRequestVehicle.class, vehicle, "RequestNumber"));
            parcel .writeLong((requestNumber));
            int driverLicenseSourceId;
            driverLicenseSourceId = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "DriverLicenseSourceId"));
            parcel .writeInt((driverLicenseSourceId));
            List images;
            images = (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MobileRequestImage>>(), MobileRequestVehicle.class, vehicle, "MobileRequestImages"));
            // A null list is written as -1 and comes back as null; an empty list writes 0 and
            // comes back empty.
            if ((images == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt((InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MobileRequestImage>>(), MobileRequestVehicle.class, vehicle, "MobileRequestImages").size()));
                for (Iterator imageIterator = InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MobileRequestImage>>(), MobileRequestVehicle.class, vehicle, "MobileRequestImages").iterator(); imageIterator .hasNext();) {
                    MobileRequestImage image;
                    image = (((MobileRequestImage) imageIterator .next()));
                    // Each image writes its own id-or-fields block, using the shared collection
                    // and the same flags.
                    MobileRequestImage$$Parcelable.write(image, parcel, flags, objectMap);
                }
            }
            int vehicleSerial;
            vehicleSerial = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "VehicleSerial"));
            parcel .writeInt((vehicleSerial));
            boolean submitted;
            submitted = (InjectionUtil.getField(boolean.class, MobileRequestVehicle.class, vehicle, "isSubmitted"));
            // Booleans become 1 or 0, the two values read turns back into true and false.
            parcel .writeInt(((submitted ?1 : 0)));
            int plateColorId;
            plateColorId = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "PlateColorId"));
            parcel .writeInt((plateColorId));
            int plateTypeId;
            plateTypeId = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "PlateTypeId"));
            parcel .writeInt((plateTypeId));
            int plateClassId;
            plateClassId = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "PlateClassId"));
            parcel .writeInt((plateClassId));
            int roleCodeId;
            roleCodeId = (InjectionUtil.getField(int.class, MobileRequestVehicle.class, vehicle, "RoleCodeId"));
            parcel .writeInt((roleCodeId));
            List requestedQueries;
            requestedQueries = (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<String>>(), MobileRequestVehicle.class, vehicle, "lstRequestedQueriesAfterSuccess"));
            if ((requestedQueries == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt((InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<String>>(), MobileRequestVehicle.class, vehicle, "lstRequestedQueriesAfterSuccess").size()));
                for (Iterator queryIterator = InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<String>>(), MobileRequestVehicle.class, vehicle, "lstRequestedQueriesAfterSuccess").iterator(); queryIterator .hasNext();) {
                    String query;
                    query = (((String) queryIterator .next()));
                    parcel .writeString((query));
                }
            }
            String driverMobileNumber;
            driverMobileNumber = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "DriverMobileNumber"));
            parcel .writeString((driverMobileNumber));
            String licenseText;
            licenseText = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "LicenseText"));
            parcel .writeString((licenseText));
            boolean notHavingDriverLicense;
            notHavingDriverLicense = (InjectionUtil.getField(boolean.class, MobileRequestVehicle.class, vehicle, "IsNotHavingDriverLicense"));
            parcel .writeInt(((notHavingDriverLicense ?1 : 0)));
            String plateColorText;
            plateColorText = (InjectionUtil.getField(String.class, MobileRequestVehicle.class, vehicle, "PlateColorText"));
            parcel .writeString((plateColorText));
            List deletedImages;
            deletedImages = (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<Integer>>(), MobileRequestVehicle.class, vehicle, "lstDeletedImages"));
            if ((deletedImages == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt((InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<Integer>>(), MobileRequestVehicle.class, vehicle, "lstDeletedImages").size()));
                for (Iterator deletedImageIterator = InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<Integer>>(), MobileRequestVehicle.class, vehicle, "lstDeletedImages").iterator(); deletedImageIterator .hasNext();) {
                    Integer deletedImage;
                    deletedImage = (((Integer) deletedImageIterator .next()));
                    // A null Integer writes only -1. A present one writes 1 and then its value,
                    // which gives the reader a marker to test.
                    if ((deletedImage == null)) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt((deletedImage));
                    }
                }
            }
            ObjectStatus status;
            status = (StatusAccessor.getObjectStatus(vehicle));
            // The enum is written by name, so renaming or removing an ObjectStatus constant breaks
            // reading of parcels that carry the old name. A null status writes a null string.
            parcel .writeString(((status == null)?null:status .name()));
        }
    }

}
