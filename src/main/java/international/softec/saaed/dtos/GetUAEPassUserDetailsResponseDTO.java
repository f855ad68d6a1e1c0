/*
 * Adds a UAEPassUserDetailsDTO Data field to what BaseResponseDTO provides; Data stays null until
 * its setter is called.
 */
package international.softec.saaed.dtos;

public class GetUAEPassUserDetailsResponseDTO extends BaseResponseDTO {

    private UAEPassUserDetailsDTO Data;

    public UAEPassUserDetailsDTO getData() {
        return Data;
    }

    public void setData(UAEPassUserDetailsDTO data) {
        Data = data;
    }
}
