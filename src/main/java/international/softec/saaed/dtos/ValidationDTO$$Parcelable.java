package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelInstanceLoopException;
import unnamed.ParcelObjectMap;
import unnamed.ParcelWrapper;
import unnamed.ReflectionFieldAccessor;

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
    write(validationDTO, parcel, flags, new ParcelObjectMap());
  }
  /**
   * Fields go out in the order isVehicle, details list, description; read() must follow the same
   * order.
   */
  public static void write(ValidationDTO dto, Parcel parcel, int flags, ParcelObjectMap identityMap) {
    int identity = identityMap.getId(dto);
    if (identity != -1) {
      // already written: only the reference id goes into the parcel
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.assignId(dto));
      parcel.writeInt(((boolean)ReflectionFieldAccessor.get(Boolean.TYPE, ValidationDTO.class, dto, "isVehicle"))?1:0);
      // A null list is written as size -1 so the reader can tell it from an empty list, which is
      // written as 0.
      if (((List<String>)ReflectionFieldAccessor.getWithToken(new ReflectionFieldAccessor.FieldTypeToken<List<String>>(), ValidationDTO.class, dto, "lstDetails")) == null) {
        parcel.writeInt(-1);
      } else {
        int size = ((List<String>)ReflectionFieldAccessor.getWithToken(new ReflectionFieldAccessor.FieldTypeToken<List<String>>(), ValidationDTO.class, dto, "lstDetails")).size();
        parcel.writeInt(size);
        // Each element is written as a string; null elements are allowed.
        for (String detail : ((List<String>)ReflectionFieldAccessor.getWithToken(new ReflectionFieldAccessor.FieldTypeToken<List<String>>(), ValidationDTO.class, dto, "lstDetails"))) {
          parcel.writeString(((String)detail));
        }
      }
      parcel.writeString(((String)ReflectionFieldAccessor.get(String.class, ValidationDTO.class, dto, "description")));
    }
  }
  /**
   * Repeated ids return the instance already built, so shared references stay shared after
   * reading.
   */
  public static ValidationDTO read(Parcel parcel, ParcelObjectMap identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsId(id)) {
      if (identityMap.isInProgress(id)) {
        throw new ParcelInstanceLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ValidationDTO)identityMap.getObject(id);
    } else {
      // reserve an id first so that a reference back to this instance is detected while reading
      int reservedId = identityMap.reserveId();
      ValidationDTO dto = new ValidationDTO();
      identityMap.put(reservedId, dto);
      ReflectionFieldAccessor.set(ValidationDTO.class, dto, "isVehicle", ((parcel.readInt()==1)?(true):(false)));
      // a negative size marks a null list
      int size = parcel.readInt();
      if (size < 0) {
        ReflectionFieldAccessor.set(ValidationDTO.class, dto, "lstDetails", null);
      } else {
        // The list is always rebuilt as an ArrayList, whatever List type was written.
        ArrayList<String> details = new ArrayList<String>(size);
        // Counts down from size, reading exactly size strings; a size of 0 yields an empty list.
        for ( ; size > 0; --size) {
          details.add(((String)parcel.readString()));
        }
        ReflectionFieldAccessor.set(ValidationDTO.class, dto, "lstDetails", details);
      }
      ReflectionFieldAccessor.set(ValidationDTO.class, dto, "description", ((String)parcel.readString()));
      // Rekeys the instance from the reserved id to its real id so that later references resolve
      // to it.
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
      // Each top-level read uses a fresh identity map.
      return new ValidationDTO$$Parcelable(read(parcel, new ParcelObjectMap()));
    }
  };
}
