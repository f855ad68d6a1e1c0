/*
 * Holds one long, TCFNo, set by the constructor; the field is package-private and has no
 * accessors.
 */
package international.softec.saaed.dtos;

public class LoggedUserAccidentClaimsRequestDTO {

    long TCFNo;

    public LoggedUserAccidentClaimsRequestDTO(long TCFno){
        TCFNo=TCFno;
    }
}
