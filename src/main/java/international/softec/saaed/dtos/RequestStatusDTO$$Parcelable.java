/*
 * Lets a RequestStatusDTO travel inside an Android Parcel by copying its private fields through
 * Parceler's InjectionUtil, looked up by field name. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and hand off to the static write and read methods. read
 * must take values in exactly the order write puts them: identity id, request number, date, closed
 * flag, updated flag, status text, then the status enum's name. The identity collection lets an
 * object already seen in the same parcel be stored as just its id and read back as the same
 * instance.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;
import unnamed.RequestStatusType;

public class RequestStatusDTO$$Parcelable
    implements Parcelable, ParcelWrapper<RequestStatusDTO>
{

  private RequestStatusDTO requestStatusDTO;

  public RequestStatusDTO$$Parcelable(RequestStatusDTO dto) {
    requestStatusDTO = dto;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(requestStatusDTO, parcel, flags, new IdentityCollection());
  }
  public static void write(RequestStatusDTO dto, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 when this DTO has not yet been written with this identity collection, and
    // its earlier id otherwise.
    int identity = identityMap.getKey(dto);
    if (identity != -1) {
      // already written: only the reference id goes into the parcel
      parcel.writeInt(identity);
    } else {
      // put gives the object a new id, and that id goes first so read can register the instance
      // under it.
      parcel.writeInt(identityMap.put(dto));
      // The quoted names must match the fields declared in RequestStatusDTO exactly, so renaming a
      // field there means changing this string and the matching one in read.
      parcel.writeLong(((long)InjectionUtil.getField(Long.TYPE, RequestStatusDTO.class, dto, "RequestNumber")));
      parcel.writeSerializable(InjectionUtil.getField(Date.class, RequestStatusDTO.class, dto, "RequestDate"));
      // A boolean is stored as int 1 or 0, and read treats only 1 as true.
      parcel.writeInt(((boolean)InjectionUtil.getField(Boolean.TYPE, RequestStatusDTO.class, dto, "isClosed"))?1:0);
      parcel.writeInt(((boolean)InjectionUtil.getField(Boolean.TYPE, RequestStatusDTO.class, dto, "isUpdated"))?1:0);
      parcel.writeString(((String)InjectionUtil.getField(String.class, RequestStatusDTO.class, dto, "StatusValue")));
      RequestStatusType status = ((RequestStatusType)InjectionUtil.getField(RequestStatusType.class, RequestStatusDTO.class, dto, "requestStatus"));
      // The enum is stored by its constant name, with null kept as a null string. read rebuilds it
      // with valueOf, which throws IllegalArgumentException for a name that no longer exists.
      parcel.writeString(((status == null)?null:status.name()));
    }
  }
  public static RequestStatusDTO read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RequestStatusDTO)identityMap.get(id);
    } else {
      // reserve an id first so that a reference back to this instance is detected while reading
      int reservedId = identityMap.reserve();
      // The public no-arg constructor is needed here, and the default status it sets is always
      // replaced at the requestStatus step, even by null.
      RequestStatusDTO dto = new RequestStatusDTO();
      identityMap.put(reservedId, dto);
      InjectionUtil.setField(RequestStatusDTO.class, dto, "RequestNumber", ((long)parcel.readLong()));
      InjectionUtil.setField(RequestStatusDTO.class, dto, "RequestDate", ((Date)parcel.readSerializable()));
      InjectionUtil.setField(RequestStatusDTO.class, dto, "isClosed", ((parcel.readInt()==1)?(true):(false)));
      InjectionUtil.setField(RequestStatusDTO.class, dto, "isUpdated", ((parcel.readInt()==1)?(true):(false)));
      InjectionUtil.setField(RequestStatusDTO.class, dto, "StatusValue", ((String)parcel.readString()));
      String statusName = parcel.readString();
      RequestStatusType status = ((statusName == null)?null:RequestStatusType.valueOf(statusName));
      InjectionUtil.setField(RequestStatusDTO.class, dto, "requestStatus", ((RequestStatusType)status));
      // The object is also stored under the id read from the parcel, so later references with that
      // id resolve to this same object.
      identityMap.put(id, dto);
      return dto;
    }
  }

  @Override
  public RequestStatusDTO getParcel() {
    return requestStatusDTO;
  }

  public static final Parcelable.Creator<RequestStatusDTO$$Parcelable> CREATOR = new Creator<RequestStatusDTO$$Parcelable>() {


    @Override
    public RequestStatusDTO$$Parcelable[] newArray(int size) {
      return new RequestStatusDTO$$Parcelable[size];
    }

    @Override
    public RequestStatusDTO$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel uses its own identity collection, so shared references are only
      // kept within one parcel.
      return new RequestStatusDTO$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
