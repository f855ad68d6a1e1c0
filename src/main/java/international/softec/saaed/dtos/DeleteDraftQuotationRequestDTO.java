/*
 * Carries the user name, password and serial number that identify a draft quotation to delete.
 */
package international.softec.saaed.dtos;

public class DeleteDraftQuotationRequestDTO
{
    String userName;

    String Password;

    long QuotationSerialNO;

    /**
     * There are no getters, so these three values cannot be changed after construction.
     */
    public DeleteDraftQuotationRequestDTO(String userName, String password, long quotationSerialNO)
    {
        this.userName = userName;
        Password = password;
        QuotationSerialNO = quotationSerialNO;
    }
}
