/*
 * Moves a Driver through an Android Parcel by writing its twelve string fields and reading them
 * back in the same order.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

/**
 * Wraps a Driver so it can cross a Parcel; shared references are tracked through a
 * IdentityCollection.
 */
public class Driver$$Parcelable implements Parcelable, ParcelWrapper<international.softec.saaed.dtos.Driver>
{

  /**
   * Parcel-side factory; each createFromParcel call starts with a fresh IdentityCollection, so
   * back-references resolve only within that one read.
   */
  public static final Parcelable.Creator<Driver$$Parcelable> CREATOR = new Parcelable.Creator<Driver$$Parcelable>()
  {
    @Override
    public Driver$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Driver$$Parcelable(Driver$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Driver$$Parcelable[] newArray(int size)
    {
      return new Driver$$Parcelable[size];
    }
  };

  private Driver driver$$0;

  public Driver$$Parcelable(Driver driver$$0)
  {
    this.driver$$0 = driver$$0;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i)
  {
    write(driver$$0, parcel, i, new IdentityCollection());
  }

  public static void write(Driver driver, Parcel parcel, int i, IdentityCollection map)
  {

    // A key of -1 means this driver has not been written yet with this map; any other key marks an
    // earlier write.
    int id = map.getKey(driver);

    // A driver seen before is written as its id alone; for example, writing the same Driver twice
    // with one map gives the id plus twelve strings, then only the id.
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      id = map.put(driver);
      parcel.writeInt(id);
      
 parcel.writeString(driver.licenseIssueDate);

      
 // Private fields are read by reflection using their name as a string, so renaming the field in
 // Driver breaks this call.
 parcel.writeString(InjectionUtil.getField(java.lang.String.class, Driver.class, driver, "ProfissionAR"));

      
 parcel.writeString(driver.MobileNumber);

      
 parcel.writeString(InjectionUtil.getField(java.lang.String.class, Driver.class, driver, "NationalityAR"));

      
 parcel.writeString(driver.Email);

      
 parcel.writeString(driver.DOB);

      
 parcel.writeString(driver.Comments);

      
 parcel.writeString(driver.NameEN);

      
 parcel.writeString(InjectionUtil.getField(java.lang.String.class, Driver.class, driver, "licenseExpireDate"));

      
 parcel.writeString(driver.ProfissionEN);

      
 parcel.writeString(driver.NationalityEN);

      
 parcel.writeString(InjectionUtil.getField(java.lang.String.class, Driver.class, driver, "NameAR"));

    }

  }

  /**
   * Must read fields in exactly the order write emits them, or the values land in the wrong
   * fields.
   */
  public static Driver read(Parcel parcel, IdentityCollection map)
  {

    int id = parcel.readInt();
    if (map.containsKey(id)) {
      // An id that is reserved but not yet filled means an object loop, and reading stops with an
      // exception.
      if (map.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Driver)map.get(id);
      }
    }

    international.softec.saaed.dtos.Driver driver = null;

    // The id is reserved before the new Driver exists, which lets the loop check above detect it.
    int driver$$0$$id = map.reserve();
    driver = new Driver();
    map.put(driver$$0$$id, driver);

    driver.licenseIssueDate = parcel.readString();

    
InjectionUtil.setField(Driver.class, driver, "ProfissionAR", parcel.readString()); 

    driver.MobileNumber = parcel.readString();

    
InjectionUtil.setField(Driver.class, driver, "NationalityAR", parcel.readString()); 

    driver.Email = parcel.readString();

    driver.DOB = parcel.readString();

    driver.Comments = parcel.readString();

    driver.NameEN = parcel.readString();

    
InjectionUtil.setField(Driver.class, driver, "licenseExpireDate", parcel.readString()); 

    driver.ProfissionEN = parcel.readString();

    driver.NationalityEN = parcel.readString();

    
InjectionUtil.setField(Driver.class, driver, "NameAR", parcel.readString()); 

    // Binds the id read from the parcel to this driver, so a later id-only entry returns the same
    // instance.
    map.put(id, driver);
    return driver;
  }

  @Override
  public Driver getParcel() {
    return driver$$0;
  }


}
