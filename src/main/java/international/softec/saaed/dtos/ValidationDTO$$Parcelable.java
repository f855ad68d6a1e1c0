/*
 * Lets a ValidationDTO travel inside an Android Parcel by copying its private fields through
 * Parceler's InjectionUtil by name. The order is identity id, isVehicle as an int, lstDetails as a
 * size followed by that many strings, then description, and read takes them back in exactly that
 * order. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection, so an
 * object already seen in the same parcel is stored as its id alone and read back as the same
 * instance.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class ValidationDTO$$Parcelable
    implements Parcelable, ParcelWrapper<ValidationDTO>
{

  private ValidationDTO validationDTO;

  public ValidationDTO$$Parcelable(ValidationDTO dto) {
    validationDTO = dto;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(validationDTO, parcel, flags, new IdentityCollection());
  }
  public static void write(ValidationDTO dto, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(dto);
    if (identity != -1) {
      // already written: only the reference id goes into the parcel
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(dto));
      // The flag is written as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(((boolean)InjectionUtil.getField(Boolean.TYPE, ValidationDTO.class, dto, "isVehicle"))?1:0);
      if (((List<String>)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), ValidationDTO.class, dto, "lstDetails")) == null) {
        // -1 is kept apart from a size of 0 so that read can return null for a null list and an
        // empty ArrayList for an empty one.
        parcel.writeInt(-1);
      } else {
        // The size goes before the elements. For example, the list ["a", "b"] is written as 2,
        // "a", "b".
        int size = ((List<String>)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), ValidationDTO.class, dto, "lstDetails")).size();
        parcel.writeInt(size);
        for (String detail : ((List<String>)InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), ValidationDTO.class, dto, "lstDetails"))) {
          // A null element is written with writeString and comes back as null.
          parcel.writeString(((String)detail));
        }
      }
      // description goes last, and read must take it after the list.
      parcel.writeString(((String)InjectionUtil.getField(String.class, ValidationDTO.class, dto, "description")));
    }
  }
  public static ValidationDTO read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ValidationDTO)identityMap.get(id);
    } else {
      // reserve an id first so that a reference back to this instance is detected while reading
      int reservedId = identityMap.reserve();
      ValidationDTO dto = new ValidationDTO();
      identityMap.put(reservedId, dto);
      // Any value other than 1 reads as false.
      InjectionUtil.setField(ValidationDTO.class, dto, "isVehicle", ((parcel.readInt()==1)?(true):(false)));
      // a negative size marks a null list
      int size = parcel.readInt();
      if (size < 0) {
        InjectionUtil.setField(ValidationDTO.class, dto, "lstDetails", null);
      } else {
        // The loop counts size down to zero, so it reads exactly as many strings as were written.
        // A size of 2 means two reads and a size of 0 means none.
        ArrayList<String> details = new ArrayList<String>(size);
        for ( ; size > 0; --size) {
          details.add(((String)parcel.readString()));
        }
        // Whatever List type was written, the copy comes back as an ArrayList.
        InjectionUtil.setField(ValidationDTO.class, dto, "lstDetails", details);
      }
      InjectionUtil.setField(ValidationDTO.class, dto, "description", ((String)parcel.readString()));
      // The object is stored under the id from the parcel, so later references with that id
      // resolve to it.
      identityMap.put(id, dto);
      return dto;
    }
  }

  @Override
  public ValidationDTO getParcel() {
    return validationDTO;
  }

  public static final Parcelable.Creator<ValidationDTO$$Parcelable> CREATOR = new Creator<ValidationDTO$$Parcelable>() {


    @Override
    public ValidationDTO$$Parcelable[] newArray(int size) {
      return new ValidationDTO$$Parcelable[size];
    }

    @Override
    public ValidationDTO$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel uses its own identity collection.
      return new ValidationDTO$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
