/*
 * Wraps a Country for an Android Parcel, copying its three private fields by reflection through
 * InjectionUtil. Write and read must keep the same order: CountryID as an int, then CountryName
 * and CountryCode as strings. Each top-level write or read starts its own IdentityCollection.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Country$$Parcelable implements Parcelable, ParcelWrapper<Country> {

  private Country country;

  public Country$$Parcelable(Country wrappedCountry) {
    country = wrappedCountry;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Country$$Parcelable.write(country, parcel, flags, new IdentityCollection());
  }

  /**
   * A Country already in objectMap is written as only its identity int, so one instance reached
   * twice is stored once. A new one gets a key from put and then its fields.
   */
  public static void write(Country country, Parcel parcel, int flags, IdentityCollection objectMap) {
    int identity = objectMap.getKey(country);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(objectMap.put(country));
      parcel.writeInt(InjectionUtil.getField(int.class, Country.class, country, "CountryID"));
      parcel.writeString(InjectionUtil.getField(String.class, Country.class, country, "CountryName"));
      parcel.writeString(InjectionUtil.getField(String.class, Country.class, country, "CountryCode"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Country getParcel() {
    return country;
  }

  public static final Parcelable.Creator<Country$$Parcelable> CREATOR = new Parcelable.Creator<Country$$Parcelable>() {
    @Override
    public Country$$Parcelable[] newArray(int size) {
      return new Country$$Parcelable[size];
    }

    @Override
    public Country$$Parcelable createFromParcel(Parcel parcel) {
      return new Country$$Parcelable(Country$$Parcelable.read(parcel, new IdentityCollection()));
    }
  };

  /**
   * A reserved identity means this Country is still being read when it is met again, so read
   * throws rather than return a half-built object. Any other known identity returns the earlier
   * instance.
   */
  public static Country read(Parcel parcel, IdentityCollection objectMap) {
    int identity = parcel.readInt();
    if (objectMap.containsKey(identity)) {
      if (objectMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); 
      }
      return (Country) objectMap.get(identity);
    }
    // Registering the empty Country under a reserved key before its fields are read is what lets
    // the loop check above fire.
    int reservedIdentity = objectMap.reserve();
    Country country = new Country();
    objectMap.put(reservedIdentity, country);
    InjectionUtil.setField(Country.class, country, "CountryID", parcel.readInt());
    InjectionUtil.setField(Country.class, country, "CountryName", parcel.readString());
    InjectionUtil.setField(Country.class, country, "CountryCode", parcel.readString());
    objectMap.put(identity, country);
    return country;
  }

}
