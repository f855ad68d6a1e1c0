/*
 * Carries a language and a certificate number as public fields, both assigned by the constructor.
 */
package international.softec.saaed.dtos;

public class VehicleCertificateRequestDTO {
    
    public VehicleCertificateRequestDTO(String language, String CertificateNumber) {
        this.Language = language;
        this.CertificateNumber = CertificateNumber;
    }
    
    public String Language;
    public String CertificateNumber;
}
