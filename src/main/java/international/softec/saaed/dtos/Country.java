/*
 * Holds a country's id, name and code. Its Parcelable wrapper copies these private fields by name.
 */
package international.softec.saaed.dtos;

import org.parceler.Parcel;

@Parcel
public class Country {
    private int CountryID;
    private String CountryName;
    private String CountryCode;

    public String getCountryCode() {
        return CountryCode;
    }

    public int getCountryID() {
        return CountryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    @Override
    public String toString() {
        // Returns only the name, so an adapter that calls toString shows the name; a null name
        // gives null.
        return CountryName;
    }
}
