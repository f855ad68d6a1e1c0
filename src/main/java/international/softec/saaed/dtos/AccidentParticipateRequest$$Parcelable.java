/*
 * Wraps an AccidentParticipateRequest so it can travel in an Android Parcel, copying its four
 * private fields by reflection through InjectionUtil. writeToParcel and createFromParcel each
 * start a fresh IdentityCollection and hand off to the static write and read. Those two must visit
 * the fields in the same order: RequestNumber as a long, IncidentTypeID and lastVehicleSerial as
 * ints, then isShared as an int flag. The IdentityCollection lets an instance met twice in one
 * pass be written once and later referred to by its identity int.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class AccidentParticipateRequest$$Parcelable implements Parcelable, ParcelWrapper<AccidentParticipateRequest> {

  private AccidentParticipateRequest accidentParticipateRequest;

  public AccidentParticipateRequest$$Parcelable(AccidentParticipateRequest request) {
    accidentParticipateRequest = request;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    AccidentParticipateRequest$$Parcelable.write(accidentParticipateRequest, parcel, flags, new IdentityCollection());
  }

  /**
   * The identity int always goes first. An instance already in objectMap gets only that int, while
   * a new one gets a fresh key from put followed by its fields. For RequestNumber 42,
   * IncidentTypeID 1, lastVehicleSerial 3 and isShared true, the parcel receives the key, 42L, 1,
   * 3 and 1.
   */
  public static void write(AccidentParticipateRequest request, Parcel parcel, int flags, IdentityCollection objectMap) {
    int identity = objectMap.getKey(request);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(objectMap.put(request));
      parcel.writeLong(InjectionUtil.getField(long.class, AccidentParticipateRequest.class, request, "RequestNumber"));
      parcel.writeInt(InjectionUtil.getField(int.class, AccidentParticipateRequest.class, request, "IncidentTypeID"));
      parcel.writeInt(InjectionUtil.getField(int.class, AccidentParticipateRequest.class, request, "lastVehicleSerial"));
      // The flag is stored as an int, so true becomes 1 and false 0; read turns only 1 back into
      // true.
      parcel.writeInt(InjectionUtil.getField(boolean.class, AccidentParticipateRequest.class, request, "isShared") == true ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public AccidentParticipateRequest getParcel() {
    return accidentParticipateRequest;
  }

  public static final Parcelable.Creator<AccidentParticipateRequest$$Parcelable> CREATOR = new Parcelable.Creator<AccidentParticipateRequest$$Parcelable>() {
    @Override
    public AccidentParticipateRequest$$Parcelable[] newArray(int size) {
      return new AccidentParticipateRequest$$Parcelable[size];
    }

    @Override
    public AccidentParticipateRequest$$Parcelable createFromParcel(Parcel parcel) {
      return new AccidentParticipateRequest$$Parcelable(AccidentParticipateRequest$$Parcelable.read(parcel, new IdentityCollection()));
    }
  };

  /**
   * A known identity returns the instance built earlier. A reserved one means that object is still
   * being read when it is reached again, so a loop exists and read throws.
   */
  public static AccidentParticipateRequest read(Parcel parcel, IdentityCollection objectMap) {
    int identity = parcel.readInt();
    if (objectMap.containsKey(identity)) {
      if (objectMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); 
      }
      return (AccidentParticipateRequest) objectMap.get(identity);
    }
    // The empty instance is registered under a reserved key before its fields are read, and stored
    // again under the parcel's identity at the end.
    int reservedIdentity = objectMap.reserve();
    AccidentParticipateRequest request = new AccidentParticipateRequest();
    objectMap.put(reservedIdentity, request);
    InjectionUtil.setField(AccidentParticipateRequest.class, request, "RequestNumber", parcel.readLong());
    InjectionUtil.setField(AccidentParticipateRequest.class, request, "IncidentTypeID", parcel.readInt());
    InjectionUtil.setField(AccidentParticipateRequest.class, request, "lastVehicleSerial", parcel.readInt());
    InjectionUtil.setField(AccidentParticipateRequest.class, request, "isShared", parcel.readInt() == 1 ? true : false);
    objectMap.put(identity, request);
    return request;
  }

}
