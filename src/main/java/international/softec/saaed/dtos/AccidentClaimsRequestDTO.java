/*
 * Wraps a single chassis number; the constructor stores it through setChassisNo, so both paths
 * write the same field.
 */
package international.softec.saaed.dtos;

public class AccidentClaimsRequestDTO {
    public String getChassisNo() {
        return ChassisNo;
    }

    public AccidentClaimsRequestDTO(String chassisNo) {
        setChassisNo(chassisNo);
    }

    public void setChassisNo(String chassisNo) {
        ChassisNo = chassisNo;
    }

    private String ChassisNo;
}
