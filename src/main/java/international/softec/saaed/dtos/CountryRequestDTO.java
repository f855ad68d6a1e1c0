/*
 * Carries a single language id in a public field for a country request.
 */
package international.softec.saaed.dtos;

public class CountryRequestDTO {
    public String LanguageID;


    public CountryRequestDTO(String languageId) {
        this.LanguageID = languageId;
    }
}
