/*
 * Wraps a CreateFakeAccountRequestDTO for an Android Parcel, copying its five private string
 * fields by reflection through InjectionUtil. Write and read must agree on the order UAEID,
 * userName, Mobile, email, TCN. Because every field is a string, changing the order in only one of
 * them would still run but put values into the wrong fields. Each top-level write or read starts a
 * fresh IdentityCollection.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class CreateFakeAccountRequestDTO$$Parcelable implements Parcelable, ParcelWrapper<CreateFakeAccountRequestDTO> {

  private CreateFakeAccountRequestDTO createFakeAccountRequestDTO;

  public CreateFakeAccountRequestDTO$$Parcelable(CreateFakeAccountRequestDTO dto) {
    createFakeAccountRequestDTO = dto;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    CreateFakeAccountRequestDTO$$Parcelable.write(createFakeAccountRequestDTO, parcel, flags, new IdentityCollection());
  }

  /**
   * For UAEID "A", userName "B", Mobile "C", email "D" and TCN "E", the parcel gets the identity
   * key and then "A", "B", "C", "D", "E". A second write of the same instance within one
   * collection adds only the key.
   */
  public static void write(CreateFakeAccountRequestDTO dto, Parcel parcel, int flags, IdentityCollection objectMap) {
    int identity = objectMap.getKey(dto);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(objectMap.put(dto));
      // writeString accepts null and readString returns it, so fields left unset come back null.
      parcel.writeString(InjectionUtil.getField(String.class, CreateFakeAccountRequestDTO.class, dto, "UAEID"));
      parcel.writeString(InjectionUtil.getField(String.class, CreateFakeAccountRequestDTO.class, dto, "userName"));
      parcel.writeString(InjectionUtil.getField(String.class, CreateFakeAccountRequestDTO.class, dto, "Mobile"));
      parcel.writeString(InjectionUtil.getField(String.class, CreateFakeAccountRequestDTO.class, dto, "email"));
      parcel.writeString(InjectionUtil.getField(String.class, CreateFakeAccountRequestDTO.class, dto, "TCN"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CreateFakeAccountRequestDTO getParcel() {
    return createFakeAccountRequestDTO;
  }

  public static final Parcelable.Creator<CreateFakeAccountRequestDTO$$Parcelable> CREATOR = new Parcelable.Creator<CreateFakeAccountRequestDTO$$Parcelable>() {
    @Override
    public CreateFakeAccountRequestDTO$$Parcelable[] newArray(int size) {
      return new CreateFakeAccountRequestDTO$$Parcelable[size];
    }

    @Override
    public CreateFakeAccountRequestDTO$$Parcelable createFromParcel(Parcel parcel) {
      return new CreateFakeAccountRequestDTO$$Parcelable(CreateFakeAccountRequestDTO$$Parcelable.read(parcel, new IdentityCollection()));
    }
  };

  /**
   * A reserved identity met again means the object is still being read, so read throws. Otherwise
   * a known identity returns the object already built.
   */
  public static CreateFakeAccountRequestDTO read(Parcel parcel, IdentityCollection objectMap) {
    int identity = parcel.readInt();
    if (objectMap.containsKey(identity)) {
      if (objectMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); 
      }
      return (CreateFakeAccountRequestDTO) objectMap.get(identity);
    }
    // Reserving a key and registering the empty DTO before reading its fields is what lets the
    // loop check above detect a repeat.
    int reservedIdentity = objectMap.reserve();
    CreateFakeAccountRequestDTO dto = new CreateFakeAccountRequestDTO();
    objectMap.put(reservedIdentity, dto);
    InjectionUtil.setField(CreateFakeAccountRequestDTO.class, dto, "UAEID", parcel.readString());
    InjectionUtil.setField(CreateFakeAccountRequestDTO.class, dto, "userName", parcel.readString());
    InjectionUtil.setField(CreateFakeAccountRequestDTO.class, dto, "Mobile", parcel.readString());
    InjectionUtil.setField(CreateFakeAccountRequestDTO.class, dto, "email", parcel.readString());
    InjectionUtil.setField(CreateFakeAccountRequestDTO.class, dto, "TCN", parcel.readString());
    objectMap.put(identity, dto);
    return dto;
  }

}
