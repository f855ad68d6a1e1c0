/*
 * Carries a PhotoObject across an Android Parcel for the Parceler library. write puts an identity
 * key in the parcel and then, for an instance not seen before, writes five fields read by name
 * through InjectionUtil. read follows the same order: it builds the object with the no-argument
 * constructor and sets the same fields by name. An IdentityCollection shared through one write or
 * read call lets a repeated instance be written once and come back as the same object.
 */
package international.softec.saaed.dtos;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import unnamed.PictureType;
import org.parceler.InjectionUtil;

public class PhotoObject$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<international.softec.saaed.dtos.PhotoObject>
{

  private PhotoObject photoObject;

  public PhotoObject$$Parcelable(PhotoObject photoObject) {
    this.photoObject = photoObject;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(photoObject, parcel, flags, new IdentityCollection());
  }

  public static void write(PhotoObject photoObject, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written; any other value is the key it got earlier,
    // and only that key goes into the parcel.
    int identity = identityMap.getKey(photoObject);
    if (identity != -1) {
      // it is a repetitive instance
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(photoObject));
      // The order here is updateMode and isNotRequired as 1 or 0, then position, photoName and the
      // enum name. read must use the same order, because a Parcel has no field labels. Fields are
      // found by their names in PhotoObject, so renaming one there breaks this.
      parcel.writeInt((boolean) InjectionUtil.getField(boolean.class, PhotoObject.class, photoObject, "updateMode") ? 1 : 0);
      parcel.writeInt((boolean) InjectionUtil.getField(boolean.class, PhotoObject.class, photoObject, "isNotRequired") ? 1 : 0);
      parcel.writeInt((int) InjectionUtil.getField(int.class, PhotoObject.class, photoObject, "position"));
      parcel.writeString((String) InjectionUtil.getField(String.class, PhotoObject.class, photoObject, "photoName"));
      PictureType pictureType = (PictureType) InjectionUtil.getField(PictureType.class, PhotoObject.class, photoObject, "pictureType");
      parcel.writeString(pictureType == null ? null : pictureType.name());
    }
  }

  @Override
  public international.softec.saaed.dtos.PhotoObject getParcel() {
    return photoObject;
  }

  public static final android.os.Parcelable.Creator<international.softec.saaed.dtos.PhotoObject$$Parcelable> CREATOR = new Creator<PhotoObject$$Parcelable>() {


    @Override
    public international.softec.saaed.dtos.PhotoObject$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new international.softec.saaed.dtos.PhotoObject$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public international.softec.saaed.dtos.PhotoObject$$Parcelable[] newArray(int size) {
      return new international.softec.saaed.dtos.PhotoObject$$Parcelable[size];
    }
  };

  public static PhotoObject read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key that is present but still reserved means the object is still being built further up
    // this same read, which is a loop that cannot be resolved.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (international.softec.saaed.dtos.PhotoObject)identityMap.get(identity);
    } else {
      // The slot is reserved and filled with the bare instance before any field is read, so a
      // nested reference to this instance resolves to it.
      int id = identityMap.reserve();
      PhotoObject instance = new international.softec.saaed.dtos.PhotoObject();
      identityMap.put(id, instance);
      boolean updateMode = parcel.readInt() == 1;
      InjectionUtil.setField(PhotoObject.class, instance, "updateMode", updateMode);
      boolean isNotRequired = parcel.readInt() == 1;
      InjectionUtil.setField(PhotoObject.class, instance, "isNotRequired", isNotRequired);
      InjectionUtil.setField(PhotoObject.class, instance, "position", parcel.readInt());
      InjectionUtil.setField(PhotoObject.class, instance, "photoName", parcel.readString());
      String pictureTypeName = parcel.readString();
      // Enum.valueOf throws IllegalArgumentException for a name with no matching PictureType
      // constant, so renaming a constant stops parcels written under the old name from being read.
      InjectionUtil.setField(PhotoObject.class, instance, "pictureType", pictureTypeName == null ? null : Enum.valueOf(PictureType.class, pictureTypeName));
      identityMap.put(identity, instance);
      return instance;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
