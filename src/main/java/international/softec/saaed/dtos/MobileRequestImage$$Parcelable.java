/*
 * Carries a MobileRequestImage through an Android Parcel. write copies the object's fields into
 * the parcel in a fixed order, reading private ones by name through InjectionUtil, and read builds
 * a new instance by taking the same values back in that same order. One IdentityCollection is
 * shared across a whole write or read pass and gives each instance an integer handle, so an
 * instance met again is encoded as its handle alone. Enums travel as their name strings, and null
 * travels as a null string.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import international.softec.saaed.DatabaseConnection.StatusAccessor;

import unnamed.ObjectStatus;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import unnamed.PictureType;
import org.parceler.InjectionUtil;
import unnamed.VehiclePhotoType;

public class MobileRequestImage$$Parcelable
    implements Parcelable, ParcelWrapper<international.softec.saaed.dtos.MobileRequestImage>
{
  /**
   * The instance that writeToParcel serializes and getParcel returns.
   */
  private international.softec.saaed.dtos.MobileRequestImage mobileRequestImage$$0;

  public MobileRequestImage$$Parcelable(international.softec.saaed.dtos.MobileRequestImage
      mobileRequestImage$$2) {
    mobileRequestImage$$0 = mobileRequestImage$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection per top-level write means handles are numbered only within this
    // one parcel.
    write(mobileRequestImage$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(MobileRequestImage mobileRequestImage$$1, Parcel parcel$$0, int flags, IdentityCollection map$$0) {
    // getKey gives -1 for an instance not yet written in this pass, and that is the case the
    // branch below tests for.
    int handle$$0 = map$$0.getKey(mobileRequestImage$$1);
    if (handle$$0 != -1) {
      // An instance already written is encoded only by its handle, and read resolves that handle
      // to the instance it already rebuilt.
      parcel$$0.writeInt(handle$$0);
    } else {
      // On first occurrence the new handle is written, then every field. The order of these writes
      // is the layout that read depends on.
      parcel$$0.writeInt(map$$0.put(mobileRequestImage$$1));
      // Booleans are stored as int 1 or 0, and read treats only 1 as true.
      parcel$$0.writeInt(InjectionUtil.getField( boolean.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "blnAdded" ) ? 1 : 0 );
      parcel$$0.writeLong(((Long) InjectionUtil.getField( long.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "RequestNumber" )).longValue());
      Enum enmPhotoType$$0 = InjectionUtil.getField( VehiclePhotoType.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "emPhotoType" );
      // An enum is stored by name, so read can restore it only if a constant with that name still
      // exists.
      parcel$$0.writeString(enmPhotoType$$0 == null ? null : enmPhotoType$$0.name());
      parcel$$0.writeInt(InjectionUtil.getField( boolean.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "IsDocument" ) ? 1 : 0 );
      parcel$$0.writeInt(InjectionUtil.getField( int.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "VehicleSerial" ));
      parcel$$0.writeString(mobileRequestImage$$1.imagePath);
      parcel$$0.writeInt(InjectionUtil.getField( boolean.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "markAsDeleted" ) ? 1 : 0 );
      parcel$$0.writeInt(InjectionUtil.getField( int.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "Id" ));
      Enum pictureType$$0 = InjectionUtil.getField( PictureType.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "pictureType" );
      parcel$$0.writeString(pictureType$$0 == null ? null : pictureType$$0.name());
      parcel$$0.writeString(InjectionUtil.getField( String.class, international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$1, "ImageBase64" ));
      // The object status is fetched through StatusAccessor rather than a named field, and it is
      // always the last value written.
      ObjectStatus objectStatus$$0 = StatusAccessor.getObjectStatus(mobileRequestImage$$1);
      parcel$$0.writeString(objectStatus$$0 == null ? null : objectStatus$$0.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public international.softec.saaed.dtos.MobileRequestImage getParcel() {
    return mobileRequestImage$$0;
  }

  public static final Parcelable.Creator<international.softec.saaed.dtos.MobileRequestImage$$Parcelable> CREATOR = new Parcelable.Creator<international.softec.saaed.dtos.MobileRequestImage$$Parcelable>() {
    @Override
    public international.softec.saaed.dtos.MobileRequestImage$$Parcelable createFromParcel(Parcel parcel$$1) {
      // Reading also starts a fresh IdentityCollection, which matches the per-parcel handles made
      // by writeToParcel.
      return new international.softec.saaed.dtos.MobileRequestImage$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public international.softec.saaed.dtos.MobileRequestImage$$Parcelable[] newArray(int size) {
      return new international.softec.saaed.dtos.MobileRequestImage$$Parcelable[size];
    }
  };

  public static MobileRequestImage read(Parcel parcel$$1, IdentityCollection map$$1) {
    // The leading int is the handle that write stored before any fields.
    int handle$$1 = parcel$$1.readInt();
    if (map$$1.containsKey(handle$$1)) {
      // A handle that is known but only reserved has no finished object to return, so reading
      // stops with an exception.
      if (map$$1.isReserved(handle$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MobileRequestImage) map$$1.get(handle$$1);

    } else {
      // The new instance is registered under a reserved handle before any of its fields are read.
      int handle$$2 = map$$1.reserve();
      MobileRequestImage mobileRequestImage$$3 = new MobileRequestImage();
      map$$1.put(handle$$2, mobileRequestImage$$3);
      // These reads must follow write's order exactly: blnAdded, RequestNumber, emPhotoType,
      // IsDocument, VehicleSerial, imagePath, markAsDeleted, Id, pictureType, ImageBase64, then
      // status. Any mismatch shifts every later value.
      boolean blnAdded$$0 = parcel$$1.readInt() == 1;
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "blnAdded", blnAdded$$0 );
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "RequestNumber", parcel$$1.readLong());
      String emPhotoTypeName$$0 = parcel$$1.readString();
      // A null name gives back null. A name with no matching constant makes valueOf throw
      // IllegalArgumentException.
      VehiclePhotoType emPhotoType$$1 = emPhotoTypeName$$0 == null ? null : VehiclePhotoType.valueOf(emPhotoTypeName$$0);
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "emPhotoType", emPhotoType$$1 );
      boolean isDocument$$0 = parcel$$1.readInt() == 1;
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "IsDocument", isDocument$$0 );
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "VehicleSerial", parcel$$1.readInt());
      // imagePath is protected and this class is in the same package, so it is set directly and
      // not through InjectionUtil.
      mobileRequestImage$$3.imagePath = parcel$$1.readString();
      boolean markAsDeleted$$0 = parcel$$1.readInt() == 1;
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "markAsDeleted", markAsDeleted$$0 );
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "Id", parcel$$1.readInt());
      String pictureTypeName$$0 = parcel$$1.readString();
      PictureType pictureType$$1 = pictureTypeName$$0 == null ? null : PictureType.valueOf(pictureTypeName$$0);
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "pictureType", pictureType$$1 );
      InjectionUtil.setField( international.softec.saaed.dtos.MobileRequestImage.class, mobileRequestImage$$3, "ImageBase64", parcel$$1.readString());
      String objectStatusName$$1 = parcel$$1.readString();
      ObjectStatus ObjectStatus$$1 = objectStatusName$$1 == null ? null : ObjectStatus.valueOf(objectStatusName$$1);
      StatusAccessor.setObjectStatus(mobileRequestImage$$3, ObjectStatus$$1);
      // The instance is also stored under the handle read from the parcel, so later occurrences of
      // that handle in the same parcel resolve to it.
      map$$1.put(handle$$1, mobileRequestImage$$3);
      return mobileRequestImage$$3;
    }
  }
}
