/*
 * Holds the outcome of a draft quotation delete: a deleted flag plus error details.
 */
package international.softec.saaed.dtos;

public class DeleteDraftQuotationResponseDTO
{
    private boolean isDeleted;

    private CustomErrorPublisher ErrorInfo;

    public CustomErrorPublisher getErrorInfo()
    {
        return ErrorInfo;
    }
    
    /**
     * Is false until setDeleted(true) is called, so an object that is never filled in reads as not
     * deleted.
     */
    public boolean isDeleted()
    {
        return isDeleted;
    }

    public void setDeleted(boolean deleted)
    {
        isDeleted = deleted;
    }

    public void setErrorInfo(CustomErrorPublisher errorInfo)
    {
        ErrorInfo = errorInfo;
    }


}
