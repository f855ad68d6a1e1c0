/*
 * Extends BaseResponseDTO with a boolean Data flag, which is false unless set.
 */
package international.softec.saaed.dtos;

public class RegisterResendCodeResponseDTO extends BaseResponseDTO {
  private boolean Data;

  public boolean isData() {
    return Data;
  }

  public void setData(boolean data) {
    Data = data;
  }
}
